/*
 * Finds ReportActivity's editContent and mScrollView by id under source and stores them in its
 * fields. Each lookup throws when the view is missing or has the wrong type. unbind clears both
 * fields and the target.
 */
package com.dalrevex.app.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editContent = null;
    target.mScrollView = null;

    this.target = null;
  }
}
