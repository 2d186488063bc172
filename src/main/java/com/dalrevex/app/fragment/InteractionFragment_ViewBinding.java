/*
 * Binds the views of an InteractionFragment layout onto the fragment's fields and sends clicks on
 * the add image to the fragment's onClick. The constructor looks up each required view by id in
 * the source view and keeps the add image view separately. unbind later uses that view to remove
 * the click listener, then nulls every field. unbind may run only once: it nulls target, and any
 * later call throws.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;

public class InteractionFragment_ViewBinding<T extends InteractionFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can still reach the view and detach its listener after target.imageAdd has
     * been set to null.
     */
    private View imageAddView;
    @UiThread
    public InteractionFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        View view = Utils.findRequiredView(source, R.id.imageAdd, "field 'imageAdd' and method 'onClick'");
        target.imageAdd = Utils.castView(view, R.id.imageAdd, "field 'imageAdd'", ImageView.class);
        imageAddView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.imageAdd = null;
        target.viewPager = null;
        target.rlayoutNavbar = null;

        // Removing the listener stops the view from holding the anonymous listener, which captures
        // the fragment.
        imageAddView.setOnClickListener(null);
        imageAddView = null;

        this.target = null;
    }
}
