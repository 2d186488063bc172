/*
 * Serializable detail of one picture post. like_num and comment_num are Strings while is_liked and
 * id are ints, and pics is a single String.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class EventPicView implements Serializable{


    public String nick;
    public String like_num;
    public String comment_num;
    public String avatar;
    public String status;
    public String gender;
    public String created_at;
    public String pics;
    public int is_liked;
    public String title;
    public String activity_id;
    public int id;
    public String uuid;
    public List<UserResponse.Title> titles;
}
