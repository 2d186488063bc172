/*
 * Connects a ShopViewActivity to the views of its inflated layout. The constructor looks up each
 * view by id in the source view, casts it to the type the activity field expects, and stores it on
 * the activity. It also wires four clickable views to the activity's onClick(View). The binder
 * keeps its own references to those four views so unbind() can later detach their listeners.
 * unbind() may run only once: it clears every bound field on the activity, removes the listeners,
 * then drops the target so a second call fails.
 */
package com.dalrevex.app.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;
import com.youth.banner.Banner;

public class ShopViewActivity_ViewBinding<T extends ShopViewActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared at the very end of
   * unbind(), which is how a repeated unbind() is detected.
   */
  protected T target;

  /**
   * Kept apart from the activity's own field because unbind() nulls the activity fields first and
   * still needs this view to remove its click listener; viewFav, btnPay and btnMore follow the
   * same pattern.
   */
  private View viewTel;

  private View viewFav;

  private View btnPay;

  private View btnMore;

  @UiThread
  public ShopViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlayoutBannar = Utils.findRequiredViewAsType(source, R.id.rlayoutBannar, "field 'rlayoutBannar'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.textTime2 = Utils.findRequiredViewAsType(source, R.id.textTime2, "field 'textTime2'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    // viewTel and viewFav are stored as plain View, so no cast is needed; btnPay and btnMore below
    // are cast to TextView with castView after the lookup.
    view = Utils.findRequiredView(source, R.id.viewTel, "field 'viewTel' and method 'onClick'");
    target.viewTel = view;
    viewTel = view;
    // The debouncing listener ignores further clicks until its reset, posted to the main thread,
    // has run, so a quick double tap does not call onClick twice. All four clickable views call
    // the same target.onClick(v), which must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFav, "field 'viewFav' and method 'onClick'");
    target.viewFav = view;
    viewFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", TextView.class);
    btnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textCommentNum = Utils.findRequiredViewAsType(source, R.id.textCommentNum, "field 'textCommentNum'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.image5, "field 'image5'", ImageView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.llayoutComment = Utils.findRequiredViewAsType(source, R.id.llayoutComment, "field 'llayoutComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onClick'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", TextView.class);
    btnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnNull = Utils.findRequiredViewAsType(source, R.id.btnNull, "field 'btnNull'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() reaches this point with target already null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlayoutBannar = null;
    target.banner = null;
    target.imageIcon = null;
    target.textName = null;
    target.textDesc = null;
    target.textTime = null;
    target.textTime2 = null;
    target.textAddress = null;
    target.llayout = null;
    target.viewTel = null;
    target.viewFav = null;
    target.btnPay = null;
    target.textCommentNum = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.textComment = null;
    target.recyclerView = null;
    target.cardView = null;
    target.llayoutComment = null;
    target.btnMore = null;
    target.btnNull = null;
    target.mScrollView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity through the captured target.
    viewTel.setOnClickListener(null);
    viewTel = null;
    viewFav.setOnClickListener(null);
    viewFav = null;
    btnPay.setOnClickListener(null);
    btnPay = null;
    btnMore.setOnClickListener(null);
    btnMore = null;

    // Cleared only after all other work, so the guard above rejects any later call.
    this.target = null;
  }
}
