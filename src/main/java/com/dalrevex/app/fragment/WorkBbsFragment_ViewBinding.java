/*
 * Binds WorkBbsFragment's RecyclerView, SuperRefreshLayout and empty-state LinearLayout from an
 * inflated layout into the fragment's fields, and attaches no click listeners. unbind nulls those
 * three fields and then the stored target. A second call throws because target is already null.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class WorkBbsFragment_ViewBinding<T extends WorkBbsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WorkBbsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so no field is left null after binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llayoutEmpty = null;

    this.target = null;
  }
}
