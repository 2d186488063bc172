/*
 * Assigns BusinessFragment's five bound view fields from views found by id, and routes clicks on
 * the empty-state view to the fragment's onClick through a debouncing listener. unbind nulls those
 * fields, removes that click listener and clears the target, and may run only once.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class BusinessFragment_ViewBinding<T extends BusinessFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View llayoutEmptyView;

  @UiThread
  public BusinessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.textNavbarTitle = Utils.findRequiredViewAsType(source, R.id.textNavbarTitle, "field 'textNavbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    // Looked up as a plain View first because it serves both as the field's value and as the click
    // source.
    llayoutEmptyView = Utils.findRequiredView(source, R.id.llayoutEmpty, "field 'llayoutEmpty' and method 'onClick'");
    target.llayoutEmpty = Utils.castView(llayoutEmptyView, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled, then forwards the view to the fragment.
    llayoutEmptyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textNavbarTitle = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llayoutEmpty = null;
    target.rlayoutNavbar = null;

    // The listener is removed as well as the field, so the view no longer refers to the fragment
    // after unbinding.
    llayoutEmptyView.setOnClickListener(null);
    llayoutEmptyView = null;

    this.target = null;
  }
}
