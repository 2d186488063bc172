/*
 * Binds WeiboHotFragment's list, refresh layout, empty-state views and include container from an
 * inflated layout into its fields, and attaches debounced click listeners to llayoutEmpty and
 * textGoadd. Clicks on llayoutEmpty reach the fragment's onClick(View) with the clicked view.
 * Clicks on textGoadd reach its no-argument onClick(). unbind clears every bound field and both
 * listeners, and can be called once per binding.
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

public class WeiboHotFragment_ViewBinding<T extends WeiboHotFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach this listener; textGoaddView below plays the same role.
   */
  private View llayoutEmptyView;

  private View textGoaddView;

  @UiThread
  public WeiboHotFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    // The quoted description goes into the exception findRequiredView throws when the id is
    // missing. It names both the field and the click method that depend on this view.
    target.llayoutEmpty = Utils.castView(view = Utils.findRequiredView(source, R.id.llayoutEmpty, "field 'llayoutEmpty' and method 'onClick'"), R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
    llayoutEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.includeView = Utils.findRequiredViewAsType(source, R.id.includeView, "field 'includeView'", LinearLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    // The shared view variable is overwritten by each lookup, so textGoaddView must be captured
    // right after this assignment.
    target.textGoadd = Utils.castView(view = Utils.findRequiredView(source, R.id.textGoadd, "field 'textGoadd' and method 'onClick'"), R.id.textGoadd, "field 'textGoadd'", TextView.class);
    textGoaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the llayoutEmpty listener, this one passes no view, so the fragment's
        // zero-argument onClick handles it.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llayoutEmpty = null;
    target.includeView = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;

    // Detaching the listeners drops their captured reference to the fragment.
    llayoutEmptyView.setOnClickListener(null);
    llayoutEmptyView = null;
    textGoaddView.setOnClickListener(null);
    textGoaddView = null;

    this.target = null;
  }
}
