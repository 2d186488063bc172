package com.dalrevex.app.type;

/**
 * Single suggestion. Unlike the list item, id is a String here.
 */
public class SuggestionView {

    /**
     * id : 14
     * content : 123
     * picture :
     * created_at : 2016-08-25 13:01:32
     * reply : 没权限！
     * state : 1
     * status : ACTIVE
     * union_id : 3841
     */

    public String id;
    public String content;
    public String picture;
    public String created_at;
    public String reply;
    public int state;
    public String status;
    public String union_id;
}
