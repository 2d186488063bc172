/*
 * Wires ApplyActivity's form views to its fields. tvDate and btnSub are looked up, kept privately
 * and given debouncing listeners that call onViewClicked with the tapped view; the other views are
 * plain typed lookups. unbind reverses this once. The private copies let it remove the two
 * listeners after the target's fields are nulled, and a second call throws because the target is
 * already cleared.
 */
package com.dalrevex.app.ui.credit;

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

public class ApplyActivity_ViewBinding<T extends ApplyActivity> implements Unbinder {
  protected T target;

  private View viewTvDate;

  private View viewBtnSub;

  /**
   * Must run on the UI thread with the inflated layout as source. If any of the eight ids is
   * missing, or bound to a view of another class, the lookup throws.
   */
  @UiThread
  public ApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.editMoney, "field 'editMoney'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.editNo = Utils.findRequiredViewAsType(source, R.id.editNo, "field 'editNo'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    viewBtnSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled listener
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.editName = null;
    target.editMoney = null;
    target.tvMoney = null;
    target.editNo = null;
    target.edName = null;
    target.btnSub = null;
    target.mScrollView = null;

    // The listeners are cleared through the private copies, since the target fields above are
    // already null.
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewBtnSub.setOnClickListener(null);
    viewBtnSub = null;

    this.target = null;
  }
}
