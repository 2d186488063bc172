/*
 * Finds PublicFragment's four views in the inflated layout and stores them into its fields, then
 * nulls them again on unbind. Each lookup requires the id to be present and of the expected type,
 * so a layout without one of them fails during construction.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;
import com.dalrevex.app.widget.NoScrollViewPager;

public class PublicFragment_ViewBinding<T extends PublicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PublicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.llayoutEmpty = Utils.findRequiredViewAsType(source, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
    // vline stays a plain View, so no type check is made for it.
    target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.llayoutEmpty = null;
    target.vline = null;

    this.target = null;
  }
}
