/*
 * Connects MoneyViewActivity's annotated fields to views in the inflated layout, and sets the back
 * button's click handler. Each required view is found by id, cast to its field type, and stored on
 * the target. Only btnBack gets a listener here, which calls the target's onClick. btnSub is bound
 * as a plain field and gets its listener in MoneyViewActivity.setupBalanceView. unbind nulls every
 * field, removes the back listener, and drops the target.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class MoneyViewActivity_ViewBinding<T extends MoneyViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View backButtonView;

  @UiThread
  public MoneyViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.textNavbarTitle = Utils.findRequiredViewAsType(source, R.id.textNavbarTitle, "field 'textNavbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    backButtonView = view;
    // Back clicks go through ButterKnife's debouncing listener to MoneyViewActivity.onClick, which
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.textBalance, "field 'textBalance'", TextView.class);
    target.textPoint = Utils.findRequiredViewAsType(source, R.id.textPoint, "field 'textPoint'", TextView.class);
    // Only the reference is stored here; no click handling is bound for this button.
    target.btnSub = Utils.findRequiredViewAsType(source, R.id.btnSub, "field 'btnSub'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.textNavbarTitle = null;
    target.btnBack = null;
    target.rlayoutNavbar = null;
    target.textBalance = null;
    target.textPoint = null;
    target.btnSub = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
