/*
 * Holds one page of comments, with comment_num as a total string. Each row has author fields
 * (avatar, nick, gender, uuid, titles), content and comment text, reply count, good and bad
 * counts, and liked and disliked as ints, plus reply_uuid and reply_man. Both the outer and row
 * types implement Serializable.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class WeiboCommentType implements Serializable {

    /**
     * comment_num : 4
     * page : 1
     * more : 0
     * items : [{"id":"3","avatar":"crawl/micro_blog_crawl/58f41c305aff8f46.jpg","content":"测试回复评论","gender":"M","nick":"","reply_num":"0","uuid":"a6059e44c0d8d9d6","status":"NEW","reply_uuid":"d12f55e455fcc631","reply_man":"","created_at":"2017-05-23 12:42:11"}]
     */

    public String comment_num;
    public int page;
    public int more;
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable {
        /**
         * id : 3
         * avatar : crawl/micro_blog_crawl/58f41c305aff8f46.jpg
         * content : 测试回复评论
         * gender : M
         * nick :
         * reply_num : 0
         * uuid : a6059e44c0d8d9d6
         * status : NEW
         * reply_uuid : d12f55e455fcc631
         * reply_man :
         * created_at : 2017-05-23 12:42:11
         */

        public int id;
        public String avatar;
        public String content;
        public String gender;
        public String nick;
        /**
         * reply_num, good_num and bad_num are ints, while the sample sends counts as quoted
         * numbers such as "0".
         */
        public int reply_num;
        public int good_num;
        public int bad_num;
        public String uuid;
        public String status;
        public String reply_uuid;
        public String reply_man;
        public String created_at;
        public String blog_id;

        public String comment;

        public int liked;
        public int disliked;

        /**
         * UserResponse.Title is a non-static inner class, so each Title holds a reference to an
         * enclosing UserResponse, and serializing a Title also writes that outer instance.
         */
        public List<UserResponse.Title> titles;

    }
}
