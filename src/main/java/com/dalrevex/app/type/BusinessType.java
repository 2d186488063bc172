/*
 * Page of listing entries whose score and distance are Strings, so sorting or comparing them as
 * numbers needs parsing first.
 */
package com.dalrevex.app.type;

import java.util.List;

public class BusinessType {


    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String id;
        public String title;
        public String picture;
        public String score;
        public String category;
        public String business_circle;
        public String distance;
    }
}
