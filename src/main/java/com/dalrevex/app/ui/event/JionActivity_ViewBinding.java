/*
 * Looks up the pull-to-refresh list and the list container by id in a JionActivity's view tree and
 * writes them into its two fields; unbind nulls the same fields again.
 */
package com.dalrevex.app.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrevex.app.R;

public class JionActivity_ViewBinding<T extends JionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public JionActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
        target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listview = null;
        target.llayoutList = null;

        this.target = null;
    }
}
