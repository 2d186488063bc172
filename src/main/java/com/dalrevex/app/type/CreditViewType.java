/*
 * Credit offer record: dates, fees and limits are Strings, while status, applied, auto_renewal and
 * apply_id are ints that default to 0.
 */
package com.dalrevex.app.type;

public class CreditViewType {

    public String title;
    public String credit_rules;
    public String credit_username;
    public String credit_fee;
    public String credit_times;
    public String credit_limit;
    public String credit_startdate;
    public String credit_enddate;
    public int status;
    public int applied;
    public int auto_renewal;
    public int apply_id;
}
