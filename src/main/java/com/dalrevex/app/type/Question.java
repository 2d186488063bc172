/*
 * Holds one page of entries, each with a title, creation time, picture and link as strings, plus
 * page and more for paging.
 */
package com.dalrevex.app.type;

import java.util.List;

public class Question {
    /**
     * page : 1
     * more : 0
     * items : [{"title":"微法律","created_at":"2016-11-05 11:02:42","picture":"","link":""}]
     */

    public int page;
    public int more;
    public List<ItemsBean> items;

    public static class ItemsBean {
        /**
         * title : 微法律
         * created_at : 2016-11-05 11:02:42
         * picture :
         * link :
         */

        public String title;
        public String created_at;
        public String picture;
        public String link;
    }
}
