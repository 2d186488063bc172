// Stand-in for BRVAH 2.9.x (BaseRecyclerViewAdapterHelper, not served): BaseMultiItemQuickAdapter, one layout per item type, expandable groups.
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter whose rows pick their layout by {@link MultiItemEntity#getItemType()}. Rows that are
 * {@link AbstractExpandableItem}s can be expanded (their sub-items are inserted after them) and
 * collapsed again.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int dataPosition) {
        return mData.get(dataPosition).getItemType();
    }

    @Override
    K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(layouts.get(viewType), parent, false));
    }

    /**
     * Expands the group at adapter position {@code position}: its sub-items follow it in the data.
     * Returns the number of rows inserted.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        AbstractExpandableItem<?> group = groupAt(position);
        if (group == null || group.isExpanded()) {
            return 0;
        }
        group.setExpanded(true);
        List<?> subItems = group.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            // Only the direct sub-items are inserted, unlike BRVAH, which also inserts the rows of
            // sub-groups still flagged expanded.
            mData.addAll(position - getHeaderLayoutCount() + 1, (List<T>) subItems);
            notifyItemRangeInserted(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /**
     * Collapses the group at adapter position {@code position}, first collapsing any expanded
     * sub-group. Returns the number of rows removed directly below the group.
     */
    public int collapse(int position) {
        AbstractExpandableItem<?> group = groupAt(position);
        if (group == null || !group.isExpanded()) {
            return 0;
        }
        List<?> subItems = group.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        for (int i = 0; i < count; i++) {
            collapse(position + 1 + i);
        }
        int index = position - getHeaderLayoutCount() + 1;
        for (int i = 0; i < count; i++) {
            mData.remove(index);
        }
        group.setExpanded(false);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
        // The count covers only the direct sub-items, unlike BRVAH, whose collapse counts every
        // row it removed, nested ones included.
        return count;
    }

    private AbstractExpandableItem<?> groupAt(int position) {
        int index = position - getHeaderLayoutCount();
        if (index < 0 || index >= mData.size()) {
            return null;
        }
        Object item = mData.get(index);
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem<?>) item : null;
    }
}
