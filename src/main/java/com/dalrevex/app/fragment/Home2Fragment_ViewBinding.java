/*
 * Connects the views of the home layout to a Home2Fragment in ButterKnife style: the constructor
 * finds each required view by id, stores it in the target's field and routes clicks on the scan,
 * search and title views to the fragment's handlers. Click listeners are DebouncingOnClickListener
 * instances, which drop rapid repeat clicks. unbind reverses all of this and may run only once.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;
import com.dalrevex.app.widget.NoScrollViewPager;

public class Home2Fragment_ViewBinding<T extends Home2Fragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View imageSaoView;

  private View imageSearchView;

  private View textNavbarTitleView;

  @UiThread
  public Home2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or has another view type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.imageSao, "field 'imageSao' and method 'onClick'");
    target.imageSao = Utils.castView(view, R.id.imageSao, "field 'imageSao'", ImageView.class);
    imageSaoView = view;
    // Both scan and search forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSearch, "field 'imageSearch' and method 'onClick'");
    target.imageSearch = Utils.castView(view, R.id.imageSearch, "field 'imageSearch'", ImageView.class);
    imageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.ivIcon2, "field 'ivIcon2'", ImageView.class);
    target.rlWork = Utils.findRequiredViewAsType(source, R.id.rlWork, "field 'rlWork'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.textNavbarTitle, "field 'textNavbarTitle' and method 'onViewClicked'");
    target.textNavbarTitle = Utils.castView(view, R.id.textNavbarTitle, "field 'textNavbarTitle'", TextView.class);
    textNavbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlayoutNavbar = Utils.findRequiredViewAsType(source, R.id.rlayoutNavbar, "field 'rlayoutNavbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.imageSao = null;
    target.imageSearch = null;
    target.titleLayout = null;
    target.scrollView = null;
    target.viewLine = null;
    target.ivIcon = null;
    target.ivIcon2 = null;
    target.rlWork = null;
    target.textNavbarTitle = null;
    target.rlayoutNavbar = null;

    // Removing the listeners drops the anonymous classes that reference the fragment.
    imageSaoView.setOnClickListener(null);
    imageSaoView = null;
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
    textNavbarTitleView.setOnClickListener(null);
    textNavbarTitleView = null;

    this.target = null;
  }
}
