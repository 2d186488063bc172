/*
 * Connects AddUnionActivity to its layout. The constructor looks up editUnion, editValidate and
 * btnSub, stores them in the activity's fields and routes their clicks to its onClick; unbind
 * undoes all three steps.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class AddUnionActivity_ViewBinding<T extends AddUnionActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to the clickable views, kept because unbind nulls the activity's fields
   * before it detaches the listeners.
   */
  private View viewEditUnion;

  private View viewEditValidate;

  private View viewBtnSub;

  @UiThread
  public AddUnionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // found view is not a TextView.
    view = Utils.findRequiredView(source, R.id.editUnion, "field 'editUnion' and method 'onClick'");
    target.editUnion = Utils.castView(view, R.id.editUnion, "field 'editUnion'", TextView.class);
    viewEditUnion = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editValidate, "field 'editValidate' and method 'onClick'");
    target.editValidate = Utils.castView(view, R.id.editValidate, "field 'editValidate'", TextView.class);
    viewEditValidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    viewBtnSub = view;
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
    // A second unbind call fails here rather than dereferencing the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editUnion = null;
    target.editValidate = null;
    target.btnSub = null;

    viewEditUnion.setOnClickListener(null);
    viewEditUnion = null;
    viewEditValidate.setOnClickListener(null);
    viewEditValidate = null;
    viewBtnSub.setOnClickListener(null);
    viewBtnSub = null;

    this.target = null;
  }
}
