/*
 * Page of replies, with the comment_num and total_num counts kept as Strings alongside the int
 * more and page.
 */
package com.dalrevex.app.type;

import java.util.List;

public class CommentReplyType {

    public int more;
    public int page;

    public String comment_num;
    public String total_num;

    public List<ItemsBean> items;

    public static class ItemsBean {
        public int id;
        public String uuid;
        public String nick;
        public String avatar;
        public String created_at;
        public String reply;
        public int comment_id;
        /**
         * liked and disliked are ints, as are the four counters like_num, bad_num, good_num and
         * dislike_num, and each stays 0 when unset.
         */
        public int liked;
        public int disliked;
        public int like_num;
        public int bad_num;
        public int good_num;
        public int dislike_num;
        public String gender;
        public String target;
        public String status;
        public String to_uuid;
        public String to_nick;
        public List<UserResponse.Title> titles;

    }
}
