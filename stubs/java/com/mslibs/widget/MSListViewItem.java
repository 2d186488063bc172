// Stand-in for mslibs com.mslibs.widget.MSListViewItem (own-vendor library, not served): one row of an MSPullListView (layout, click listener, view params).
package com.mslibs.widget;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

public class MSListViewItem {

    final int index;
    final Activity activity;
    final int layoutId;
    final View.OnClickListener clickListener;
    final ArrayList<MSListViewParam> params = new ArrayList<MSListViewParam>();

    /**
     * A row at index inflated from layoutId; clickListener (may be null) is set on the row's root
     * view, whose tag is the Integer index.
     */
    public MSListViewItem(int index, Activity activity, int layoutId, View.OnClickListener clickListener) {
        this.index = index;
        this.activity = activity;
        this.layoutId = layoutId;
        this.clickListener = clickListener;
    }

    /** Adds a view setting applied each time the row is shown. */
    public void add(MSListViewParam param) {
        params.add(param);
    }
}
