/*
 * Butter Knife binding for ClerkViewActivity: the constructor looks up the title, time, WebView
 * and scroll view by id in the given view, checks each type and stores it on the activity. unbind
 * clears those four fields and then the target. A second call throws, because the target is
 * already null.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ClerkViewActivity_ViewBinding<T extends ClerkViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClerkViewActivity_ViewBinding(T target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.textTitle = Utils.findRequiredViewAsType(view, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(view, R.id.textTime, "field 'textTime'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(view, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.textTime = null;
    target.webview = null;
    target.mScrollView = null;

    // Clearing target last is what makes a repeated unbind fail above.
    this.target = null;
  }
}
