/*
 * Serializable detail made of one InfoBean and a list of ListBean messages.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class HelpViewType implements Serializable{


    public InfoBean info;
    public List<ListBean> list;

    /**
     * Holds pictures twice, as the String pics and as the list pics_arr, and the two are separate
     * fields.
     */
    public static class InfoBean implements Serializable{
        public String state;
        public String title;
        public String u_uuid;
        public String status;
        public String content;
        public String reply;
        public String created_at;
        public String id;
        public String union_id;
        public String phone_type;
        public String cate_id;
        public String pics;
        public List<String> pics_arr;
    }

    /**
     * Inside HelpViewType this nested ListBean shadows the top-level ListBean of the same package,
     * so code elsewhere must name it HelpViewType.ListBean.
     */
    public static class ListBean implements Serializable{
        public String created_at;
        public String name;
        public String avatar;
        public String gender;
        public String message;
        public String uuid;
        public int id;
        public List<UserResponse.Title> titles;
    }
}
