package com.dalrevex.app.type;

import java.util.List;

/**
 * Summary of the score tasks. In the sample, the done and score values of the nested entries are
 * sometimes empty strings.
 */
public class PointType {
    /**
     * microblog : {"done":1,"score":2}
     * sharing : {"done":""}
     * followComment : {"done":"","score":""}
     * dailyQuestion : {"done":""}
     * tasks : [{"id":"article19","title":"每日发布3条微博","score":"3","done":0,"sub_title":"1/3"}]
     * gainScore : 8
     * leftScore : 16
     * totalScore : 0
     * totalTask : 8
     * doneTask : 2
     */

    public PointBean microblog;
    public PointBean sharing;
    public PointBean followComment;
    public PointBean dailyQuestion;
    public List<TasksBean> tasks;
    public String gainScore;
    public String leftScore;
    public String totalScore;
    public String totalTask;
    public String doneTask;
    /**
     * scoreState does not appear in the sample.
     */
    public String scoreState;

    public static class PointBean {
        /**
         * done : 1
         * score : 2
         */

        public String done;
        public String score;
    }

    public static class TasksBean {
        /**
         * id : article19
         * title : 每日发布3条微博
         * score : 3
         * done : 0
         * sub_title : 1/3
         */

        public String id;
        public String title;
        public String score;
        public int done;
        /**
         * Progress text in the form done/target, for example "1/3".
         */
        public String sub_title;
    }
}
