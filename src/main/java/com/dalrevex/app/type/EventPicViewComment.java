/*
 * Serializable page of comments on a picture post, each with an author, a String type and status,
 * and a titles list.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class EventPicViewComment implements Serializable{



    public int more;
    public int page;
    public List<ItemsBean> items;

    /**
     * Serializable too, because every list element is written when the page is.
     */
    public static class ItemsBean implements Serializable{
        public String nick;
        public String gender;
        public String avatar;
        public String comment;
        public String id;
        public String type;
        public String status;
        public String u_uuid;
        public String created_at;
        public String news_photo_id;
        public List<UserResponse.Title> titles;
    }
}
