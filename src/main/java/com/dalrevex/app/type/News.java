/*
 * Holds one page of a listing: page and more carry paging state, and each item has an int id, a
 * title, a creation time, a picture and read and post counts kept as strings.
 */
package com.dalrevex.app.type;

import java.util.List;

public class News {

    /**
     * page : 1
     * more : 0
     * items : [{"id":"191","title":"标题","created_at":"2016-09-07 23:13:45","picture":"","read_num":"0","post_num":"0"}]
     */

    public int page;
    public int more;
    public List<ItemsBean> items;

    public static class ItemsBean {
        /**
         * id : 191
         * title : 标题
         * created_at : 2016-09-07 23:13:45
         * picture :
         * read_num : 0
         * post_num : 0
         */

        public int id;
        public String title;
        public String created_at;
        public String picture;
        public String read_num;
        public String post_num;
    }
}
