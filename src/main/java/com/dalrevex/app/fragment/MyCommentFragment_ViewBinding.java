/*
 * Binds the fragment's view fields from the inflated layout, wires the empty-state click to
 * onViewClicked, and releases both on unbind. The constructor looks up each id as a required view
 * of the expected type and assigns it directly to the fragment's package-visible fields. unbind
 * nulls those fields and the click listener, and a second unbind throws.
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

public class MyCommentFragment_ViewBinding<T extends MyCommentFragment> implements Unbinder {
    protected T target;

    private View includEmptyView;


    @UiThread
    public MyCommentFragment_ViewBinding(final T fragment, View view) {
        this.target = fragment;

        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);

        fragment.imageEmpty = Utils.findRequiredViewAsType(view, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
        fragment.textEmpty = Utils.findRequiredViewAsType(view, R.id.textEmpty, "field 'textEmpty'", TextView.class);
        fragment.textGoadd = Utils.findRequiredViewAsType(view, R.id.textGoadd, "field 'textGoadd'", TextView.class);
        // includEmpty is fetched as a plain View and kept in includEmptyView so unbind can remove
        // its listener. It is then cast for the field.
        view = Utils.findRequiredView(view, R.id.includEmpty, "field 'includEmpty' and method 'onViewClicked'");
        fragment.includEmpty = Utils.castView(view, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
        this.includEmptyView = view;
        // The debouncing listener forwards each click through doClick to the fragment's
        // empty-state handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        target.imageEmpty = null;
        target.textEmpty = null;
        target.textGoadd = null;
        target.includEmpty = null;

        this.includEmptyView.setOnClickListener(null);
        this.includEmptyView = null;
        this.target = null;
    }

}
