/*
 * Binds CategoryActivity's list layout, scroll view, confirm button and bottom bar from the
 * inflated view tree, and routes confirm-button clicks to the activity's no-argument onClick().
 * unbind() reverses this: it nulls the four view fields, detaches the click listener and drops the
 * target, after which a second unbind() throws.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class CategoryActivity_ViewBinding<T extends CategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener from the button view after the activity's field
   * is nulled.
   */
  private View viewBtnSure;

  @UiThread
  public CategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // Looked up as a plain View first so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.llayoutButtom = Utils.findRequiredViewAsType(source, R.id.llayoutButtom, "field 'llayoutButtom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llayoutList = null;
    target.mScrollView = null;
    target.btnSure = null;
    target.llayoutButtom = null;

    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;

    this.target = null;
  }
}
