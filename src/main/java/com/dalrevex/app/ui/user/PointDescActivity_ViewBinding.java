/*
 * Connects PointDescActivity's textDesc and mScrollView fields to the views with those ids,
 * failing at bind time if either is missing or of the wrong type. unbind nulls both fields and the
 * target, so a second call throws.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class PointDescActivity_ViewBinding<T extends PointDescActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PointDescActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textDesc = null;
    target.mScrollView = null;

    this.target = null;
  }
}
