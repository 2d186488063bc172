/*
 * Holds one page of comment rows, each with nick, avatar, comment text, star rating and creation
 * time as strings; page and more carry paging state.
 */
package com.dalrevex.app.type;

import java.util.List;

public class ShopCommentType {
    /**
     * page : 1
     * more : 0
     * items : [{"nick":"","avatar":"","comment":"菜还不错","star":"5","created_at":"2017-03-21 13:38:47"}]
     */

    public int page;
    public int more;
    public List<ItemsBean> items;

    public static class ItemsBean {
        /**
         * nick :
         * avatar :
         * comment : 菜还不错
         * star : 5
         * created_at : 2017-03-21 13:38:47
         */

        public String nick;
        public String avatar;
        public String comment;
        /**
         * star arrives as text, for example "5", so parse it before drawing a rating.
         */
        public String star;
        public String created_at;
    }
}
