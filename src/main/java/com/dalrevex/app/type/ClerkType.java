/*
 * Page of entries, each with an int id, title, picture and created_at.
 */
package com.dalrevex.app.type;

import java.util.List;

public class ClerkType {


    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public int id;
        public String title;
        public String picture;
        public String created_at;
    }
}
