/*
 * Serializable event detail. collected, applied, isOver, id, IsMyUnion, apply_num and limit_num
 * are ints, while collect_num and status stay Strings.
 */
package com.dalrevex.app.type;

import java.io.Serializable;

public class EventView implements Serializable{

    public String title;
    public String content;
    public String picture;
    public String collect_num;
    public String start_date;
    public String end_date;

    public String union_id;
    public int collected;
    public int applied;
    public int isOver;
    public int id;

    public int IsMyUnion;
    public int apply_num, limit_num;

    public String status;
    public String created_at;


}
