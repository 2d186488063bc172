/*
 * Binds ReportActivity's rows container, scroll view and submit button, and routes the button's
 * clicks to onClick through a listener that drops rapid repeat clicks. unbind clears these fields
 * and the listener, and throws if called a second time.
 */
package com.dalrevex.app.ui.weibo;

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

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the submit button's listener after the activity's btnSub field is
   * nulled.
   */
  private View btnSubView;

  @UiThread
  public ReportActivity_ViewBinding(final T activity, View source) {
    this.target = activity;

    View view;
    activity.llayoutAll = Utils.findRequiredViewAsType(source, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    activity.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick();
      }
    });
    activity.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llayoutAll = null;
    target.btnSub = null;
    target.mScrollView = null;

    btnSubView.setOnClickListener(null);
    btnSubView = null;

    this.target = null;
  }
}
