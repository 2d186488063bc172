/*
 * Binds ColumnFragment's tab layout, pager, navbar and empty-state views from an inflated layout
 * and routes clicks on imageAdd, textGoadd and llayoutEmpty to its onViewClicked through
 * debouncing listeners. The three clickable views are kept in private fields so unbind can detach
 * their listeners after nulling every bound field on the target. After one unbind, target is null
 * and any further unbind throws.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;

public class ColumnFragment_ViewBinding<T extends ColumnFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the view and clear its listener once the target field is
   * nulled.
   */
  private View imageAddView;

  private View textGoaddView;

  private View llayoutEmptyView;

  @UiThread
  public ColumnFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes this throw, and the message names tabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.imageAdd, "field 'imageAdd' and method 'onViewClicked'");
    target.imageAdd = Utils.castView(view, R.id.imageAdd, "field 'imageAdd'", ImageView.class);
    imageAddView = view;
    // Rapid repeated taps are debounced, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.imageEmpty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textGoadd, "field 'textGoadd' and method 'onViewClicked'");
    target.textGoadd = Utils.castView(view, R.id.textGoadd, "field 'textGoadd'", TextView.class);
    textGoaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutEmpty, "field 'llayoutEmpty' and method 'onViewClicked'");
    target.llayoutEmpty = Utils.castView(view, R.id.llayoutEmpty, "field 'llayoutEmpty'", LinearLayout.class);
    llayoutEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // includEmpty is the container whose visibility the fragment toggles between the tabs and the
    // empty state.
    target.includEmpty = Utils.findRequiredViewAsType(source, R.id.includEmpty, "field 'includEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the final step clears target, a repeated unbind fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.imageAdd = null;
    target.viewPager = null;
    target.rlayoutNavbar = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.textGoadd = null;
    target.llayoutEmpty = null;
    target.includEmpty = null;

    // Detaching the listeners lets the views stop referencing the fragment through the captured
    // target.
    imageAddView.setOnClickListener(null);
    imageAddView = null;
    textGoaddView.setOnClickListener(null);
    textGoaddView = null;
    llayoutEmptyView.setOnClickListener(null);
    llayoutEmptyView = null;

    this.target = null;
  }
}
