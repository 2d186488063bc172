package com.dalrevex.app.type;

/**
 * Flat config record. Many of its fields are blank in the sample, and isFirst is the only boolean.
 */
public class MsgType {

    /**
     * id : 225
     * image :
     * message : 我的任务留言
     * authCode : 
     * s_image : 
     * path : default.html
     * size : max
     * desk : 0
     * proposal_state : 
     * unionTasks : 0
     * wordsState : 0
     * isFirst : true
     * one :
     * two :
     * url : sdk/seeTask/ViewTask.html
     * picture :
     * organizationScore : 0
     * credit_state : 
     * credit_limit : 
     * member_num : 
     * firstPrice :
     * memberCheck : 0
     * proposal : 0
     * task_state :
     * rank_num :
     * rank_rate :
     * good_total :
     */

    public int id;
    public String image;
    public String message;
    public String authCode;
    public String s_image;
    public String path;
    public String size;
    /**
     * In the sample desk, unionTasks, organizationScore, memberCheck and proposal are numeric. Any
     * field held as a String may also arrive empty.
     */
    public int desk;
    public String proposal_state;
    public int unionTasks;
    public String wordsState;
    public boolean isFirst;
    public String one;
    public String two;
    public String url;
    public String picture;
    public int organizationScore;
    public String credit_state;
    public String credit_limit;
    public String member_num;
    public String firstPrice;
    public int memberCheck;
    public int proposal;
    public String task_state;
    public String rank_num;
    public String rank_rate;
    public String good_total;
}
