/*
 * Serializable page of credit records. total_money, total_donate_money, total_credit_fee and
 * left_credit_money sit on the page, and ItemsBean repeats the first two for each item, with every
 * money value kept as a String.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class CreditRecordBean implements Serializable {


    public String total_money;
    public String total_donate_money;
    public int more;
    public int page;
    public String total_credit_fee;
    public String left_credit_money;
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable {
        public String id;
        public String info;
        public String created_at;
        public String money;
        public String type;
        public String obj_name;
        public String total_money;    //总转账
        public String total_donate_money;  //总转账成功
        public String donate_money;       //转账金额
        public String donate_obj;         //捐赠人
    }
}
