/*
 * Serializable page of award entries. ItemsBean also implements Serializable, because Java
 * serialization of an AwardType writes each list element and throws on any element that is not
 * Serializable.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class AwardType implements Serializable{

    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable{

        public String id;
        public String uuid;
        public String town_union_id;
        public String title;
        public String picture;
        public String shop;
        public String address;
        public String tel;
        public String message;
        public String created_at;
        public int status;
        public int recStatus;
    }
}
