/*
 * Binds ReportDescActivity's textContent, webview and mScrollView to views under source; a missing
 * or wrongly typed view throws during binding. unbind clears the three fields and then target, so
 * calling unbind twice throws IllegalStateException. No click handling is wired, so nothing else
 * needs releasing.
 */
package com.dalrevex.app.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ReportDescActivity_ViewBinding<T extends ReportDescActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportDescActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textContent = null;
    target.webview = null;
    target.mScrollView = null;

    this.target = null;
  }
}
