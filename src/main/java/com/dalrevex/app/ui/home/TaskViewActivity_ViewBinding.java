/*
 * Connects an existing TaskViewActivity to the views under a source view. The constructor looks up
 * each required view by id, assigns it to the activity's fields, and wires the btnSure click to
 * onViewClicked. unbind reverses all of this: it clears the fields, detaches the click listener
 * and drops the target. Once unbind has run, the binding can't be used again.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class TaskViewActivity_ViewBinding<T extends TaskViewActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button view apart from the target's field so unbind can still reach it to remove the
   * listener after target.btnSure is nulled.
   */
  private View btnSureView;

  @UiThread
  public TaskViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.textType, "field 'textType'", TextView.class);
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout, "field 'rlayout'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The button is fetched untyped and then cast because the same view is needed both as a typed
    // field and as the holder of the click listener.
    View view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst
    // instead of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llayoutBottom = Utils.findRequiredViewAsType(source, R.id.llayoutBottom, "field 'llayoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.textTime = null;
    target.textContent = null;
    target.textType = null;
    target.rlayout = null;
    target.mScrollView = null;
    target.webview = null;
    target.btnSure = null;
    target.llayoutBottom = null;

    // The listener captures target, so it is removed here; otherwise the button would keep the
    // activity reachable after unbind.
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
