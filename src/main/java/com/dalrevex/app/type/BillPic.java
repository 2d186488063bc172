/*
 * Page of picture entries, each an int id with a picture string.
 */
package com.dalrevex.app.type;

import java.util.List;

public class BillPic {


    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public int id;
        public String picture;

        public ItemsBean() {
        }

        /**
         * Sets id and picture together, while the no-arg constructor leaves them 0 and null.
         */
        public ItemsBean(int i, String url) {
            id = i;
            picture = url;
        }
    }
}
