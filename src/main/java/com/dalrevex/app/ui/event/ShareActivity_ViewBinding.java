/*
 * Wires ShareActivity to its layout. It finds four required views in source by id and assigns them
 * to the target's fields. It also gives imageContent and btnSub debounced click listeners that
 * call target.onClick. unbind nulls those fields, detaches both listeners and clears target;
 * calling it a second time throws IllegalStateException.
 */
package com.dalrevex.app.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View btnSubView;

  private View imageContentView;

  @UiThread
  public ShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.llayoutImages = Utils.findRequiredViewAsType(source, R.id.llayoutImages, "field 'llayoutImages'", LinearLayout.class);
    // Fails with the given description if source lacks this id, so a layout missing the view is
    // caught at bind time.
    view = Utils.findRequiredView(source, R.id.imageContent, "field 'imageContent' and method 'onClick'");
    target.imageContent = Utils.castView(view, R.id.imageContent, "field 'imageContent'", ImageView.class);
    imageContentView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editContent = null;
    target.llayoutImages = null;
    target.imageContent = null;
    target.btnSub = null;

    // Removing the listeners stops the views from calling back into the unbound activity.
    imageContentView.setOnClickListener(null);
    imageContentView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;

    this.target = null;
  }
}
