package com.dalrevex.app.type;

import java.io.Serializable;

/**
 * Serializable, so it can be handed over inside a serialized payload. Changing its fields changes
 * the serialized form.
 */
public class NewView implements Serializable {
    public String order;
    public int union_id;
    /**
     * id : 24
     * title :
     * order : 2
     * content :
     * created_at : 2015-01-05 23:51:20
     * shareUrl :
     * union_id : 3841
     * collected : 0
     * IsMyUnion : 2
     * picture :
     * status : active
     * collect_num : 0
     * post_num : 74
     * read_num : 274
     */

    public int id;
    public String title;
    public String content;
    public String created_at;
    public String shareUrl;
    public int collected;
    public int IsMyUnion;
    public String picture;
    public String status;

    /**
     * The counts are kept as Strings even though the sample sends them as numbers.
     */
    public String read_num;
    public String collect_num;
    public String post_num;

}
