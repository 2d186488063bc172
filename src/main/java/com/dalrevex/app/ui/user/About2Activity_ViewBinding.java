/*
 * Connects About2Activity's three view fields to the views in a layout and clears them again. Each
 * lookup throws an exception naming the field if its id is missing or the view has a different
 * type.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class About2Activity_ViewBinding<T extends About2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public About2Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textContent = null;
    target.webview = null;
    target.mScrollView = null;

    this.target = null;
  }
}
