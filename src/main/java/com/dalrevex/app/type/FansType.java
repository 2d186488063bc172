/*
 * Page of user entries, each with uuid, nick, avatar, sign and an int focused that defaults to 0.
 */
package com.dalrevex.app.type;

import java.util.List;

public class FansType {


    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String uuid;
        public String nick;
        public String avatar;
        public String sign;
        public int focused;
    }
}
