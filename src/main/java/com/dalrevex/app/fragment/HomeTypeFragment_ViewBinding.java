/*
 * Connects the views of an inflated layout to the fields of a HomeTypeFragment and sends taps on
 * some of them back to it. The constructor looks up every id in the source view, checks its type
 * and writes it into the target. Each clickable view is also kept in a private field here and
 * given a debouncing listener that calls target.onClick or target.onViewClicked. unbind undoes all
 * of this: it nulls the target's fields, removes the listeners through the private copies and
 * drops the target. It is meant to run once, after construction, and a second call throws.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.dalrevex.app.R;
import com.dalrevex.app.widget.BannerLayout;
import com.youth.banner.Banner;

/**
 * The type parameter lets a subclass of HomeTypeFragment be bound as well, because every field
 * written here is reached through T.
 */
public class HomeTypeFragment_ViewBinding<T extends HomeTypeFragment> implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind. A null value marks the bindings as
   * cleared, and unbind checks it before doing anything.
   */
  protected T target;

  /**
   * Each private View field keeps a second reference to one view that has a click listener. unbind
   * nulls the target's fields first, so it needs these copies to find the views whose listeners it
   * must remove.
   */
  private View textNotice2View;

  private View rlayoutFinanceView;

  private View btnDescView;

  private View llayoutDescView;

  private View btnQuesView;

  private View llayoutQuesView;

  private View btnStaffView;

  private View llayoutStaffView;

  private View btnSuggesView;

  private View llayoutSuggesView;

  private View rlayoutNewsView;

  private View rlayoutEventView;

  private View llayoutTaskListView;

  private View llayoutTaskView;

  private View llayoutDefenView;

  private View llayoutRank2View;

  private View imageMoreView;

  /**
   * This is the first of four views whose taps go to onViewClicked rather than onClick. The two
   * handler groups are wired the same way and differ only in the method they call.
   */
  private View imageWorkView;

  private View llWorkView;

  private View tvNewsMoreView;

  private View tvEventMoreView;

  /**
   * Must run on the UI thread, after the layout has been inflated. Every id looked up below has to
   * be present in source. If one is missing, or has the wrong class, the Butter Knife Utils call
   * throws IllegalStateException, and its message uses the quoted description. The fields assigned
   * before the failure stay set on the target.
   */
  @UiThread
  public HomeTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the type check, so a layout that declares
    // this id with another widget class fails here rather than later at the point of use.
    target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'homeBanner'", BannerLayout.class);
    // One scratch variable serves every clickable view. It is reassigned before each listener is
    // attached, so each anonymous listener captures only target and never this variable.
    View view;
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.textNotice2, "field 'textNotice2' and method 'onClick'");
    // castView is the second half of the two-step form: the view is found untyped first, so the
    // same instance can get the listener and also be stored in its typed field.
    target.textNotice2 = Utils.castView(view, R.id.textNotice2, "field 'textNotice2'", TextView.class);
    // Keeps the untyped reference so that unbind can detach the listener after target.textNotice2
    // has been nulled.
    textNotice2View = view;
    // Butter Knife's DebouncingOnClickListener uses one shared enabled flag for all such
    // listeners. After a tap it ignores further taps on any of the bound views until the main
    // thread has run its re-enable post, so a fast double tap yields a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along, so one handler method on the fragment serves every view
        // wired to it.
        target.onClick(p0);
      }
    });
    // The field's declared type must match MarqueeView, or the cast in findRequiredViewAsType
    // throws.
    target.textNotice = Utils.findRequiredViewAsType(source, R.id.textNotice, "field 'textNotice'", MarqueeView.class);
    target.llayoutNotice = Utils.findRequiredViewAsType(source, R.id.llayoutNotice, "field 'llayoutNotice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlayoutFinance, "field 'rlayoutFinance' and method 'onClick'");
    target.rlayoutFinance = Utils.castView(view, R.id.rlayoutFinance, "field 'rlayoutFinance'", RelativeLayout.class);
    rlayoutFinanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llayoutNewsList = Utils.findRequiredViewAsType(source, R.id.llayoutNewsList, "field 'llayoutNewsList'", LinearLayout.class);
    target.llayoutNews = Utils.findRequiredViewAsType(source, R.id.llayoutNews, "field 'llayoutNews'", LinearLayout.class);
    target.llayoutEventList = Utils.findRequiredViewAsType(source, R.id.llayoutEventList, "field 'llayoutEventList'", LinearLayout.class);
    target.llayoutEvent = Utils.findRequiredViewAsType(source, R.id.llayoutEvent, "field 'llayoutEvent'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    // findRequiredView is used with no type argument, so the field is a plain View and no cast is
    // checked.
    target.viewLoad = Utils.findRequiredView(source, R.id.viewLoad, "field 'viewLoad'");
    // Each of the button and layout pairs below (Desc, Ques, Staff, Sugges) wires both the Button
    // and its enclosing LinearLayout to onClick. A tap on either one reaches the same handler with
    // a different view id.
    view = Utils.findRequiredView(source, R.id.btnDesc, "field 'btnDesc' and method 'onClick'");
    target.btnDesc = Utils.castView(view, R.id.btnDesc, "field 'btnDesc'", Button.class);
    btnDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views between the clickable pairs are bound only as fields and get no listener.
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutDesc, "field 'llayoutDesc' and method 'onClick'");
    target.llayoutDesc = Utils.castView(view, R.id.llayoutDesc, "field 'llayoutDesc'", LinearLayout.class);
    llayoutDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQues, "field 'btnQues' and method 'onClick'");
    target.btnQues = Utils.castView(view, R.id.btnQues, "field 'btnQues'", Button.class);
    btnQuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textQues = Utils.findRequiredViewAsType(source, R.id.textQues, "field 'textQues'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutQues, "field 'llayoutQues' and method 'onClick'");
    target.llayoutQues = Utils.castView(view, R.id.llayoutQues, "field 'llayoutQues'", LinearLayout.class);
    llayoutQuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStaff, "field 'btnStaff' and method 'onClick'");
    target.btnStaff = Utils.castView(view, R.id.btnStaff, "field 'btnStaff'", Button.class);
    btnStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textStaff = Utils.findRequiredViewAsType(source, R.id.textStaff, "field 'textStaff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutStaff, "field 'llayoutStaff' and method 'onClick'");
    target.llayoutStaff = Utils.castView(view, R.id.llayoutStaff, "field 'llayoutStaff'", LinearLayout.class);
    llayoutStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSugges, "field 'btnSugges' and method 'onClick'");
    target.btnSugges = Utils.castView(view, R.id.btnSugges, "field 'btnSugges'", Button.class);
    btnSuggesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textSugges = Utils.findRequiredViewAsType(source, R.id.textSugges, "field 'textSugges'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutSugges, "field 'llayoutSugges' and method 'onClick'");
    target.llayoutSugges = Utils.castView(view, R.id.llayoutSugges, "field 'llayoutSugges'", LinearLayout.class);
    llayoutSuggesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields such as this one are nulled in unbind but have no private copy, because there
    // is no listener to remove.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.textType, "field 'textType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayoutNews, "field 'rlayoutNews' and method 'onClick'");
    target.rlayoutNews = Utils.castView(view, R.id.rlayoutNews, "field 'rlayoutNews'", RelativeLayout.class);
    rlayoutNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayoutEvent, "field 'rlayoutEvent' and method 'onClick'");
    target.rlayoutEvent = Utils.castView(view, R.id.rlayoutEvent, "field 'rlayoutEvent'", RelativeLayout.class);
    rlayoutEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageDefault = Utils.findRequiredViewAsType(source, R.id.imageDefault, "field 'imageDefault'", ImageView.class);
    // The id string here is used exactly as it appears in the layout, so it must not be renamed on
    // one side only.
    target.rlayoutBannar = Utils.findRequiredViewAsType(source, R.id.rlayoutBannar, "field 'rlayoutBannar'", RelativeLayout.class);
    target.rlayoutConfigs = Utils.findRequiredViewAsType(source, R.id.rlayoutConfigs, "field 'rlayoutConfigs'", RelativeLayout.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    // Both task layouts go to onClick. The list variant and the single one are separate ids and
    // separate private fields.
    view = Utils.findRequiredView(source, R.id.llayoutTaskList, "field 'llayoutTaskList' and method 'onClick'");
    target.llayoutTaskList = Utils.castView(view, R.id.llayoutTaskList, "field 'llayoutTaskList'", LinearLayout.class);
    llayoutTaskListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutTask, "field 'llayoutTask' and method 'onClick'");
    target.llayoutTask = Utils.castView(view, R.id.llayoutTask, "field 'llayoutTask'", LinearLayout.class);
    llayoutTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textDefen = Utils.findRequiredViewAsType(source, R.id.textDefen, "field 'textDefen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutDefen, "field 'llayoutDefen' and method 'onClick'");
    target.llayoutDefen = Utils.castView(view, R.id.llayoutDefen, "field 'llayoutDefen'", LinearLayout.class);
    llayoutDefenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textRank is only a field, while llayoutRank2 just below receives the clicks. llayoutRank is
    // bound after it with no listener.
    target.textRank = Utils.findRequiredViewAsType(source, R.id.textRank, "field 'textRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutRank2, "field 'llayoutRank2' and method 'onClick'");
    target.llayoutRank2 = Utils.castView(view, R.id.llayoutRank2, "field 'llayoutRank2'", LinearLayout.class);
    llayoutRank2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llayoutRank = Utils.findRequiredViewAsType(source, R.id.llayoutRank, "field 'llayoutRank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageMore, "field 'imageMore' and method 'onClick'");
    target.imageMore = Utils.castView(view, R.id.imageMore, "field 'imageMore'", ImageView.class);
    imageMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llayoutConfig = Utils.findRequiredViewAsType(source, R.id.llayoutConfig, "field 'llayoutConfig'", LinearLayout.class);
    target.llayoutConfig2 = Utils.findRequiredViewAsType(source, R.id.llayoutConfig2, "field 'llayoutConfig2'", LinearLayout.class);
    // This banner is a Banner, unlike homeBanner, which is a BannerLayout. The two are distinct
    // widgets with distinct ids.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    // Like viewLoad, viewNews and viewLine, this is bound as an untyped View.
    target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
    target.imageUnionIcon = Utils.findRequiredViewAsType(source, R.id.imageUnionIcon, "field 'imageUnionIcon'", ImageView.class);
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.imageUser, "field 'imageUser'", RoundedImageView.class);
    target.textMember = Utils.findRequiredViewAsType(source, R.id.textMember, "field 'textMember'", TextView.class);
    target.textFans = Utils.findRequiredViewAsType(source, R.id.textFans, "field 'textFans'", TextView.class);
    target.rlayoutIcon = Utils.findRequiredViewAsType(source, R.id.rlayoutIcon, "field 'rlayoutIcon'", RelativeLayout.class);
    target.viewNews = Utils.findRequiredView(source, R.id.viewNews, "field 'viewNews'");
    // From here on, clickable views call onViewClicked instead of onClick, so the fragment must
    // declare both methods with a View parameter.
    view = Utils.findRequiredView(source, R.id.imageWork, "field 'imageWork' and method 'onViewClicked'");
    target.imageWork = Utils.castView(view, R.id.imageWork, "field 'imageWork'", ImageView.class);
    imageWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWork, "field 'llWork' and method 'onViewClicked'");
    target.llWork = Utils.castView(view, R.id.llWork, "field 'llWork'", LinearLayout.class);
    llWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain bindings between the last clickable views, with no private copies.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.llayoutAll = Utils.findRequiredViewAsType(source, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNewsMore, "field 'tvNewsMore' and method 'onViewClicked'");
    target.tvNewsMore = Utils.castView(view, R.id.tvNewsMore, "field 'tvNewsMore'", TextView.class);
    tvNewsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last binding. Construction succeeds only if all ids above resolved; otherwise
    // the exception leaves this object incomplete and unbind is never reached.
    view = Utils.findRequiredView(source, R.id.tvEventMore, "field 'tvEventMore' and method 'onViewClicked'");
    target.tvEventMore = Utils.castView(view, R.id.tvEventMore, "field 'tvEventMore'", TextView.class);
    tvEventMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the method check it and then clear the field at the end without reading
    // this.target again.
    T target = this.target;
    // A second unbind, or one after a failed clear, finds target null and throws instead of
    // dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields releases its references to the destroyed view tree.
    // Fragment code that touches these fields after unbind will get a NullPointerException.
    target.llayoutList = null;
    target.homeBanner = null;
    target.textNotice2 = null;
    target.textNotice = null;
    target.llayoutNotice = null;
    target.rlayoutFinance = null;
    target.llayoutNewsList = null;
    target.llayoutNews = null;
    target.llayoutEventList = null;
    target.llayoutEvent = null;
    target.mScrollView = null;
    target.swipeRefreshLayout = null;
    target.viewLoad = null;
    target.btnDesc = null;
    target.textDesc = null;
    target.llayoutDesc = null;
    target.btnQues = null;
    target.textQues = null;
    target.llayoutQues = null;
    target.btnStaff = null;
    target.textStaff = null;
    target.llayoutStaff = null;
    target.btnSugges = null;
    target.textSugges = null;
    target.llayoutSugges = null;
    target.image1 = null;
    target.textType = null;
    target.rlayoutNews = null;
    target.rlayoutEvent = null;
    target.imageDefault = null;
    target.rlayoutBannar = null;
    target.rlayoutConfigs = null;
    target.imageIcon = null;
    target.llayoutTaskList = null;
    target.llayoutTask = null;
    target.textDefen = null;
    target.llayoutDefen = null;
    target.textRank = null;
    target.llayoutRank2 = null;
    target.llayoutRank = null;
    target.imageMore = null;
    target.llayoutConfig = null;
    target.llayoutConfig2 = null;
    target.banner = null;
    target.cardView = null;
    target.cardView2 = null;
    target.vline = null;
    target.imageUnionIcon = null;
    target.imageUser = null;
    target.textMember = null;
    target.textFans = null;
    target.rlayoutIcon = null;
    target.viewNews = null;
    target.imageWork = null;
    target.llWork = null;
    target.viewLine = null;
    target.textTitle = null;
    target.textTime = null;
    target.llayoutAll = null;
    target.tvNewsMore = null;
    target.tvEventMore = null;

    // Listeners are removed through the private copies, because the target's matching fields were
    // just set to null. Each copy is then nulled so this object also stops referencing the views.
    textNotice2View.setOnClickListener(null);
    textNotice2View = null;
    rlayoutFinanceView.setOnClickListener(null);
    rlayoutFinanceView = null;
    btnDescView.setOnClickListener(null);
    btnDescView = null;
    llayoutDescView.setOnClickListener(null);
    llayoutDescView = null;
    btnQuesView.setOnClickListener(null);
    btnQuesView = null;
    llayoutQuesView.setOnClickListener(null);
    llayoutQuesView = null;
    btnStaffView.setOnClickListener(null);
    btnStaffView = null;
    llayoutStaffView.setOnClickListener(null);
    llayoutStaffView = null;
    btnSuggesView.setOnClickListener(null);
    btnSuggesView = null;
    llayoutSuggesView.setOnClickListener(null);
    llayoutSuggesView = null;
    rlayoutNewsView.setOnClickListener(null);
    rlayoutNewsView = null;
    rlayoutEventView.setOnClickListener(null);
    rlayoutEventView = null;
    llayoutTaskListView.setOnClickListener(null);
    llayoutTaskListView = null;
    llayoutTaskView.setOnClickListener(null);
    llayoutTaskView = null;
    llayoutDefenView.setOnClickListener(null);
    llayoutDefenView = null;
    llayoutRank2View.setOnClickListener(null);
    llayoutRank2View = null;
    imageMoreView.setOnClickListener(null);
    imageMoreView = null;
    // The onViewClicked group is detached in the same way as the onClick views above it.
    imageWorkView.setOnClickListener(null);
    imageWorkView = null;
    llWorkView.setOnClickListener(null);
    llWorkView = null;
    tvNewsMoreView.setOnClickListener(null);
    tvNewsMoreView = null;
    tvEventMoreView.setOnClickListener(null);
    tvEventMoreView = null;

    // Done last, so that a later call trips the check at the top.
    this.target = null;
  }
}
