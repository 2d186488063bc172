/*
 * Binds ReportSubActivity's five view fields under source and routes clicks on four of them
 * (textType, imageContent, btnSub and rlayoutCategory) to the target's single onClick.
 * llayoutCategory is bound without a listener because its rows are created later with their own
 * handlers. Any missing or wrongly typed id throws during binding. unbind nulls the target's
 * fields, then removes listeners through the raw views saved here, then clears target; a second
 * call throws.
 */
package com.dalrevex.app.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ReportSubActivity_ViewBinding<T extends ReportSubActivity> implements Unbinder {
  protected T target;

  /**
   * Raw references to the four clickable views, which unbind needs after the target's own fields
   * have been nulled.
   */
  private View textTypeView;

  private View imageContentView;

  private View btnSubView;

  private View rlayoutCategoryView;

  @UiThread
  public ReportSubActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textType, "field 'textType' and method 'onClick'");
    target.textType = Utils.castView(view, R.id.textType, "field 'textType'", TextView.class);
    textTypeView = view;
    // Every listener passes clickedView to target.onClick, whose switch on the view id picks the
    // action. The debouncing listener ignores further clicks on any debounced view until its
    // posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageContent, "field 'imageContent' and method 'onClick'");
    target.imageContent = Utils.castView(view, R.id.imageContent, "field 'imageContent'", ImageView.class);
    imageContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Only a container for category rows, so it gets no click listener.
    target.llayoutCategory = Utils.findRequiredViewAsType(source, R.id.llayoutCategory, "field 'llayoutCategory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlayoutCategory, "field 'rlayoutCategory' and method 'onClick'");
    target.rlayoutCategory = Utils.castView(view, R.id.rlayoutCategory, "field 'rlayoutCategory'", RelativeLayout.class);
    rlayoutCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textType = null;
    target.imageContent = null;
    target.btnSub = null;
    target.llayoutCategory = null;
    target.rlayoutCategory = null;

    // Detaching listeners through these saved views stops each view from keeping the target alive
    // through the final target its listener captured.
    textTypeView.setOnClickListener(null);
    textTypeView = null;
    imageContentView.setOnClickListener(null);
    imageContentView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    rlayoutCategoryView.setOnClickListener(null);
    rlayoutCategoryView = null;

    this.target = null;
  }
}
