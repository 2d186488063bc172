/*
 * Bare list of items with no paging counters; each item has a String id and an int union_id.
 */
package com.dalrevex.app.type;

import java.util.List;

public class FollowUnionType {
    public List<ItemsBean> items;

    public static class ItemsBean {

        public String id;
        public int union_id;
        public String logo;
        public String name;
        public int type;
    }
}
