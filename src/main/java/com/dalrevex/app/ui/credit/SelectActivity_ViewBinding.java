/*
 * Assigns SelectActivity's two layout fields from views found by id under the source view,
 * throwing if either is missing or of another type. unbind nulls them and the target.
 */
package com.dalrevex.app.ui.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class SelectActivity_ViewBinding<T extends SelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llayoutAll = Utils.findRequiredViewAsType(source, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
    target.llayoutAll2 = Utils.findRequiredViewAsType(source, R.id.llayoutAll2, "field 'llayoutAll2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llayoutAll = null;
    target.llayoutAll2 = null;

    this.target = null;
  }
}
