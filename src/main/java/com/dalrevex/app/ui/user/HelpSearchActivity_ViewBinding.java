/*
 * Binds HelpSearchActivity's seven view fields from the inflated layout. Debounced taps on btnBack
 * and textSub go to the activity's onViewClicked(View), which distinguishes them by id. The
 * constructor runs on the UI thread with the root view as source. unbind clears the fields and
 * both listeners, and it throws if called a second time.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class HelpSearchActivity_ViewBinding<T extends HelpSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Both click views are held only so that unbind can remove their listeners after the activity's
   * own fields are nulled.
   */
  private View btnBackView;

  private View textSubView;

  @UiThread
  public HelpSearchActivity_ViewBinding(final T activity, View source) {
    this.target = activity;

    activity.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    activity.textMy = Utils.findRequiredViewAsType(source, R.id.textMy, "field 'textMy'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    activity.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores a tap that follows another in quick succession, so a double
    // tap finishes the screen or opens the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed so the shared handler can switch on its id.
        activity.onViewClicked(v);
      }
    });
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.textSub, "field 'textSub' and method 'onViewClicked'");
    activity.textSub = Utils.castView(view1, R.id.textSub, "field 'textSub'", TextView.class);
    textSubView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of a successful unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editSearch = null;
    target.textMy = null;
    target.btnBack = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.textSub = null;
    target.llayoutEmpty = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    textSubView.setOnClickListener(null);
    textSubView = null;

    this.target = null;
  }
}
