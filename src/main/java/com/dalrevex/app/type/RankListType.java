/*
 * Holds one ranking row (nick, avatar, right rate, row number, answer count, uuid) plus a
 * same_rank list of further rows, with same_rank_num as an int count beside it; both levels are
 * Serializable.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class RankListType implements Serializable {

    /**
     * same_rank : [{"avatar":"","nick":"","uuid":"e3392074153b13a0","rownum":"1"}]
     * nick :
     * avatar :
     * right_rate : 2.99
     * rownum : 41
     * answer_num : 67
     * uuid : 9d8678cac47668f4
     * same_rank_num : 1
     */

    public int isSelf;
    public String nick;
    public String avatar;
    public String right_rate;
    public String rownum;
    public String answer_num;
    public String uuid;
    public int same_rank_num;

    public List<SameRankBean> same_rank;

    /**
     * Must stay Serializable: serializing the outer object with a non-null same_rank writes each
     * element, and an element type without Serializable would throw NotSerializableException.
     */
    public static class SameRankBean implements Serializable{
        /**
         * avatar :
         * nick :
         * uuid : e3392074153b13a0
         * rownum : 1
         */

        public int isSelf;
        public String avatar;
        public String nick;
        public String uuid;
        public String rownum;
        public String answer_num;
    }
}
