/*
 * Holds one page of entries, each with an int id and state, text content and reply, and a creation
 * time; page and more carry paging state.
 */
package com.dalrevex.app.type;

import java.util.List;

public class Suggestion {
    /**
     * page : 1
     * more : 0
     * items : [{"id":"1","content":"qqqq","created_at":"2016-09-03 00:00:00","reply":"","state":"0"}]
     */

    public int page;
    public int more;
    public List<ItemsBean> items;

    public static class ItemsBean {
        /**
         * id : 1
         * content : qqqq
         * created_at : 2016-09-03 00:00:00
         * reply :
         * state : 0
         */

        public int id;
        public String content;
        public String created_at;
        public String reply;
        public int state;
    }
}
