/*
 * Binds PublishActivity's text fields, scroll view, image strip and column controls into its
 * fields, and attaches click listeners that drop rapid repeat clicks. The image-add view calls
 * onClick, while textVip, imageSelect and llayoutVip all call onViewClicked with the clicked view,
 * which then switches on its id. Every lookup is required, so a layout lacking any of these ids
 * fails in the constructor rather than later. unbind nulls each bound field and detaches the four
 * listeners, and a second call to it throws.
 */
package com.dalrevex.app.ui.weibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevex.app.R;

public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  protected T target;

  /**
   * The four views that get listeners are kept here so unbind can clear their listeners after the
   * activity's matching fields are nulled.
   */
  private View imageContentView;

  private View textVipView;

  private View imageSelectView;

  private View llayoutVipView;

  @UiThread
  public PublishActivity_ViewBinding(final T activity, View source) {
    this.target = activity;

    View view;
    activity.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    activity.editLink = Utils.findRequiredViewAsType(source, R.id.editLink, "field 'editLink'", EditText.class);
    activity.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    activity.llayoutImages = Utils.findRequiredViewAsType(source, R.id.llayoutImages, "field 'llayoutImages'", LinearLayout.class);
    // Looked up as a plain View first so that one reference serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.imageContent, "field 'imageContent' and method 'onClick'");
    activity.imageContent = Utils.castView(view, R.id.imageContent, "field 'imageContent'", ImageView.class);
    imageContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textVip, "field 'textVip' and method 'onViewClicked'");
    activity.textVip = Utils.castView(view, R.id.textVip, "field 'textVip'", TextView.class);
    textVipView = view;
    // Passing v on to onViewClicked lets that method tell the three sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSelect, "field 'imageSelect' and method 'onViewClicked'");
    activity.imageSelect = Utils.castView(view, R.id.imageSelect, "field 'imageSelect'", ImageView.class);
    imageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutVip, "field 'llayoutVip' and method 'onViewClicked'");
    activity.llayoutVip = Utils.castView(view, R.id.llayoutVip, "field 'llayoutVip'", LinearLayout.class);
    llayoutVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    activity.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so the views and listeners are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editContent = null;
    target.editLink = null;
    target.mScrollView = null;
    target.llayoutImages = null;
    target.imageContent = null;
    target.textVip = null;
    target.imageSelect = null;
    target.llayoutVip = null;
    target.llayout = null;
    target.textDesc = null;

    imageContentView.setOnClickListener(null);
    imageContentView = null;
    textVipView.setOnClickListener(null);
    textVipView = null;
    imageSelectView.setOnClickListener(null);
    imageSelectView = null;
    llayoutVipView.setOnClickListener(null);
    llayoutVipView = null;

    this.target = null;
  }
}
