/*
 * Holds two nested blocks, vipInfo and monthInfo. In monthInfo each t_ field sits beside a plain
 * one: in the sample, block_blog_num 12 is beside t_block_blog_num 13 and view_rate 60% is beside
 * t_view_rate 62%.
 */
package com.dalrevex.app.type;

public class VipType {

    public VipInfoBean vipInfo;
    public MonthInfoBean monthInfo;

    public static class VipInfoBean {
        public String blog_name;
        public String vip;
        public String fans_num;
        /**
         * diff_fans_num is the only int in vipInfo; the other counts stay strings.
         */
        public int diff_fans_num;
        public String next_fans_num;

        public String process;
        public String ID;
        public String nextID;
    }

    public static class MonthInfoBean {
        /**
         * block_blog_num : 12
         * t_block_blog_num : 13
         * view_rate : 60%
         * t_view_rate : 62%
         * level_award : ¥600
         * next_level_award : ¥700
         */
        public String level_award;
        public String next_level_award;
        public String block_blog_num;
        public String t_block_blog_num;
        public String view_rate;
        public String t_view_rate;
    }

}
