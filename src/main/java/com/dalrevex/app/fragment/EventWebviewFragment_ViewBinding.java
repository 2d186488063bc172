/*
 * Binds EventWebviewFragment's webview by id from the inflated view. The view is required, so a
 * layout without it fails here. unbind nulls the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class EventWebviewFragment_ViewBinding<T extends EventWebviewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EventWebviewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
