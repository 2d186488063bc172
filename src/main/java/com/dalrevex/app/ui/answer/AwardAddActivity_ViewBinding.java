/*
 * Butter Knife binding for AwardAddActivity. The constructor stores each required view in its
 * field. For imageIcon, btnSub, btnSub2 and llayoutTip it also attaches click listeners that
 * forward to the activity's onClick methods, and it keeps those four views so unbind can detach
 * the listeners. The lookups throw if an id is missing or has the wrong type.
 */
package com.dalrevex.app.ui.answer;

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

public class AwardAddActivity_ViewBinding<T extends AwardAddActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields exist only so unbind can remove the listeners set in the constructor.
   */
  private View viewImageIcon;

  private View viewBtnSub;

  private View viewLlayoutTip;

  private View viewBtnSub2;

  @UiThread
  public AwardAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageIcon, "field 'imageIcon' and method 'onClick'");
    target.imageIcon = Utils.castView(view, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    viewImageIcon = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", EditText.class);
    target.textShopName = Utils.findRequiredViewAsType(source, R.id.textShopName, "field 'textShopName'", EditText.class);
    target.textShopTel = Utils.findRequiredViewAsType(source, R.id.textShopTel, "field 'textShopTel'", EditText.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", EditText.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    viewBtnSub = view;
    // A debounced tap on btnSub runs the validation and submit branch of onClick(View) once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imageTip = Utils.findRequiredViewAsType(source, R.id.imageTip, "field 'imageTip'", ImageView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    target.textTip2 = Utils.findRequiredViewAsType(source, R.id.textTip2, "field 'textTip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSub2, "field 'btnSub2', method 'onClick', and method 'onClick'");
    target.btnSub2 = Utils.castView(view, R.id.btnSub2, "field 'btnSub2'", Button.class);
    viewBtnSub2 = view;
    // btnSub2 carries two bound methods, so one click calls both, in the order shown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutTip, "field 'llayoutTip' and method 'onClick'");
    target.llayoutTip = Utils.castView(view, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
    viewLlayoutTip = view;
    // onClick(View) has no case for llayoutTip's id, so these clicks reach default and change
    // nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.textInfo, "field 'textInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageIcon = null;
    target.textName = null;
    target.textShopName = null;
    target.textShopTel = null;
    target.textAddress = null;
    target.textDesc = null;
    target.btnSub = null;
    target.imageTip = null;
    target.textTip = null;
    target.textTip2 = null;
    target.btnSub2 = null;
    target.llayoutTip = null;
    target.textInfo = null;

    // Removing the listeners stops them from calling into the activity after unbinding.
    viewImageIcon.setOnClickListener(null);
    viewImageIcon = null;
    viewBtnSub.setOnClickListener(null);
    viewBtnSub = null;
    viewBtnSub2.setOnClickListener(null);
    viewBtnSub2 = null;
    viewLlayoutTip.setOnClickListener(null);
    viewLlayoutTip = null;

    // Clearing target makes any further unbind call fail the null check above.
    this.target = null;
  }
}
