/*
 * Binds UserShareActivity's imageCode and btnShare for ButterKnife, and routes share-button clicks
 * through a debouncing listener to the no-argument onClick. unbind nulls both fields, detaches the
 * listener and clears the target, so a second call throws.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class UserShareActivity_ViewBinding<T extends UserShareActivity> implements Unbinder {
  protected T target;

  private View btnShareView;

  @UiThread
  public UserShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageCode = Utils.findRequiredViewAsType(source, R.id.imageCode, "field 'imageCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's handler takes no view, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageCode = null;
    target.btnShare = null;

    btnShareView.setOnClickListener(null);
    btnShareView = null;

    this.target = null;
  }
}
