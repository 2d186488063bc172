package com.dalrevex.app.type;

/**
 * Work targets. The rates are Strings with a % sign, for example "15%".
 */
public class WorkRuleBean {

    /**
     * set_company : 15
     * perfect_info : 0
     * publish_info : 0
     * news_num : 4
     * join_rate : 15%
     * member_report : 10%
     * total_score : 70.00
     * basic : 基本工作
     */

    public int set_company;//就业率
    public int perfect_info;
    public int publish_info;
    public int news_num;//新闻
    public String join_rate;//入会
    public String member_report;//述职报告
    public String total_score;
    public String basic;
    /**
     * manager_duty, commission, manager_salary and manager_state do not appear in the sample.
     */
    public String manager_duty;
    public String commission;
    public String manager_salary;
    public String manager_state;
}
