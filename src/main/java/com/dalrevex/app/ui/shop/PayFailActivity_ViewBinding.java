/*
 * Binds PayFailActivity's four view fields to the layout and routes clicks on btnBack3 and btnSub
 * to its onClick method. The two clickable views are also stored here so unbind can remove their
 * listeners after nulling the target's fields, then clear target so a second call throws.
 */
package com.dalrevex.app.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class PayFailActivity_ViewBinding<T extends PayFailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from this exact view after target.btnBack is nulled.
   */
  private View btnBackClickView;

  private View btnSubClickView;

  @UiThread
  public PayFailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", TextView.class);
    // The id btnBack3 fills the field btnBack; the error text names the field and the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.btnBack3, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack3, "field 'btnBack'", Button.class);
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textDesc = null;
    target.btnBack = null;
    target.btnSub = null;
    target.mScrollView = null;

    // Removing the listeners drops each view's reference to the activity through the anonymous
    // listener.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnSubClickView.setOnClickListener(null);
    btnSubClickView = null;

    this.target = null;
  }
}
