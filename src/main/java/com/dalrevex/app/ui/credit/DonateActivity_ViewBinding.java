/*
 * Connects a DonateActivity to its inflated layout by assigning each of its thirteen view fields
 * by id. Only tvType, tvType3 and btnSub get click listeners, and each forwards the click to
 * target.onViewClicked, which decides what to do from the view id. Those three views are also
 * remembered here so that unbind can remove their listeners. unbind then clears everything and may
 * run only once.
 */
package com.dalrevex.app.ui.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class DonateActivity_ViewBinding<T extends DonateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept because unbind nulls the activity's fields before removing listeners from these three
   * views.
   */
  private View tvTypeView;
  private View tvType3View;
  private View btnSubView;

  /**
   * target is final because the listeners below capture it; they keep calling onViewClicked on
   * that activity until unbind clears them.
   */
  @UiThread
  public DonateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views use a plain lookup followed by a typed cast, so the same View reference can
    // also receive the listener; plain fields use the combined typed lookup.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup order carries no meaning, but any id absent from the layout makes the constructor
    // throw before later fields are set.
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tvType2, "field 'tvType2'", TextView.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.editMoney, "field 'editMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvType3, "field 'tvType3' and method 'onViewClicked'");
    target.tvType3 = Utils.castView(view, R.id.tvType3, "field 'tvType3'", TextView.class);
    tvType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tvType4, "field 'tvType4'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.llayoutMoney = Utils.findRequiredViewAsType(source, R.id.llayoutMoney, "field 'llayoutMoney'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textNo = Utils.findRequiredViewAsType(source, R.id.textNo, "field 'textNo'", TextView.class);
    target.llayoutTip = Utils.findRequiredViewAsType(source, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvType2 = null;
    target.editMoney = null;
    target.tvType3 = null;
    target.tvType4 = null;
    target.editName = null;
    target.llayoutMoney = null;
    target.tvTip = null;
    target.btnSub = null;
    target.textName = null;
    target.textNo = null;
    target.llayoutTip = null;
    target.mScrollView = null;

    // Listeners come off after the fields are nulled, using the saved view references, so the
    // views no longer hold the activity.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvType3View.setOnClickListener(null);
    tvType3View = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;

    this.target = null;
  }
}
