/*
 * Binds SettingActivity's llInfo and btnSub by id and routes clicks on both to onClick(View),
 * which switches on the view id. Clicks go through DebouncingOnClickListener, which drops rapid
 * repeats. unbind nulls both fields, detaches both listeners and throws IllegalStateException if
 * called twice.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View viewLlInfo;

  private View viewBtnSub;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if llInfo is missing from source; the message names both the field and the method it
    // triggers.
    view = Utils.findRequiredView(source, R.id.llInfo, "field 'llInfo' and method 'onClick'");
    target.llInfo = Utils.castView(view, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    viewLlInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    viewBtnSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llInfo = null;
    target.btnSub = null;

    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
    viewBtnSub.setOnClickListener(null);
    viewBtnSub = null;

    this.target = null;
  }
}
