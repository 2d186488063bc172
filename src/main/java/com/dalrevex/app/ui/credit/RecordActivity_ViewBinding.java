/*
 * Binds RecordActivity's five @BindView fields to views found under a source view and clears them
 * on unbind. The constructor looks each field up by id and class and fails with a message naming
 * the field if the view is missing or of another type. unbind nulls the same fields and then the
 * target.
 */
package com.dalrevex.app.ui.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.llayoutMoney = Utils.findRequiredViewAsType(source, R.id.llayoutMoney, "field 'llayoutMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvIncome = null;
    target.tvType = null;
    target.llayoutMoney = null;

    this.target = null;
  }
}
