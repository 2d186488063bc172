/*
 * Holds one int per activity key (dailyQuestion, donate, report, orderComment, sharing,
 * followComment, signUp); a field never set keeps Java's default 0.
 */
package com.dalrevex.app.type;

public class ScoreRules {

    /**
     * dailyQuestion : 2
     * donate : 2
     * report : 2
     * orderComment : 2
     * sharing : 2
     * followComment : 2
     * signUp : 2
     */

    public int dailyQuestion;
    public int donate;
    public int report;
    public int orderComment;
    public int sharing;
    public int followComment;
    public int signUp;
}
