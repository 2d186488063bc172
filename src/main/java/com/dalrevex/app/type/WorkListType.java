/*
 * Holds one page of monthly work rows, each with month key and name, basic text, commission, total
 * score, join rate and report rate as strings, plus an int news count and an int type.
 */
package com.dalrevex.app.type;

import java.util.List;

public class WorkListType {

    /**
     * page : 1
     * more : 0
     * items : [{"month":"1970-01","basic":"协助会员之家作信息采集、审核，及各种通知发布","commission":"3","total_score":"73.00","join_rate":"14%","member_report":"8.20%","month_name":"一月","news_num":3,"type":0}]
     */

    public int page;
    public int more;
    public List<ItemsBean> items;

    public static class ItemsBean {
        /**
         * month : 1970-01
         * basic : 协助会员之家作信息采集、审核，及各种通知发布
         * commission : 3
         * total_score : 73.00
         * join_rate : 14%
         * member_report : 8.20%
         * month_name : 一月
         * news_num : 3
         * type : 0
         */

        public String month;
        public String basic;
        public String commission;
        public String total_score;
        public String join_rate;
        public String member_report;
        public String month_name;
        public int news_num;
        public int type;  //Viewtype

        /**
         * The only constructor takes type, so code creating a row must supply it; every other
         * field stays null or 0 until assigned.
         */
        public ItemsBean(int type) {
            this.type = type;
        }
    }
}
