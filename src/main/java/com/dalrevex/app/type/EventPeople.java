/*
 * Page of participants, each with identity strings and a titles list of UserResponse.Title, the
 * same element type the comment and reply types use.
 */
package com.dalrevex.app.type;

import java.util.List;

public class EventPeople {


    public int more;
    public int page;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String id;
        public String uuid;
        public String avatar;
        public String name;
        public String company;
        public String gender;
        public List<UserResponse.Title> titles;

    }
}
