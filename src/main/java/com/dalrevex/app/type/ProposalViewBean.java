package com.dalrevex.app.type;

import java.util.List;

/**
 * Detail of a single proposal. Status, flag and count fields are ints, while satisfaction is a
 * String.
 */
public class ProposalViewBean {
    /**
     * id : 10
     * uuid : c816198a63b9f80a
     * union_id : 968
     * union_name :
     * title : 关于塔式起重机的安全文明施工工会维权提案
     * content : 目前塔式起重机的安全事故层出不穷，已经明显影响到了众多员工的人身安全，特提请塔式起重机的操作品质的提升
     * solution : 
     * status : 1
     * _private : 0
     * created_at : 2017-07-23 11:41:35
     * star : 0
     * pics : []
     * category : 劳动就业
     * user_name :
     * reply : 收到，我们会认真跟进
     * can_reply : 1
     * left_days : 6 天
     * arrived_at : 2017-07-25 10:59:00
     * agreed_times : 0
     * proposal_no : GHTA2017000006
     * is_mine : 1
     * agreed : 0
     * satisfaction : 0
     * can_rank : 1
     */

    public String id;
    public String uuid;
    public String union_id;
    public String union_name;
    public String title;
    public String content;
    public String solution;
    public int status;
    /**
     * Leading underscore, because private is a reserved word in Java.
     */
    public int _private;
    public String created_at;
    public int star;
    public String category;
    public String user_name;
    public String reply;
    public int can_reply;
    /**
     * Text with a unit, for example "6 天", so it is not a bare number.
     */
    public String left_days;
    public String arrived_at;
    public int agreed_times;
    public String proposal_no;
    public int is_mine;
    public int agreed;
    public String satisfaction;
    public int can_rank;
    public List<String> pics;
}
