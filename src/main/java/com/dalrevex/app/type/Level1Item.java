/*
 * Second row level: getItemType and getLevel return 1, one below Level0Item, and its own children
 * are plain Strings.
 */
package com.dalrevex.app.type;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level1Item extends AbstractExpandableItem<String> implements MultiItemEntity {


    /**
     * Argument order is item, score, grade, title, which differs from the field order below.
     */
    public Level1Item(String item, String score, String grade, String title) {
        this.item = item;
        this.title = title;
        this.score = score;
        this.grade = grade;

    }


    public String item;
    public String title;
    public String score;
    public String grade;

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
