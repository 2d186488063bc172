/*
 * Holds answer and right counts, a right rate given as text such as "0%", the ranks for each, and
 * lastYear and nextYear, all as strings.
 */
package com.dalrevex.app.type;

public class RankType {

    /**
     * answer_num : 0
     * lastYear : 2016
     * nextYear : 2016
     * right_rate_rank : 0
     * answer_num_rank : 0
     * right_rate : 0%
     * right_num : 0
     */

    public String answer_num;
    public String lastYear;
    public String nextYear;
    public String right_rate_rank;
    public String answer_num_rank;
    public String right_rate;
    public String right_num;

}
