/*
 * Finds HeartWordSubActivity's title, content and submit views by id in the given source and
 * assigns them to its fields. Submit clicks go to the no-argument onViewClicked through a
 * debouncing listener. unbind reverses all of it.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class HeartWordSubActivity_ViewBinding<T extends HeartWordSubActivity> implements Unbinder {
  protected T target;

  private View btnSubView;

  @UiThread
  public HeartWordSubActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.edTitle = Utils.findRequiredViewAsType(source, R.id.edTitle, "field 'edTitle'", EditText.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.edContent, "field 'edContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    // The view is kept so unbind can remove the click listener after the target's field is nulled.
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edTitle = null;
    target.edContent = null;
    target.btnSub = null;

    btnSubView.setOnClickListener(null);
    btnSubView = null;

    this.target = null;
  }
}
