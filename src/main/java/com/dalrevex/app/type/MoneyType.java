package com.dalrevex.app.type;

import java.util.List;

/**
 * Paged list of balance changes. The items here carry amounts as display strings with a unit
 * suffix, so they must be parsed before any arithmetic.
 */
public class MoneyType {
    /**
     * page : 1
     * more : 0
     * items : [{"id":"160","uuid":"a01d38ed70eb6ebb","type":"1","title":"加入工会","add_money":"50.00元","left_money":"1250.00元","created_at":"2017-02-24 15:08:15","cate":""}]
     */

    public int page;
    public int more;
    public List<ItemsBean> items;

    public static class ItemsBean {
        /**
         * id : 160
         * uuid : a01d38ed70eb6ebb
         * type : 1
         * title : 加入工会
         * add_money : 50.00元
         * left_money : 1250.00元
         * created_at : 2017-02-24 15:08:15
         * cate :
         */

        public String id;
        public String uuid;
        public int type;
        public String title;
        public String add_money;
        public String left_money;
        public String created_at;
        /**
         * The sample sends cate as an empty string.
         */
        public String cate;
    }
}
