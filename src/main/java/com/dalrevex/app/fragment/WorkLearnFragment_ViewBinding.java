/*
 * Binds WorkLearnFragment's RecyclerView and SuperRefreshLayout from an inflated layout, with no
 * click listeners. unbind nulls both fields and the stored target. Calling it again throws
 * IllegalStateException, since target is then null.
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

public class WorkLearnFragment_ViewBinding<T extends WorkLearnFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WorkLearnFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if either id is missing or has another view class,
    // rather than leaving a null field.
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
