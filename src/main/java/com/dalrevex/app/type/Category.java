/*
 * Plain pairing of a String title with an int id.
 */
package com.dalrevex.app.type;

public class Category {

    public String title;
    public int id;

}
