/*
 * Page of comment items. Each item carries its author, like and dislike counts as ints, a nested
 * list of ReplyBean replies and a list of titles.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

/**
 * 评论、回复
 */
public class Comment implements Serializable{



    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable {

        public int id;
        public String uuid;
        public String nick;
        public String avatar;
        public String reply_man;
        public String created_at;
        public String comment;
        public int comment_like;
        public int reply_num;
        public String gender;
        public int is_liked;
        public int is_disliked;
        public int like_num;
        public int dislike_num;
        /**
         * Each ReplyBean names its sender and its recipient by from_ and to_ uuid and nick pairs,
         * with the text in reply.
         */
        public List<ReplyBean> reply;
        public List<UserResponse.Title> titles;

    }

    /**
     * Serializable because it is held by a Serializable item.
     */
    public static class ReplyBean implements Serializable {
        public String from_uuid;
        public  String from_nick;
        public  String reply;
        public String to_uuid;
        public String to_nick;

    }
}
