/*
 * Page of entries with int id and is_mine, and every other field, including left_days and star,
 * kept as a String.
 */
package com.dalrevex.app.type;

import java.util.List;

/**
 * Has the same simple name as HelpViewType.ListBean, and inside that class the nested one wins.
 */
public class ListBean {


    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean {

        public int id;
        public int is_mine;
        public String proposal_no;
        public String title;
        public String content;
        public String created_at;
        public String reply;
        public String satisfaction;
        public String replied_at;
        public String left_days;
        public String union_name;
        public String star;
    }
}
