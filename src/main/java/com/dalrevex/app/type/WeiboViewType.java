package com.dalrevex.app.type;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Single blog detail. id, union_id and most counts are ints. comment_num inside TransferBlogBean
 * is a String.
 */
public class WeiboViewType implements Serializable {

    /**
     * id : 729
     * type : 2
     * avatar :
     * nick : 90
     * town_union_id : 967
     * link :
     * link_title :
     * share_num : 54
     * comment_num : 5
     * good_num : 11
     * bad_num : 0
     * collect_num : 0
     * gender : M
     * created_at : 2016-11-18 10:54:43
     * status : ACTIVE
     * union_id : 967
     * focused : 1
     * collected : 0
     * liked : 1
     * disliked : 0
     * transferBlog : []
     * transfer_id : 0
     * content : dfjfdljsl
     * pics : []
     */

    public int id;
    /**
     * uuid does not appear in the sample.
     */
    public String uuid;
    public String type;
    public String avatar;
    public String nick;
    public String town_union_id;
    public String link;
    public String link_title;
    public int share_num;
    public int comment_num;
    public int good_num;
    public int bad_num;

    public int collected;

    public String gender;
    public String created_at;
    public String status;
    public int union_id;
    public int focused;

    public int disliked;
    public int liked;
    public String transfer_id;
    public String content;

    public List<String> pics;
    /**
     * The sample sends transferBlog as an empty array "[]", while this field is a single object;
     * it reads as null.
     */
    @JsonAdapter(EmptyAsNull.class)
    public TransferBlogBean transferBlog;
    /**
     * collect_num is declared apart from the other counts, but it is still an int.
     */
    public int collect_num;

    public List<UserResponse.Title> titles;

    /**
     * Unlike WeiboListType, the forwarded post here has an int id and int counts, except
     * comment_num.
     */
    public static class TransferBlogBean implements Serializable {

        /**
         * id : 1
         * uuid : ec577cbc4fabb46a
         * transfer_id : 0
         * content : Benefits Loan aaa
         * nick : 专家1
         * link_title :
         * link :
         * status : ACTIVE
         * town_union_id : 967
         * type : 1
         * share_num : 0
         * comment_num : 39
         * good_num : 0
         * bad_num : 0
         * collect_num : 0
         * picture :
         * created_at : 2016-10-10 16:55:19
         */

        public int id;
        public String uuid;
        public String transfer_id;
        public String content;
        public String nick;
        public String link_title;
        public String link;
        public String status;
        public String town_union_id;
        public String type;
        public int collect_num;
        public int share_num;
        public String comment_num;
        public int good_num;
        public int bad_num;
        public String picture;
        public String created_at;
    }
}
