/*
 * Connects an AttenMoreActivity to its inflated view tree. Each required view is looked up by id,
 * checked for its type and stored in the activity's fields, and clicks on the search field and the
 * back button are both routed to onViewClicked. unbind undoes this by clearing the fields and
 * listeners, and a second call throws.
 */
package com.dalrevex.app.ui.weibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;

public class AttenMoreActivity_ViewBinding<T extends AttenMoreActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View editSearchView;
    private View btnBackView;

    @UiThread
    public AttenMoreActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.editSearch, "field 'editSearch' and method 'onViewClicked'");
        target.editSearch = Utils.castView(view, R.id.editSearch, "field 'editSearch'", TextView.class);
        editSearchView = view;
        // The debouncing wrapper drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editSearch = null;
        target.btnBack = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.rlayoutNavbar = null;

        // Removing the listeners drops the views' references to the activity.
        editSearchView.setOnClickListener(null);
        editSearchView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;

        // Clearing target last makes any later unbind fail the null check above.
        this.target = null;
    }
}
