/*
 * Generated ButterKnife binder for ScanLoginActivity. Its constructor, run by ButterKnife.bind,
 * looks up seven views in the activity's layout, stores them in the activity's fields and routes
 * clicks on four of them to the activity's single onClick. The four clickable views are also kept
 * here, so that unbind can detach their listeners before it drops every reference.
 */
package com.dalrevex.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ScanLoginActivity_ViewBinding<T extends ScanLoginActivity> implements Unbinder {
  protected T target;

  private View viewBtnLogin;

  private View viewBtnCancal;

  private View viewBtnSure;

  private View viewLlayoutTip;

  @UiThread
  public ScanLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and the description string names the field
    // and method in that error. The cast below throws in the same way if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap on the login button sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancal, "field 'btnCancal' and method 'onClick'");
    target.btnCancal = Utils.castView(view, R.id.btnCancal, "field 'btnCancal'", Button.class);
    viewBtnCancal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views have no click handler, so no view reference is kept for them.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    target.textTip2 = Utils.findRequiredViewAsType(source, R.id.textTip2, "field 'textTip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutTip, "field 'llayoutTip' and method 'onClick'");
    target.llayoutTip = Utils.castView(view, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
    viewLlayoutTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogin = null;
    target.btnCancal = null;
    target.imageIcon = null;
    target.textTip = null;
    target.textTip2 = null;
    target.btnSure = null;
    target.llayoutTip = null;

    // Each anonymous listener holds target, so leaving them attached would keep the activity
    // reachable from its views.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnCancal.setOnClickListener(null);
    viewBtnCancal = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewLlayoutTip.setOnClickListener(null);
    viewLlayoutTip = null;

    this.target = null;
  }
}
