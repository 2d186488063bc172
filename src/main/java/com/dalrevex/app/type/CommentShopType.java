/*
 * Serializable page of order-linked comment entries. ItemsBean is Serializable too so that each
 * list element can be written, and money and score are Strings that need parsing before any
 * arithmetic.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class CommentShopType implements Serializable{


    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable {
        public String id;
        public String order_id;
        public String title;
        public String picture;
        public String created_at;
        public String money;
        public String category;
        public String business_circle;
        public String comment;
        public String score;
    }
}
