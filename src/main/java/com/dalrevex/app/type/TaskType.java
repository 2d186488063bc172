/*
 * Holds a list of task rows. Each row carries ids, title, content, year, level, creation time and
 * deadline, a score as a string, and int codes for status, type and state, plus left_day and
 * can_receive. Both classes implement Serializable, so the whole list or a single row can be
 * passed whole.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class TaskType implements Serializable {

    /**
     * items : [{"id":"88","title":"【必办】向本级推荐工会(群团)网络安全专家成员","year":"2016","level":"councillor","status":"10","content":"","created_at":"2016-08-29 17:22:44","deadline":"2016-08-31 16:10:48","parent_union_id":"3841","union_id":"3841","score":"0","type":"1","state":"0"}]
     */

    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable {
        /**
         * id : 88
         * title : 【必办】向本级推荐工会(群团)网络安全专家成员
         * year : 2016
         * level : councillor
         * status : 10
         * content :
         * created_at : 2016-08-29 17:22:44
         * deadline : 2016-08-31 16:10:48
         * parent_union_id : 3841
         * union_id : 3841
         * score : 0
         * type : 1
         * state : 0
         */

        public int id;
        public String parent_union_id;
        public String union_id;
        public String title;
        public String content;
        public String year;
        public String level;
        public String created_at;
        public String deadline;
        /**
         * status, type and state are ints, while the sample sends them as quoted numbers such as
         * "10".
         */
        public int status;
        public String score;
        public int type;
        public int state;

        /**
         * left_day and can_receive are absent from the sample, so they keep Java's default 0 when
         * never set.
         */
        public int left_day;
        public int can_receive;//0可领取，1不可领取
    }
}
