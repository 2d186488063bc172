package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

/**
 * Tree-shaped category, since items nests more CategoryType entries.
 */
public class CategoryType  implements Serializable  {

    public String desc;
    public String title;
    public int checked;
    public String id;
    public String short_name;
    public String name;
    public String item;
    public String grade;
    public String item_info;
    public int score;
    public String fans_num;
    public int focused;


    public List<CategoryType> items;

    /**
     * Sets only id and title; name stays null, so toString falls back to title.
     */
    public CategoryType(String id,String title) {
        this.title = title;
        this.id =id;
    }

    /**
     * Required for Gson and for the Serializable subclasses that build empty items.
     */
    public CategoryType() {

    }

    @Override
    public String toString() {
        // Falls back to title when name is null.
        return name != null ? name : title;
    }
}
