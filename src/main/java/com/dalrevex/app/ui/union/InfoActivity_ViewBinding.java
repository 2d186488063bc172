/*
 * Connects InfoActivity's textDesc and mScrollView fields to views found by id in source; unbind
 * clears both fields and the target. Construction fails if either id is missing, and unbind may
 * run only once.
 */
package com.dalrevex.app.ui.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class InfoActivity_ViewBinding<T extends InfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textDesc = null;
    target.mScrollView = null;

    this.target = null;
  }
}
