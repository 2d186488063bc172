/*
 * Answer result that mixes three String fields with three int fields, each int defaulting to 0.
 */
package com.dalrevex.app.type;

public class AnswerType {

    public String answer;
    public String tip;
    public String targetScore;
    public int score;
    public int right;
    public int award;

}
