/*
 * Binds HelpMyActivity's layout views into its fields and sends debounced taps on textSub to the
 * activity's no-argument onViewClicked. The constructor runs on the UI thread and takes the
 * inflated root as source. unbind reverses each assignment and can run only once.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class HelpMyActivity_ViewBinding<T extends HelpMyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener, since the activity's textSub field is
   * cleared separately.
   */
  private View textSubView;

  @UiThread
  public HelpMyActivity_ViewBinding(final T activity, View source) {
    this.target = activity;

    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    View view;
    // Each required lookup throws if the id is absent from source, and this description, naming
    // both the field and the bound method, is used in that error.
    view = Utils.findRequiredView(source, R.id.textSub, "field 'textSub' and method 'onViewClicked'");
    activity.textSub = Utils.castView(view, R.id.textSub, "field 'textSub'", TextView.class);
    textSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
    activity.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target at its end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.textSub = null;
    target.llayoutEmpty = null;

    textSubView.setOnClickListener(null);
    textSubView = null;

    this.target = null;
  }
}
