/*
 * Binds the comment fragment's RecyclerView and SuperRefreshLayout fields from the inflated layout
 * by id, and clears them again in unbind. The constructor fails if either view is missing or has
 * the wrong type. unbind nulls target, so a second call throws.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class MsgCommentFragment_ViewBinding<T extends MsgCommentFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MsgCommentFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        this.target = null;
    }
}
