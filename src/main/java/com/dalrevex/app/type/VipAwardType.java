/*
 * Holds one award tier: id, union id, level, fans_num, annual_award, and award_param as a range
 * string such as "0.6-0.75", plus a status, all as strings.
 */
package com.dalrevex.app.type;

public class VipAwardType {
    /**
     *         "id": "1",
     *         "union_id": "969",
     *         "level": "1",
     *         "fans_num": "600",
     *         "annual_award": "1099",
     *         "award_param": "0.6-0.75",
     *         "created_at": "2017-03-20 09:03:46",
     *         "status": "ACTIVE"
     */

    public String id;
    public String union_id;
    public String level;
    public String fans_num;
    public String annual_award;
    public String award_param;
    public String status;
}
