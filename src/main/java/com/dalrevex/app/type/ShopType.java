/*
 * Describes one shop: contact, location, opening hours and score fields all as strings, an int
 * collected flag, and an album list of picture names. It is Serializable, and the album field's
 * ArrayList is Serializable too, so the object can be written whole.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopType implements Serializable{
    /**
     * id : 553
     * title :
     * tel :
     * cate_id : 1
     * picture :
     * town_union_id : 969
     * address :
     * desc :
     * business_circle :
     * business_start : 11:11
     * business_stop : 17:17
     * lat : 22.5924853437
     * lng : 114.0711924237
     * status : NORMAL
     * comment_num : 0
     * score_num : 0
     * score : 0
     * change_to_learn : 0
     * change_start : 11:11
     * change_stop : 14:14
     * MemberLevel : 9
     */

    public String id;
    public String title;
    public String tel;
    public String cate_id;
    public String picture;
    public String town_union_id;
    public String address;
    public String desc;
    public String business_circle;
    /**
     * business_start, business_stop, change_start and change_stop are clock times as text such as
     * "11:11"; nothing here parses them.
     */
    public String business_start;
    public String business_stop;
    /**
     * lat and lng are strings, so parse them with Double.parseDouble before using them as
     * coordinates; an empty string would throw NumberFormatException.
     */
    public String lat;
    public String lng;
    public String status;
    public String comment_num;
    public String score_num;
    public String score;
    public String change_to_learn;
    public String change_start;
    public String change_stop;

    public int collected;

    public ArrayList<String> album;
}
