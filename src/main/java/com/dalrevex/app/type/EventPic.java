/*
 * Page of picture entries, each with a picture, a title and an int id.
 */
package com.dalrevex.app.type;

import java.util.List;

public class EventPic {


    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String picture;
        public String title;
        public int id;
    }
}
