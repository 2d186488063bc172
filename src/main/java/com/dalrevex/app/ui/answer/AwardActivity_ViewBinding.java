/*
 * Butter Knife view binding for AwardActivity. The constructor looks up each view id in source and
 * stores it in the matching package-visible field, and unbind clears those fields again.
 * findRequiredViewAsType throws if an id is missing from the layout or has the wrong view type.
 */
package com.dalrevex.app.ui.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;

public class AwardActivity_ViewBinding<T extends AwardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AwardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.btnRightWenzi = Utils.findRequiredViewAsType(source, R.id.btnRightWenzi, "field 'btnRightWenzi'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.btnRightWenzi = null;
    target.btnBack = null;

    // Dropping the target reference marks these bindings as cleared, which the null check above
    // relies on.
    this.target = null;
  }
}
