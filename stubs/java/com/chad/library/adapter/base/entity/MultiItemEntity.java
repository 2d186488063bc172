// Stand-in for BRVAH 2.9.x (BaseRecyclerViewAdapterHelper, not served): entity.MultiItemEntity, a row that names its own view type.
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter; the type picks the layout registered with addItemType. */
public interface MultiItemEntity {

    int getItemType();
}
