/*
 * Binds UserLoginActivity's views for ButterKnife. The constructor looks up each required view by
 * id, assigns it to the matching target field and attaches a DebouncingOnClickListener to the four
 * buttons, each forwarding to target.onClick(View). unbind reverses this by nulling the fields,
 * detaching the listeners and clearing the target, so a second call throws.
 */
package com.dalrevex.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept separately so unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  private View btnGetCodeView;
  private View btnLoginView;
  private View btnRegisterView;
  private View btnBackView;

  @UiThread
  public UserLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes this throw with a message naming the field,
    // so layout and field declarations must stay in step.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    View view;
    // Each button is looked up once, then cast and stored, so the same view serves as both the
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // The debouncing wrapper ignores clicks that follow one another too quickly, so a double tap
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editValidate = Utils.findRequiredViewAsType(source, R.id.editValidate, "field 'editValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", TextView.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.textCode, "field 'textCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPhone = null;
    target.btnGetCode = null;
    target.editValidate = null;
    target.btnLogin = null;
    target.textPhone = null;
    target.textCode = null;
    target.btnRegister = null;
    target.btnBack = null;
    target.rlayoutNavbar = null;

    // Clearing listeners drops the anonymous listeners' references to the target, so the views no
    // longer hold the activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
