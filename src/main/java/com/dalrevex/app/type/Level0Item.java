/*
 * Top row of an expandable list from the adapter library: getItemType and getLevel both return 0,
 * and its children are Level1Item rows.
 */
package com.dalrevex.app.type;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {

    /**
     * Arguments are union_name, total_score and rownum, in that order.
     */
    public Level0Item(String union_name,String total_score,String rownum) {
        this.total_score = total_score;
        this.rownum = rownum;
        this.union_name = union_name;

    }

    public String total_score;
    public String rownum;
    public  String union_name;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
