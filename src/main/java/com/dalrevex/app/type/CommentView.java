/*
 * Page of comment entries in which every field, including id, status and isNew, is a String, so
 * checks on them compare text rather than numbers.
 */
package com.dalrevex.app.type;

import java.util.List;

public class CommentView {

    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String status;
        public String created_at;
        public String avatar;
        public String nick;
        public String type;
        public String comment;
        public String news_photo_id;
        public String id;
        public String isNew;
        public String u_uuid;
    }
}
