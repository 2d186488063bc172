/*
 * Connects SubViewActivity's annotated fields to views in the given hierarchy. Clicks on the
 * image, submit and confirm views are routed to the activity's single onClick, which tells them
 * apart by view id. The constructor fills every field and listener. unbind undoes all of it once;
 * a second call throws.
 */
package com.dalrevex.app.ui.suggestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class SubViewActivity_ViewBinding<T extends SubViewActivity> implements Unbinder {
  protected T target;

  /**
   * These three clickable views are kept so that unbind can detach their listeners after the
   * target's fields have been cleared.
   */
  private View imageContentView;

  private View btnSubView;

  private View btnSureView;

  @UiThread
  public SubViewActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View clickable;
    // A "required" lookup fails when the id is missing from the layout or has another type. The
    // description string is used in that error.
    target.editContent = Utils.findRequiredViewAsType(view, R.id.editContent, "field 'editContent'", EditText.class);
    // The same view serves both as the imageContent field and as a click source, so it is looked
    // up once and cast separately.
    clickable = Utils.findRequiredView(view, R.id.imageContent, "field 'imageContent' and method 'onClick'");
    target.imageContent = Utils.castView(clickable, R.id.imageContent, "field 'imageContent'", ImageView.class);
    imageContentView = clickable;
    // Clicks that come in quick succession are dropped, which limits duplicate onClick calls.
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    clickable = Utils.findRequiredView(view, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(clickable, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textNum = Utils.findRequiredViewAsType(view, R.id.textNum, "field 'textNum'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(view, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.textTip = Utils.findRequiredViewAsType(view, R.id.textTip, "field 'textTip'", TextView.class);
    target.textTip2 = Utils.findRequiredViewAsType(view, R.id.textTip2, "field 'textTip2'", TextView.class);
    clickable = Utils.findRequiredView(view, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(clickable, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutTip = Utils.findRequiredViewAsType(view, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.editContent = null;
    target.imageContent = null;
    target.btnSub = null;
    target.textNum = null;
    target.imageIcon = null;
    target.textTip = null;
    target.textTip2 = null;
    target.btnSure = null;
    target.llayoutTip = null;

    // The listeners hold a reference to the target, so they are removed here as well as being
    // dropped from the fields.
    imageContentView.setOnClickListener(null);
    imageContentView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
