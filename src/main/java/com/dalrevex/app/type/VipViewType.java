/*
 * Holds one page of monthly rows: month key and name, post count, view rate, award, vip, fans_num
 * and nextID, all as strings. Each measured value sits beside a t_ field, which the sample fills
 * with descriptive text rather than a number.
 */
package com.dalrevex.app.type;

import java.util.List;

public class VipViewType {

    /**
     * page : 1
     * more : 0
     * items : [{"month":"2017-03","month_name":"三月","block_blog_num":"96","t_block_blog_num":"每日两条，1分/月","view_rate":"14.4%","t_view_rate":"每月至少30%","award":"¥1010","vip":"1","fans_num":"100","nextID":"300"}]
     */

    public int page;
    public int more;
    public List<ItemsBean> items;

    public static class ItemsBean {
        /**
         * month : 2017-03
         * month_name : 三月
         * block_blog_num : 96
         * t_block_blog_num : 每日两条，1分/月
         * view_rate : 14.4%
         * t_view_rate : 每月至少30%
         * award : ¥1010
         * vip : 1
         * fans_num : 100
         * nextID : 300
         */

        public String month;
        public String month_name;
        public String block_blog_num;
        public String t_block_blog_num;
        public String view_rate;
        /**
         * t_view_rate is free text in the sample, so it should not be parsed as a percentage.
         */
        public String t_view_rate;
        public String award;
        public String vip;
        public String fans_num;
        public String nextID;
    }
}
