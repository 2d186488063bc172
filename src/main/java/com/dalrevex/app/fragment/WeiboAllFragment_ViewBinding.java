/*
 * Binds WeiboAllFragment's list, refresh layout and empty-state views, and adds debouncing click
 * listeners on the empty layout and on textGoadd. The empty layout's listener passes the clicked
 * view to target.onClick(View). textGoadd's listener instead calls target.onClick() with no
 * argument, so the fragment needs both methods. unbind nulls the six fields, detaches both
 * listeners, and can succeed only once.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class WeiboAllFragment_ViewBinding<T extends WeiboAllFragment> implements Unbinder {
    protected T target;

    /**
     * The two views that get listeners, kept here so unbind can still reach them after the target
     * fields are nulled.
     */
    private View emptyClickView;
    private View goaddClickView;

    @UiThread
    public WeiboAllFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
        View view;
        // A single lookup of llayoutEmpty serves both as the stored field and as the click target.
        view = Utils.findRequiredView(source, R.id.llayoutEmpty, "field 'llayoutEmpty' and method 'onClick'");
        target.llayoutEmpty = Utils.castView(view, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
        emptyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
        target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
        // textGoadd is cast to TextView and saved in goaddClickView for cleanup.
        view = Utils.findRequiredView(source, R.id.textGoadd, "field 'textGoadd' and method 'onClick'");
        target.textGoadd = Utils.castView(view, R.id.textGoadd, "field 'textGoadd'", TextView.class);
        goaddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.llayoutEmpty = null;
        target.imageEmpty = null;
        target.textEmpty = null;
        target.textGoadd = null;

        // These private references are still set after the target fields were nulled, so the
        // listeners can be removed here.
        emptyClickView.setOnClickListener(null);
        emptyClickView = null;
        goaddClickView.setOnClickListener(null);
        goaddClickView = null;

        this.target = null;
    }
}
