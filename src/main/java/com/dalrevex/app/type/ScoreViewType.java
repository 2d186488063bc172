/*
 * Holds a score breakdown: the total and part scores, score rank and year bounds as strings,
 * can_rank as an int, and union and president names. basic_items and task_items are lists of item,
 * score, title and grade rows. organize_items and extra_items are each a single info holder. Every
 * nested type implements Serializable too, so the whole object can be serialized without
 * NotSerializableException.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class ScoreViewType implements Serializable {

    /**
     * basic_items : [{"item":"组织应急","score":"16","title":"工会组织应急演练","grade":"4"}]
     * extra_items : {"info":""}
     * organize_items : {"info":""}
     * task_items : [{"item":"基础任务1","score":"8","title":"任务完成情况","grade":"4"}]
     * total_score : 49.66
     * basic_score : 47
     * extra_score : 1
     * task_score : 1.66
     * organize_score : 0
     * score_rank : 99
     * can_rank : 0
     * lastYear : 2016
     * nextYear : 2016
     * union_name :
     * president :
     */

    public int can_rank;
    public String lastYear;
    public String nextYear;
    public String union_name;
    public String president;
    /**
     * total_score is text such as "49.66", so parse it before comparing or summing it with the
     * parts.
     */
    public String total_score;
    public String basic_score;
    public String extra_score;
    public String task_score;
    public String organize_score;
    public String score_rank;
    public Info organize_items;
    public Info extra_items;
    public List<ItemsBean> basic_items;
    public List<ItemsBean> task_items;

    /**
     * Bound from a single object such as {"info":""}, not from a list, unlike basic_items and
     * task_items.
     */
    public static class Info implements Serializable {
        /**
         * info :
         */

        public String info;
    }

    public static class ItemsBean implements Serializable {
        /**
         * item : 组织应急
         * score : 16
         * title : 工会组织应急演练
         * grade : 4
         */

        public String item;
        public String score;
        public String title;
        public String grade;
    }
}
