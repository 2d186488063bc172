/*
 * Binds WeiboAttenFragment's views from an inflated layout into the fragment's fields and sends
 * clicks on textGoadd and llayoutEmpty to the fragment's onClick(View). The constructor looks up
 * every view at once. It keeps the two clickable views so that unbind can later remove their
 * listeners. unbind nulls every field it set and may run only once.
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

public class WeiboAttenFragment_ViewBinding<T extends WeiboAttenFragment> implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Held only so that unbind can remove this view's click listener; llayoutEmptyView below serves
   * the same purpose.
   */
  private View textGoaddView;

  private View llayoutEmptyView;

  @UiThread
  public WeiboAttenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying the quoted description when the id
    // is absent from source, so a layout without textGoadd fails at bind time. The found view is
    // kept in view for the listener below.
    target.textGoadd = Utils.castView(view = Utils.findRequiredView(source, R.id.textGoadd, "field 'textGoadd' and method 'onClick'"), R.id.textGoadd, "field 'textGoadd'", TextView.class);
    textGoaddView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one is handled,
    // then passes the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.llayoutEmpty = Utils.castView(view = Utils.findRequiredView(source, R.id.llayoutEmpty, "field 'llayoutEmpty' and method 'onClick'"), R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
    llayoutEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.includeView = Utils.findRequiredViewAsType(source, R.id.includeView, "field 'includeView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textGoadd = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llayoutEmpty = null;
    target.imageEmpty = null;
    target.includeView = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment, so
    // the views no longer keep it reachable.
    textGoaddView.setOnClickListener(null);
    textGoaddView = null;
    llayoutEmptyView.setOnClickListener(null);
    llayoutEmptyView = null;

    this.target = null;
  }
}
