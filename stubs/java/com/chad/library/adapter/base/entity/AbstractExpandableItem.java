// Stand-in for BRVAH 2.9.x (BaseRecyclerViewAdapterHelper, not served): entity.AbstractExpandableItem, a row with an expanded flag and sub-items.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A group row of an expandable list. expand()/collapse() on the adapter flip the flag and insert or
 * remove the sub-items that follow the row.
 */
public abstract class AbstractExpandableItem<T> {

    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    /** Depth of the row: 0 for the outermost level. */
    public abstract int getLevel();
}
