/*
 * Page of bill entries; left_amount appears both on the page and on each item, and all amounts are
 * kept as Strings.
 */
package com.dalrevex.app.type;

import java.util.List;

public class BillType {



    public int more;
    public int page;
    public String left_amount;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String id;
        public String num;
        public String title;
        public String payment;
        public String created_at;
        public String left_amount;
        public int type;
    }
}
