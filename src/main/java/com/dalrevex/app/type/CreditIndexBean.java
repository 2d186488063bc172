/*
 * Serializable summary that reuses other types. nextYear and thisYear share YearBean, and
 * incomebalance and outcomebalance both hold CreditRecordBean.ItemsBean, so a change to that class
 * reaches both lists.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class CreditIndexBean implements Serializable {


    public String credit_name;
    public String town_short_name;
    public YearBean nextYear;
    public YearBean thisYear;
    public String total_credit_fee;
    public String left_credit_money;
    public String credit_rules;
    public String notice;
    public List<CreditRecordBean.ItemsBean> incomebalance;
    public List<CreditRecordBean.ItemsBean> outcomebalance;
    public String income_total_money;
    public String outcome_total_money;
    public String credit_account;

    /**
     * Three int fields, each 0 when unset.
     */
    public static class YearBean implements Serializable {
        public int credit_id;
        public int apply_id;
        public int bought;
    }
}
