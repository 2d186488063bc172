/*
 * Page of comment entries that point at a news item or a photo through the int ids news_id and
 * photo_id; is_liked is a String.
 */
package com.dalrevex.app.type;

import java.util.List;

public class CommentType {

    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String avatar;
        public String comment;
        public String created_at;
        public String nick;
        public String title;
        public int comment_id;
        public int news_id;
        public int photo_id;
        public String picture;
        public String is_liked;
    }

}
