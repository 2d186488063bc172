/*
 * Binds UnionSetActivity's layout views to its fields by id, failing fast when a required view is
 * missing or of the wrong type. Both buttons get debounced click listeners that forward to
 * onViewClicked, and their views are kept so unbind can detach those listeners. unbind reverses
 * every assignment and may run only once.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class UnionSetActivity_ViewBinding<T extends UnionSetActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener later.
   */
  private View subView;

  private View addressView;

  @UiThread
  public UnionSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.editNum, "field 'editNum'", EditText.class);
    target.editNum2 = Utils.findRequiredViewAsType(source, R.id.editNum2, "field 'editNum2'", EditText.class);
    target.editCity = Utils.findRequiredViewAsType(source, R.id.editCity, "field 'editCity'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    subView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnAddress, "field 'btnAddress' and method 'onViewClicked'");
    target.btnAddress = Utils.castView(view, R.id.btnAddress, "field 'btnAddress'", Button.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws, so each binding unbinds at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPre = null;
    target.editNum = null;
    target.editNum2 = null;
    target.editCity = null;
    target.editAddress = null;
    target.btnSub = null;
    target.mScrollView = null;
    target.btnAddress = null;

    // Listeners are detached before the view references are dropped, so the buttons no longer call
    // into the activity.
    subView.setOnClickListener(null);
    subView = null;
    addressView.setOnClickListener(null);
    addressView = null;

    this.target = null;
  }
}
