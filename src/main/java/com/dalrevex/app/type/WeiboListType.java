/*
 * Holds one page of posts in items, plus a separate users list of UserResponse objects; page and
 * more carry paging state. Each post row has author fields, a text type, counts, int flags,
 * content, picture names in pics, and titles reused from UserResponse.Title. A row may also hold a
 * nested transferBlog whose fields are all strings. Every level implements Serializable, so a
 * whole page can be serialized without NotSerializableException.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class WeiboListType implements Serializable {
    /**
     * page : 1
     * more : 0
     * items : [{"id":"23","uuid":"a6059e44c0d8d9d6","transfer_id":"0","avatar":"crawl/micro_blog_crawl/58f41c305aff8f46.jpg","content":"评论回复提醒，IOS在ueser_micro_blog_controller里面添加，@会员ID@，@会员ID@是解析的键值，这个自己可以改，但是，前后的@这个是前端之间的约定的，必须加这个格式到里面，如果这期间评论人多于8人，那就用num来判断，共有几人\u202f，如图，具体格式如下：@a6059e44c0d8d9d6@、@d12f55e455fcc631@等","gender":"M","nick":"","town_union_id":"968","type":"2","share_num":"0","comment_num":"5","good_num":"1","bad_num":"0","collect_num":"0","view_num":"0","pics":[],"created_at":"2017-05-08 16:50:07","title":"","status":"NEW","focused":1}]
     */

    public int page;
    public int more;
    public List<ItemsBean> items;
    /**
     * users is a sibling of items; nothing in this class links its entries to particular posts.
     */
    public List<UserResponse> users;

    public static class ItemsBean implements Serializable {
        /**
         * id : 23
         * uuid : a6059e44c0d8d9d6
         * transfer_id : 0
         * avatar : crawl/micro_blog_crawl/58f41c305aff8f46.jpg
         * content : 评论回复提醒，IOS在ueser_micro_blog_controller里面添加，@会员ID@，@会员ID@是解析的键值，这个自己可以改，但是，前后的@这个是前端之间的约定的，必须加这个格式到里面，如果这期间评论人多于8人，那就用num来判断，共有几人  ，如图，具体格式如下：@a6059e44c0d8d9d6@、@d12f55e455fcc631@等
         * gender : M
         * nick :
         * town_union_id : 968
         * type : 2
         * share_num : 0
         * comment_num : 5
         * good_num : 1
         * bad_num : 0
         * collect_num : 0
         * view_num : 0
         * pics : []
         * created_at : 2017-05-08 16:50:07
         * status : NEW
         * focused : 1
         */

        public int id;
        public int target_id;
        public int target_type;
        public String uuid;
        public String transfer_id;
        public String avatar;
        /**
         * The sample content embeds member ids as @<uuid>@ markers; this class keeps content as
         * raw text and parses nothing.
         */
        public String content;
        public String gender;
        public String nick;
        public String town_union_id;
        public String type;
        /**
         * share_num, comment_num, good_num and bad_num are ints here, but TransferBlogBean keeps
         * the same counts as strings, so convert one or the other before comparing them.
         */
        public int share_num;
        public int comment_num;
        public int good_num;
        public int bad_num;
        public String collect_num;
        public String view_num;
        public String created_at;
        public String status;
        public int focused;
        public int liked;//是否点赞 0:否，1:是
        /**
         * disliked is an int flag like liked; it is absent from the sample and keeps 0 when never
         * set.
         */
        public int disliked;
        public int collected;//是否收藏
        public int union_id;

        public String link;
        public String link_title;

        /**
         * A single nested object; when no value is set it stays null, so check it before reading
         * its fields.
         */
        public TransferBlogBean transferBlog;

        public List<String> pics;
        public List<UserResponse.Title> titles;

        /**
         * Must implement Serializable, or serializing an ItemsBean with transferBlog set would
         * throw NotSerializableException.
         */
        public static class TransferBlogBean implements Serializable {

            /**
             * id : 9
             * uuid : ad821b63dc700ee4
             * transfer_id : 2
             * content : 这是一篇宏大的广告
             * nick :
             * link_title :
             * link :
             * status : NEW
             * town_union_id : 969
             * type : 2
             * share_num : 3
             * comment_num : 2
             * good_num : 5
             * bad_num : 1
             * collect_num : 1
             * picture : hahahaha.jpg
             * created_at : 2017-05-08 16:53:07
             */

            public String id;
            public String uuid;
            public String transfer_id;
            public String content;
            public String nick;
            public String link_title;
            public String link;
            public String status;
            public String town_union_id;
            public String type;
            public String share_num;
            public String comment_num;
            public String good_num;
            public String bad_num;
            public String collect_num;
            /**
             * picture is a single string here, whereas the outer row keeps a pics list.
             */
            public String picture;
            public String created_at;
        }
    }
}
