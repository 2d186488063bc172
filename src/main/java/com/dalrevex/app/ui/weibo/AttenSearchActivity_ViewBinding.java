/*
 * Connects an AttenSearchActivity to its inflated view tree. Each required view is found by id,
 * checked for its type and stored in the activity's fields, and the back button and the empty view
 * each get a debouncing click listener that calls onViewClicked. The search field, list, refresh
 * layout and navbar are bound without listeners. unbind clears every field and listener, and
 * throws if the bindings were already cleared.
 */
package com.dalrevex.app.ui.weibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class AttenSearchActivity_ViewBinding<T extends AttenSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the two click listeners.
     */
    private View btnBackView;
    private View llayoutEmptyView;

    @UiThread
    public AttenSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not an EditText; the text names the field for
        // that message.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.llayoutEmpty, "field 'llayoutEmpty' and method 'onViewClicked'");
        target.llayoutEmpty = Utils.castView(view, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
        llayoutEmptyView = view;
        // Rapid repeat taps on the empty view are dropped before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editSearch = null;
        target.btnBack = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.llayoutEmpty = null;
        target.rlayoutNavbar = null;

        // Detaching the listeners drops the views' references to the activity, and clearing target
        // last makes another unbind fail the check above.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        llayoutEmptyView.setOnClickListener(null);
        llayoutEmptyView = null;

        this.target = null;
    }
}
