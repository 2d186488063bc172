/*
 * Connects View2Activity's bound fields to the views under a given root and wires the four click
 * handlers. The constructor looks up each view by id and casts it to its field's type; an id that
 * is missing or of the wrong type makes the lookup throw, using the description string. btnSignup
 * and btnSharepic call onClick, while btnSure and llayoutTip call onViewClicked. unbind nulls
 * every field, removes those four listeners and clears the target; a second call throws
 * IllegalStateException.
 */
package com.dalrevex.app.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;

/**
 * Generic over T so a subclass of View2Activity can reuse the same binding.
 */
public class View2Activity_ViewBinding<T extends View2Activity> implements Unbinder {

  @UiThread
  public View2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.imageCover, "field 'imageCover'", ImageView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.textType, "field 'textType'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textEnd = Utils.findRequiredViewAsType(source, R.id.textEnd, "field 'textEnd'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    target.llayoutAll = Utils.findRequiredViewAsType(source, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
    // Found and cast in two steps because the same view also gets a listener and is kept in a
    // private field for unbind.
    view = Utils.findRequiredView(source, R.id.btnSignup, "field 'btnSignup' and method 'onClick'");
    target.btnSignup = Utils.castView(view, R.id.btnSignup, "field 'btnSignup'", TextView.class);
    signupView = view;
    // DebouncingOnClickListener drops a click that comes right after another accepted one, so
    // quick double taps do not send two signup requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSharepic, "field 'btnSharepic' and method 'onClick'");
    target.btnSharepic = Utils.castView(view, R.id.btnSharepic, "field 'btnSharepic'", TextView.class);
    sharePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutTip, "field 'llayoutTip' and method 'onViewClicked'");
    target.llayoutTip = Utils.castView(view, R.id.llayoutTip, "field 'llayoutTip'", LinearLayout.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run, and the check stops the views from being cleared
    // twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageCover = null;
    target.textType = null;
    target.cardView = null;
    target.textTitle = null;
    target.textEnd = null;
    target.textNum = null;
    target.llayoutAll = null;
    target.btnSignup = null;
    target.btnSharepic = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewPager = null;
    target.mainContent = null;
    target.mScrollView = null;
    target.textTip = null;
    target.btnSure = null;
    target.llayoutTip = null;

    // Removing the listeners stops these views from calling back into the activity once the
    // bindings are cleared.
    signupView.setOnClickListener(null);
    signupView = null;
    sharePicView.setOnClickListener(null);
    sharePicView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    tipView.setOnClickListener(null);
    tipView = null;

    this.target = null;
  }

  /**
   * Non-null from construction until unbind; unbind uses it to tell whether the bindings are still
   * active.
   */
  protected T target;

  /**
   * Kept separately because unbind has already nulled the target's fields when it removes these
   * listeners.
   */
  private View signupView;

  private View sharePicView;

  private View sureView;

  private View tipView;
}
