/*
 * Binds ShopPayActivity's views by id into its fields and wires btnSub clicks through a
 * DebouncingOnClickListener to the no-argument onClick. unbind clears those fields, detaches the
 * btnSub listener and drops the target. Calling unbind again throws IllegalStateException.
 */
package com.dalrevex.app.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ShopPayActivity_ViewBinding<T extends ShopPayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View btnSubView;

  @UiThread
  public ShopPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textPay = Utils.findRequiredViewAsType(source, R.id.textPay, "field 'textPay'", TextView.class);
    // Each required lookup throws if the id is missing or the view has a different type.
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick takes no View because btnSub is the only view routed to it.
        target.onClick();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.editMoney, "field 'editMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageIcon = null;
    target.textName = null;
    target.textPay = null;
    target.btnSub = null;
    target.mScrollView = null;
    target.editMoney = null;

    btnSubView.setOnClickListener(null);
    btnSubView = null;

    this.target = null;
  }
}
