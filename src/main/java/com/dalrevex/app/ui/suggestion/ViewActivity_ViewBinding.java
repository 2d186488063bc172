/*
 * Connects ViewActivity's five annotated fields to views in the given hierarchy. It adds no click
 * listeners, because ViewActivity sets its own in bindListener. unbind clears the fields and the
 * target once; a second call throws.
 */
package com.dalrevex.app.ui.suggestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ViewActivity_ViewBinding<T extends ViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ViewActivity_ViewBinding(T target, View view) {
    this.target = target;

    // Each required lookup fails at bind time if the layout lacks the id or gives it another view
    // type.
    target.textContent = Utils.findRequiredViewAsType(view, R.id.textContent, "field 'textContent'", TextView.class);
    target.imageContent = Utils.findRequiredViewAsType(view, R.id.imageContent, "field 'imageContent'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(view, R.id.textTime, "field 'textTime'", TextView.class);
    target.textFeedback = Utils.findRequiredViewAsType(view, R.id.textFeedback, "field 'textFeedback'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(view, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means these bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.textContent = null;
    target.imageContent = null;
    target.textTime = null;
    target.textFeedback = null;
    target.mScrollView = null;

    this.target = null;
  }
}
