/*
 * Binds ApplyStatusActivity's eight display views by id as typed lookups, with no click listeners.
 * unbind therefore only nulls the target's fields and then the target, and a second unbind throws.
 */
package com.dalrevex.app.ui.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ApplyStatusActivity_ViewBinding<T extends ApplyStatusActivity> implements Unbinder {
  protected T target;

  /**
   * Needs the inflated detail layout as source, on the UI thread. Even the ids named like edit
   * fields are bound as TextView, matching the activity's field types, and a missing id or a
   * mismatched class makes the lookup throw.
   */
  @UiThread
  public ApplyStatusActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", TextView.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.editMoney, "field 'editMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.editNo = Utils.findRequiredViewAsType(source, R.id.editNo, "field 'editNo'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which is reported as an illegal state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvDate = null;
    target.editName = null;
    target.editMoney = null;
    target.tvMoney = null;
    target.editNo = null;
    target.edName = null;
    target.mScrollView = null;

    this.target = null;
  }
}
