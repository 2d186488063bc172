/*
 * Binds ColumnItemFragment's list, refresh layout and empty-state views from an inflated layout
 * and forwards clicks on llayoutEmpty and textGoadd to the target's onClick. Both clickable views
 * are kept in private fields so unbind can clear their listeners after nulling the target's
 * fields. unbind clears target at the end, so a repeat call throws.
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

public class ColumnItemFragment_ViewBinding<T extends ColumnItemFragment> implements Unbinder {
  protected T target;

  private View llayoutEmptyView;

  private View textGoaddView;

  @UiThread
  public ColumnItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The layout ids recyclerView and swipeRefreshLayout fill the fields mRecyclerView and
    // mSwipeRefreshLayout; the error text quotes the id names.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.llayoutEmpty, "field 'llayoutEmpty' and method 'onClick'");
    target.llayoutEmpty = Utils.castView(view, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
    llayoutEmptyView = view;
    // A debouncing listener passes on only the first of several rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textGoadd, "field 'textGoadd' and method 'onClick'");
    target.textGoadd = Utils.castView(view, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    textGoaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the llayoutEmpty listener, this one passes no view, so the handler reached here
        // is not told which view was tapped.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.llayoutEmpty = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;

    // Clearing the listeners drops their captured reference to the fragment.
    llayoutEmptyView.setOnClickListener(null);
    llayoutEmptyView = null;
    textGoaddView.setOnClickListener(null);
    textGoaddView = null;

    this.target = null;
  }
}
