/*
 * Binds HomePageActivity's list, refresh layout, bottom bar and confirm button from a source view
 * tree into the activity's fields, and routes the button's clicks to onViewClicked through a
 * listener that drops rapid repeat clicks. Each lookup is required, so a layout missing any of
 * these ids fails here in the constructor. unbind reverses the work: it nulls the fields and
 * detaches the listener so the activity no longer holds the views.
 */
package com.dalrevex.app.ui.weibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class HomePageActivity_ViewBinding<T extends HomePageActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the activity's btnSure field so unbind can still reach the view to remove its
   * listener after that field is nulled.
   */
  private View btnSureView;

  @UiThread
  public HomePageActivity_ViewBinding(final T activity, View source) {
    this.target = activity;

    View view;
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    activity.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
    activity.llayoutBottom = Utils.findRequiredViewAsType(source, R.id.llayoutBottom, "field 'llayoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is only null after a previous unbind, so a second call throws instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnSure = null;
    target.llayoutBottom = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
