package com.dalrevex.app.type;

import java.io.Serializable;

/**
 * Union profile. The sample shows that proposal_no and manager can be null.
 */
public class UnionInfo implements Serializable {

    /**
     * id : 951
     * union_name :
     * union_short_name :
     * proposal_no : null
     * manager : null
     * company_union :
     * member_num : 400
     * total_member_num : 400
     * desc : sdfsdfsdfsdf
     * lat : 39.8985277625
     * lng : 116.4258411002
     * type : 5
     * config :
     * union_president :
     * vicePresident :
     * headOfCheck :
     * membersOfCheck :
     * membersOfCommittee :
     * membersOfFemale :
     * headOfFemale :
     * relation : 0
     * picture :
     */

    public String id;
    public String union_name;
    public String union_short_name;
    public String proposal_no;
    public String manager;
    public String company_union;
    public String member_num;
    public String total_member_num;
    public String desc;
    /**
     * lat and lng are doubles, unlike the String coordinates in ShopType.
     */
    public double lat;
    public double lng;
    public int type;
    public String config;
    public String union_president;
    public String vicePresident;
    public String headOfCheck;
    public String membersOfCheck;
    public String membersOfCommittee;
    public String membersOfFemale;
    public String headOfFemale;
    public String relation;
    public String picture;
}
