/*
 * Single comment with its author, picture and title; is_liked is a String here, not an int.
 */
package com.dalrevex.app.type;

public class CommentDetail {

    public String id;
    public String comment;
    public String created_at;
    public String picture;
    public String title;
    public String nick;
    public String avatar;
    public String is_liked;

}
