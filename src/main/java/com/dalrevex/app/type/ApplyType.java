/*
 * Record of one application; every field is a String except status, an int that stays 0 when
 * unset.
 */
package com.dalrevex.app.type;

public class ApplyType {

    public String payed;
    public String credit_card;
    public String credit_username;
    public String created_at;
    public String credit_limit;
    public String accident_info;
    public String accident_date;
    public int status;

}
