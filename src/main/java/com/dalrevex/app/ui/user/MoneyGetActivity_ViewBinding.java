/*
 * Connects MoneyGetActivity's annotated fields and click handler to views in the inflated layout,
 * and undoes that connection in unbind. The constructor finds each required view by id, casts it
 * to the field's type, and stores it on the target. The submit button also gets a listener that
 * calls the target's onClick.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class MoneyGetActivity_ViewBinding<T extends MoneyGetActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View subButtonView;

  @UiThread
  public MoneyGetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textHas = Utils.findRequiredViewAsType(source, R.id.textHas, "field 'textHas'", TextView.class);
    target.textHas2 = Utils.findRequiredViewAsType(source, R.id.textHas2, "field 'textHas2'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.textMoney, "field 'textMoney'", TextView.class);
    target.textMoney2 = Utils.findRequiredViewAsType(source, R.id.textMoney2, "field 'textMoney2'", TextView.class);
    target.editPoint = Utils.findRequiredViewAsType(source, R.id.editPoint, "field 'editPoint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    subButtonView = view;
    // Clicks reach MoneyGetActivity.onClick through ButterKnife's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target reference is cleared at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textHas = null;
    target.textHas2 = null;
    target.textMoney = null;
    target.textMoney2 = null;
    target.editPoint = null;
    target.btnSub = null;

    subButtonView.setOnClickListener(null);
    subButtonView = null;

    this.target = null;
  }
}
