package com.dalrevex.app.type;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * List of system notices. The inner class is non-static, so every item holds a reference to its
 * outer list.
 */
public class SysListType {
    /**
     * items : [{"category":"","title":"欢迎来到E站通","created_at":"2017-04-27 14:02:14","content":"我们将努力为您提供优质、个性化的服务……","picture":"","new":1}]
     */

    public ArrayList<SysType> items;

    public class SysType {
        /**
         * category :
         * title : 欢迎来到E站通
         * created_at : 2017-04-27 14:02:14
         * content : 我们将努力为您提供优质、个性化的服务……
         * picture :
         * new : 1
         */

        public String category;
        public String title;
        public String created_at;
        public String content;
        public String picture;
        /**
         * The JSON key is "new", a reserved word in Java, so this field binds to it by name.
         */
        @SerializedName("new")
        public int hasNew;

        public String latestOne;
        public String f_nick;
        public String data;
        public int type;

    }
}
