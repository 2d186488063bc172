/*
 * Connects a BuyActivity to its inflated layout. The constructor assigns every @BindView field by
 * id and routes clicks on btnAgree, textDesc and btnRegister to target.onViewClicked, which then
 * dispatches on the view id. The three clickable views are also kept in private fields so that
 * unbind can detach their listeners after nulling the activity's fields. unbind may run only once
 * per binding.
 */
package com.dalrevex.app.ui.credit;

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

public class BuyActivity_ViewBinding<T extends BuyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately because unbind nulls the activity's fields before it removes the listeners
   * from these views.
   */
  private View btnAgreeView;
  private View textDescView;
  private View btnRegisterView;

  /**
   * Each required lookup throws if the id is absent or the view has the wrong type, so a layout
   * missing any of these six views fails here rather than at first use.
   */
  @UiThread
  public BuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // The debouncing listener suppresses a repeat click that arrives before the main thread runs
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textDesc, "field 'textDesc' and method 'onViewClicked'");
    target.textDesc = Utils.castView(view, R.id.textDesc, "field 'textDesc'", TextView.class);
    textDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvDate = null;
    target.btnAgree = null;
    target.textDesc = null;
    target.btnRegister = null;
    target.mScrollView = null;

    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    textDescView.setOnClickListener(null);
    textDescView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    this.target = null;
  }
}
