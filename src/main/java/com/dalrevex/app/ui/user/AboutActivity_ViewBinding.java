/*
 * Attaches AboutActivity's thirteen view fields to a layout and routes clicks on six of them to
 * its onClick. Each clickable view is looked up once, cast to its field type and kept in a private
 * field so unbind can detach its listener later. Views without a handler are looked up and cast in
 * one step. unbind nulls every target field, removes the listeners and drops the target, and may
 * run only once.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear this view's click listener; the other five private View fields
   * serve the same purpose.
   */
  private View llayoutVersonView;

  private View llayoutDescView;

  private View textTELView;

  private View textWWWView;

  private View btnCancelView;

  private View btnSureView;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in a single call and are not kept for
    // unbind.
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.textVersion, "field 'textVersion'", TextView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    // The description names both the field and onClick, so an exception for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.llayoutVerson, "field 'llayoutVerson' and method 'onClick'");
    target.llayoutVerson = Utils.castView(view, R.id.llayoutVerson, "field 'llayoutVerson'", LinearLayout.class);
    llayoutVersonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once. Each listener passes the clicked view, and onClick
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutDesc, "field 'llayoutDesc' and method 'onClick'");
    target.llayoutDesc = Utils.castView(view, R.id.llayoutDesc, "field 'llayoutDesc'", LinearLayout.class);
    llayoutDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textTEL, "field 'textTEL' and method 'onClick'");
    target.textTEL = Utils.castView(view, R.id.textTEL, "field 'textTEL'", TextView.class);
    textTELView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textWX has no click handler, so only the field is set.
    target.textWX = Utils.findRequiredViewAsType(source, R.id.textWX, "field 'textWX'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textWWW, "field 'textWWW' and method 'onClick'");
    target.textWWW = Utils.castView(view, R.id.textWWW, "field 'textWWW'", TextView.class);
    textWWWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llayoutDialog = Utils.findRequiredViewAsType(source, R.id.llayoutDialog, "field 'llayoutDialog'", LinearLayout.class);
    target.textVersionCode = Utils.findRequiredViewAsType(source, R.id.textVersionCode, "field 'textVersionCode'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textVersion = null;
    target.textTip = null;
    target.llayoutVerson = null;
    target.llayoutDesc = null;
    target.textTEL = null;
    target.textWX = null;
    target.textWWW = null;
    target.mScrollView = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.llayoutDialog = null;
    target.textVersionCode = null;
    target.textDesc = null;

    // Each listener captured target, so removing them stops these views from keeping the activity
    // reachable after unbind.
    llayoutVersonView.setOnClickListener(null);
    llayoutVersonView = null;
    llayoutDescView.setOnClickListener(null);
    llayoutDescView = null;
    textTELView.setOnClickListener(null);
    textTELView = null;
    textWWWView.setOnClickListener(null);
    textWWWView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
