/*
 * Holds one page of union ranking rows. Each row has a union id and name, basic, extra, task and
 * organize scores, a total and a row number, all but the id as strings. Its rankInfo list repeats
 * those parts as item, score, title and grade rows. isOpen is a boolean kept with each row, false
 * in the sample.
 */
package com.dalrevex.app.type;

import java.util.List;

public class UnionRankType {

    /**
     * page : 1
     * more : 0
     * items : [{"union_id":"952","union_name":"","basic_score":"38.50","extra_score":"8.25","task_score":"7.29","organize_score":"0","total_score":"54.04","rownum":"3","rankInfo":[{"item":"基础任务","score":"38.50","title":"基本工作","grade":""},{"item":"额外加分","score":"8.25","title":"额外分","grade":""},{"item":"任务完成情况","score":"7.29","title":"","grade":""},{"item":"组织减分","score":"0","title":"非常规会议 非常规会议","grade":""}],"isOpen":false}]
     */

    public int page;
    public int more;
    public List<ItemsBean> items;

    public static class ItemsBean {
        /**
         * union_id : 952
         * union_name :
         * basic_score : 38.50
         * extra_score : 8.25
         * task_score : 7.29
         * organize_score : 0
         * total_score : 54.04
         * rownum : 3
         * rankInfo : [{"item":"基础任务","score":"38.50","title":"基本工作","grade":""},{"item":"额外加分","score":"8.25","title":"额外分","grade":""},{"item":"任务完成情况","score":"7.29","title":"","grade":""},{"item":"组织减分","score":"0","title":"非常规会议 非常规会议","grade":""}]
         * isOpen : false
         */

        public int union_id;
        public String union_name;
        public String basic_score;
        public String extra_score;
        public String task_score;
        public String organize_score;
        /**
         * The sample's total 54.04 equals basic 38.50 plus extra 8.25 plus task 7.29, with
         * organize at 0; this class computes nothing itself, so the total is taken as given.
         */
        public String total_score;
        public String rownum;
        public boolean isOpen;
        /**
         * Each rankInfo score matches one of the row's score fields in the sample, for example
         * 38.50 for the basic part.
         */
        public List<RankInfoBean> rankInfo;

        public static class RankInfoBean {
            /**
             * item : 基础任务
             * score : 38.50
             * title : 基本工作
             * grade :
             */

            public String item;
            public String score;
            public String title;
            public String grade;
        }
    }

}
