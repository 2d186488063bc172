/*
 * Holds one page of score entries: page and more carry paging state, and each item records a text
 * type, a title, the amount added, the amount left, a creation time, a status and an int show
 * flag.
 */
package com.dalrevex.app.type;

import java.util.List;

public class Point {

    /**
     * page : 1
     * more : 0
     * items : [{"id":"59","uuid":"ca3dc1e736611414","type":"SignUp","title":"申请成为工会会员","add_score":"2","left_score":"102","created_at":"2017-03-02 07:46:50","status":"","show":1}]
     */

    public int page;
    public int more;
    public List<ItemsBean> items;

    public static class ItemsBean {
        /**
         * id : 59
         * uuid : ca3dc1e736611414
         * type : SignUp
         * title : 申请成为工会会员
         * add_score : 2
         * left_score : 102
         * created_at : 2017-03-02 07:46:50
         * status :
         * show : 1
         */

        public String id;
        public String uuid;
        public String type;
        public String title;
        /**
         * add_score and left_score stay strings, so any arithmetic on them needs parsing first.
         */
        public String add_score;
        public String left_score;
        public String created_at;
        public String status;
        public int show;
    }
}
