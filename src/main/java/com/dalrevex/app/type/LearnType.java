/*
 * Page of entries, each with a String id, title and created_at.
 */
package com.dalrevex.app.type;

import java.util.List;

public class LearnType {


    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean {

        public String id;
        public String title;
        public String created_at;
    }
}
