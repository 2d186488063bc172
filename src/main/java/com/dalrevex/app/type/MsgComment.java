package com.dalrevex.app.type;

import java.util.List;

/**
 * Paged list of comment notices. Each item has a target id, a leading line that carries markup,
 * and a list of pictures.
 */
public class MsgComment {

    /**
     * page : 1
     * more : 0
     * items : [{"target_id":"626","uuid":"d12f55e455fcc631","avatar":"crawl/micro_blog_crawl/7b98b83888181e9a.jpg","nick":"","content":"Lli;","leading":"<font class='red'>评论了你发表的微博 :<\/font>","title":"哈哈，太二了。","status":"","id":"678","type":"2","created_at":"2017-05-23 09:59:55","pics":[],"cate":0,"isNew":"0"}]
     */

    public int page;
    public int more;
    public List<ItemsBean> items;

    public static class ItemsBean {
        /**
         * target_id : 626
         * uuid : d12f55e455fcc631
         * avatar : crawl/micro_blog_crawl/7b98b83888181e9a.jpg
         * nick :
         * content : Lli;
         * leading : <font class='red'>评论了你发表的微博 :</font>
         * title : 哈哈，太二了。
         * status :
         * id : 678
         * type : 2
         * created_at : 2017-05-23 09:59:55
         * pics : []
         * cate : 0
         * isNew : 0
         */

        public int target_id;
        public String uuid;
        public String avatar;
        public String nick;
        public String content;
        /**
         * The sample value holds an HTML font tag, so showing it as plain text would print the tag
         * itself.
         */
        public String leading;
        public String title;
        public String status;
        public String id;
        public int type;
        public String created_at;
        public int cate;
        public int isNew;
        public List<String> pics;
    }
}
