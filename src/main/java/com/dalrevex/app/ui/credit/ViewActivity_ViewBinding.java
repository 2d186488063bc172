/*
 * Finds the views of a ViewActivity under a given root view and writes them into the activity's
 * fields. Clicks on eight of those views are sent to the activity's single onViewClicked method.
 * The constructor does every lookup at once, so the layout must already be inflated under source,
 * and a lookup fails with an exception if its id is missing or the view has another type. unbind
 * undoes all of this: it nulls the activity's fields, detaches the click listeners and drops the
 * target, after which a second unbind throws.
 */
package com.dalrevex.app.ui.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class ViewActivity_ViewBinding<T extends ViewActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is also kept here, uncast and apart from the activity's typed field, so
   * unbind can still reach it to remove its listener after the activity's fields are nulled.
   */
  private View viewTvLook;

  private View viewImageBuy;

  private View viewImageShare;

  private View viewTvAuto;

  private View viewTvHistory;

  private View viewIvOpen;

  private View viewLlOpen;

  private View viewLlayoutTip;

  @UiThread
  public ViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: the view is looked up once, cast into the activity's field,
    // then stored in a private field and given a listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.tvLook, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tvLook, "field 'tvLook'", TextView.class);
    viewTvLook = view;
    // Every listener here calls the same onViewClicked with the clicked view, so the activity must
    // tell the eight sources apart by view id. DebouncingOnClickListener ignores a click that
    // comes immediately after one it has just passed on, so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBuy, "field 'imageBuy' and method 'onViewClicked'");
    target.imageBuy = Utils.castView(view, R.id.imageBuy, "field 'imageBuy'", ImageView.class);
    viewImageBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageShare, "field 'imageShare' and method 'onViewClicked'");
    target.imageShare = Utils.castView(view, R.id.imageShare, "field 'imageShare'", ImageView.class);
    viewImageShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAuto, "field 'tvAuto' and method 'onViewClicked'");
    target.tvAuto = Utils.castView(view, R.id.tvAuto, "field 'tvAuto'", TextView.class);
    viewTvAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    
    view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOpen, "field 'ivOpen' and method 'onViewClicked'");
    target.ivOpen = Utils.castView(view, R.id.ivOpen, "field 'ivOpen'", ImageView.class);
    viewIvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOpen, "field 'llOpen' and method 'onViewClicked'");
    target.llOpen = Utils.castView(view, R.id.llOpen, "field 'llOpen'", LinearLayout.class);
    viewLlOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutTip, "field 'llayoutTip' and method 'onViewClicked'");
    target.llayoutTip = Utils.castView(view, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
    viewLlayoutTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listener, so they are looked up and cast in one step and need no
    // private copy.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tvGet, "field 'tvGet'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field itself is cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity no longer holds views of a layout it has stopped using; any later
    // call through one of these fields throws NullPointerException.
    target.tvName = null;
    target.llayout = null;
    target.imageIcon = null;
    target.tvLook = null;
    target.imageBuy = null;
    target.tvBuy = null;
    target.imageShare = null;
    target.tvShare = null;
    target.tvAuto = null;
    target.tvHistory = null;
    target.ivOpen = null;
    target.llOpen = null;
    target.llayoutTip = null;
    target.mScrollView = null;
    target.tvGet = null;
    target.tvNum = null;
    target.tvPay = null;
    target.tvTime = null;

    // Each listener captured target, so removing it breaks the link from the view back to the
    // activity. The private field is nulled only after its listener is removed.
    viewTvLook.setOnClickListener(null);
    viewTvLook = null;
    viewImageBuy.setOnClickListener(null);
    viewImageBuy = null;
    viewImageShare.setOnClickListener(null);
    viewImageShare = null;
    viewTvAuto.setOnClickListener(null);
    viewTvAuto = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewIvOpen.setOnClickListener(null);
    viewIvOpen = null;
    viewLlOpen.setOnClickListener(null);
    viewLlOpen = null;
    viewLlayoutTip.setOnClickListener(null);
    viewLlayoutTip = null;

    // Marks the binding as cleared, so the check at the top rejects another call.
    this.target = null;
  }
}
