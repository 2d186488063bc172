/*
 * One sign-up record, all Strings except the int type; status and state are two separate String
 * fields.
 */
package com.dalrevex.app.type;

public class EventJoin {


    public String status;
    public String id;
    public String uuid;
    public String activity_id;
    public String name;
    public String tel;
    public String age;
    public String company;
    public String gender;
    public String birth_place;
    public String town;
    public String message;
    public String state;
    public int type;
}
