/*
 * Binds the home screen's views to a HomeFragment and later releases them. The constructor looks
 * up each view by id under the given root, casts it to the field's type and stores it on the
 * target. For nine clickable views it also installs a debouncing listener that forwards each click
 * to target.onClick, and keeps its own reference to each of those views. unbind may run once after
 * construction: it nulls the target's fields, detaches the listeners through the kept references,
 * then drops the target so that a second call fails.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrevex.app.R;
import com.dalrevex.app.widget.BannerLayout;

/**
 * T is bounded by HomeFragment so the binding can write that class's view fields and call its
 * onClick(View).
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind, which uses a null value as its
   * already-cleared check.
   */
  protected T target;

  /**
   * Each of these View fields holds the same view object stored on target, so unbind can still
   * reach it to remove the listener after the target's fields are nulled.
   */
  private View imageDescView;

  private View imageQuesView;

  private View imageStaffView;

  private View imageSuggesView;

  private View llayoutNoticeView;

  private View rlayoutFinanceView;

  private View llayoutNewsMoreView;

  private View llayoutEventMoreView;

  private View btnRefreshView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast for the field, saved
    // for unbind and given a listener.
    View view;
    target.llayoutCategory = Utils.findRequiredViewAsType(source, R.id.llayoutCategory, "field 'llayoutCategory'", LinearLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'homeBanner'", BannerLayout.class);
    view = Utils.findRequiredView(source, R.id.imageDesc, "field 'imageDesc' and method 'onClick'");
    target.imageDesc = Utils.castView(view, R.id.imageDesc, "field 'imageDesc'", ImageView.class);
    imageDescView = view;
    // The debouncing listener ignores further clicks until a runnable it posts re-enables clicks,
    // and this applies across all such listeners. The single target.onClick tells views apart by
    // clickedView: a tap on imageDesc passes the imageDesc view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageQues, "field 'imageQues' and method 'onClick'");
    target.imageQues = Utils.castView(view, R.id.imageQues, "field 'imageQues'", ImageView.class);
    imageQuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageStaff, "field 'imageStaff' and method 'onClick'");
    target.imageStaff = Utils.castView(view, R.id.imageStaff, "field 'imageStaff'", ImageView.class);
    imageStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSugges, "field 'imageSugges' and method 'onClick'");
    target.imageSugges = Utils.castView(view, R.id.imageSugges, "field 'imageSugges'", ImageView.class);
    imageSuggesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textNotice = Utils.findRequiredViewAsType(source, R.id.textNotice, "field 'textNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutNotice, "field 'llayoutNotice' and method 'onClick'");
    target.llayoutNotice = Utils.castView(view, R.id.llayoutNotice, "field 'llayoutNotice'", LinearLayout.class);
    llayoutNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayoutFinance, "field 'rlayoutFinance' and method 'onClick'");
    // The cast is to LinearLayout, so the view under this id must be a LinearLayout or a subclass
    // of it.
    target.rlayoutFinance = Utils.castView(view, R.id.rlayoutFinance, "field 'rlayoutFinance'", LinearLayout.class);
    rlayoutFinanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutNewsMore, "field 'llayoutNewsMore' and method 'onClick'");
    target.llayoutNewsMore = Utils.castView(view, R.id.llayoutNewsMore, "field 'llayoutNewsMore'", LinearLayout.class);
    llayoutNewsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a listener are fetched and cast in one step and are not kept on the binding,
    // because unbind only needs to null the target field.
    target.llayoutNewsList = Utils.findRequiredViewAsType(source, R.id.llayoutNewsList, "field 'llayoutNewsList'", LinearLayout.class);
    target.llayoutNews = Utils.findRequiredViewAsType(source, R.id.llayoutNews, "field 'llayoutNews'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llayoutEventMore, "field 'llayoutEventMore' and method 'onClick'");
    target.llayoutEventMore = Utils.castView(view, R.id.llayoutEventMore, "field 'llayoutEventMore'", LinearLayout.class);
    llayoutEventMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llayoutEventList = Utils.findRequiredViewAsType(source, R.id.llayoutEventList, "field 'llayoutEventList'", LinearLayout.class);
    target.llayoutEvent = Utils.findRequiredViewAsType(source, R.id.llayoutEvent, "field 'llayoutEvent'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.textTips = Utils.findRequiredViewAsType(source, R.id.textTips, "field 'textTips'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textTipss = Utils.findRequiredViewAsType(source, R.id.textTipss, "field 'textTipss'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btnRefresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.includeLoading = Utils.findRequiredViewAsType(source, R.id.includeLoading, "field 'includeLoading'", LinearLayout.class);
    target.includeLL = Utils.findRequiredViewAsType(source, R.id.includeLL, "field 'includeLL'", LinearLayout.class);
    // The field type comes from the pull-to-refresh library, so the layout must use that widget
    // class for this id.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
    target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this method so that these fields and listeners are
   * still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: after the first call the target is null, so a second call
    // throws instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its view hierarchy without holding on to the
    // views.
    target.llayoutCategory = null;
    target.homeBanner = null;
    target.imageDesc = null;
    target.imageQues = null;
    target.imageStaff = null;
    target.imageSugges = null;
    target.textNotice = null;
    target.llayoutNotice = null;
    target.rlayoutFinance = null;
    target.llayoutNewsMore = null;
    target.llayoutNewsList = null;
    target.llayoutNews = null;
    target.llayoutEventMore = null;
    target.llayoutEventList = null;
    target.llayoutEvent = null;
    target.mScrollView = null;
    target.swipeRefreshLayout = null;
    target.textTips = null;
    target.textTitle = null;
    target.textTipss = null;
    target.btnRefresh = null;
    target.includeLoading = null;
    target.includeLL = null;
    target.listview = null;
    target.llayoutList = null;

    // Listeners are removed through the kept references because the target's copies were nulled
    // above. Each anonymous listener captures target, so a listener left in place would keep the
    // fragment reachable from its view.
    imageDescView.setOnClickListener(null);
    imageDescView = null;
    imageQuesView.setOnClickListener(null);
    imageQuesView = null;
    imageStaffView.setOnClickListener(null);
    imageStaffView = null;
    imageSuggesView.setOnClickListener(null);
    imageSuggesView = null;
    llayoutNoticeView.setOnClickListener(null);
    llayoutNoticeView = null;
    rlayoutFinanceView.setOnClickListener(null);
    rlayoutFinanceView = null;
    llayoutNewsMoreView.setOnClickListener(null);
    llayoutNewsMoreView = null;
    llayoutEventMoreView.setOnClickListener(null);
    llayoutEventMoreView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;

    // Cleared last, which makes the null check at the top fail on any later call.
    this.target = null;
  }
}
