/*
 * Looks up SignEditActivity's scroll view and edit field by id in a source view and assigns them
 * to its fields, then clears both again on unbind.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class SignEditActivity_ViewBinding<T extends SignEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is missing.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.editContent = null;

    this.target = null;
  }
}
