/*
 * Connects FavWeiboFragment's annotated fields to views found by ID in the inflated layout, and
 * routes clicks on the empty view to onViewClicked. The constructor performs every lookup at once.
 * unbind reverses this, clearing the fields and the listener so the fragment keeps no views after
 * its layout is gone.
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

public class FavWeiboFragment_ViewBinding<T extends FavWeiboFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View includEmptyView;

  @UiThread
  public FavWeiboFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the ID is missing from the layout, and
    // castView fails with it if the view has another type. Either mismatch therefore surfaces at
    // bind time.
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = Utils.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imageEmpty, "field 'imageEmpty'");
    target.imageEmpty = Utils.castView(view, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textEmpty, "field 'textEmpty'");
    target.textEmpty = Utils.castView(view, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textGoadd, "field 'textGoadd'");
    target.textGoadd = Utils.castView(view, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.includEmpty, "field 'includEmpty' and method 'onViewClicked'");
    target.includEmpty = Utils.castView(view, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
    includEmptyView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // which stops rapid taps from calling onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;
    target.includEmpty = null;

    includEmptyView.setOnClickListener(null);
    includEmptyView = null;

    this.target = null;
  }
}
