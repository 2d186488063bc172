package com.dalrevex.app.type;

import java.util.List;

/**
 * Page of event items; each item carries both activity_id and id, with end_date as a String and
 * isOver as an int.
 */
public class Event {


    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public int activity_id;
        public int id;
        public String title;
        public String content;
        public String picture;
        public String created_at;
        public String union_id;
        public String end_date;
        public String target_id;
        public int isOver;

    }
}
