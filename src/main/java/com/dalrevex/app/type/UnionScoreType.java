/*
 * Holds one score entry: title, score and cate as text, an int type, a creation time, and
 * left_score as text.
 */
package com.dalrevex.app.type;

public class UnionScoreType {
    /**
     *  title": "每日发布微博",
     *  score": "2.00",
     *  type": "10"
     *  cate": "5",
     *  created_at": "2017-02-24 17:09:23"
     */

    public String title;
    public String score;
    public int type;
    public String cate;
    public String created_at;

    public String left_score;

}
