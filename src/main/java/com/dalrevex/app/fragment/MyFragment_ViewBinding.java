/*
 * Connects a MyFragment to its layout. The constructor finds each view by resource id inside the
 * given root, casts it to the type of the matching field on the fragment, and stores it there. For
 * clickable views it also adds a debouncing click listener that forwards to one of the fragment's
 * handler methods, and keeps the view in a private field of this binder. unbind must come after
 * the constructor and at most once. It clears every field set on the fragment, removes every
 * listener added here, and drops the fragment reference.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Links one fragment instance to the views of one inflated layout. T lets a subclass of MyFragment
 * use this binding, since only fields and handlers reachable from this package are touched.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind finishes, and unbind
   * treats null here as the sign that it already ran.
   */
  protected T target;

  /**
   * Each private View field below holds the same object as one clickable field on the target, kept
   * as a plain View. unbind nulls the target's fields before it removes listeners, so these copies
   * are how it still reaches the views. Views that get no listener have no field here.
   */
  private View btnMsgView;

  private View imageIconView;

  private View textNameView;

  private View llayoutAuthView;

  private View llayoutEventView;

  private View llayoutPicView;

  private View llayoutCommentView;

  private View llayoutCommentShopView;

  private View llayoutShareView;

  private View llayoutFavView;

  private View llayoutClearView;

  private View llayoutAboutView;

  private View llayoutSettingView;

  private View btnInfoView;

  private View imageSignView;

  private View llayoutRankView;

  private View btnLoginView;

  private View btnSingupView;

  private View textBalanceView;

  private View textBalance2View;

  private View textTotalView;

  private View textTotal2View;

  private View textMoney2View;

  private View btnSubView;

  private View llayoutUnionView;

  private View llayoutPointView;

  private View llayoutAwardView;

  private View textMoneyView;

  private View textFansView;

  private View textAttenView;

  private View llayoutFollowView;

  private View llayoutTaskView;

  private View llayoutBalanceView;

  private View llayoutTotalView;

  private View llayoutMoneyView;

  private View llayoutVView;

  private View llayoutHelpView;

  private View llayoutShenheView;

  private View llayoutTitleView;

  /**
   * Must run on the main thread. Every lookup is required, so a layout missing an id, or holding a
   * view of the wrong class under an id, stops the constructor with an exception. The target then
   * keeps only the fields assigned before the failing step.
   */
  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused by every clickable binding; within each block it carries the found view from lookup
    // to cast, private field and listener.
    View view;
    // findRequiredView searches the hierarchy under source by id and fails when nothing matches.
    // The description string only feeds the error message, naming both the field and the handler
    // that need this view.
    view = Utils.findRequiredView(source, R.id.btnMsg, "field 'btnMsg' and method 'onClick'");
    // castView checks the found view against the declared class, here ImageView, and on a mismatch
    // fails with a message built from the field description. The same object becomes the typed
    // field and, through view, the host of the listener.
    target.btnMsg = Utils.castView(view, R.id.btnMsg, "field 'btnMsg'", ImageView.class);
    // Kept so unbind can still remove the listener after target.btnMsg has been set to null.
    btnMsgView = view;
    // The debouncing listener suppresses a click that arrives before handling of the previous
    // click has finished and the listener is re-enabled, so a fast double tap runs the handler
    // once. Each view gets its own anonymous instance, which captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so the single onClick(View) on the fragment receives
        // clicks from many views and can tell them apart only through the view it is given.
        target.onClick(v);
      }
    });
    // imageIcon is cast to RoundedImageView rather than plain ImageView, so the layout must put
    // that widget or a subclass under this id.
    view = Utils.findRequiredView(source, R.id.imageIcon, "field 'imageIcon' and method 'onClick'");
    target.imageIcon = Utils.castView(view, R.id.imageIcon, "field 'imageIcon'", RoundedImageView.class);
    imageIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A TextView takes part in click handling here because setting a click listener on an Android
    // view also makes it clickable.
    view = Utils.findRequiredView(source, R.id.textName, "field 'textName' and method 'onClick'");
    target.textName = Utils.castView(view, R.id.textName, "field 'textName'", TextView.class);
    textNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The listener sits on the LinearLayout itself. Taps on its children that do not handle clicks
    // themselves also reach target.onClick, and v is then this layout rather than the child.
    view = Utils.findRequiredView(source, R.id.llayoutAuth, "field 'llayoutAuth' and method 'onClick'");
    target.llayoutAuth = Utils.castView(view, R.id.llayoutAuth, "field 'llayoutAuth'", LinearLayout.class);
    llayoutAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutEvent, "field 'llayoutEvent' and method 'onClick'");
    target.llayoutEvent = Utils.castView(view, R.id.llayoutEvent, "field 'llayoutEvent'", LinearLayout.class);
    llayoutEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutPic, "field 'llayoutPic' and method 'onClick'");
    target.llayoutPic = Utils.castView(view, R.id.llayoutPic, "field 'llayoutPic'", LinearLayout.class);
    llayoutPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutComment, "field 'llayoutComment' and method 'onClick'");
    target.llayoutComment = Utils.castView(view, R.id.llayoutComment, "field 'llayoutComment'", LinearLayout.class);
    llayoutCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutCommentShop, "field 'llayoutCommentShop' and method 'onClick'");
    target.llayoutCommentShop = Utils.castView(view, R.id.llayoutCommentShop, "field 'llayoutCommentShop'", LinearLayout.class);
    llayoutCommentShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutShare, "field 'llayoutShare' and method 'onClick'");
    target.llayoutShare = Utils.castView(view, R.id.llayoutShare, "field 'llayoutShare'", LinearLayout.class);
    llayoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutFav, "field 'llayoutFav' and method 'onClick'");
    target.llayoutFav = Utils.castView(view, R.id.llayoutFav, "field 'llayoutFav'", LinearLayout.class);
    llayoutFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutClear, "field 'llayoutClear' and method 'onClick'");
    target.llayoutClear = Utils.castView(view, R.id.llayoutClear, "field 'llayoutClear'", LinearLayout.class);
    llayoutClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutAbout, "field 'llayoutAbout' and method 'onClick'");
    target.llayoutAbout = Utils.castView(view, R.id.llayoutAbout, "field 'llayoutAbout'", LinearLayout.class);
    llayoutAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutSetting, "field 'llayoutSetting' and method 'onClick'");
    target.llayoutSetting = Utils.castView(view, R.id.llayoutSetting, "field 'llayoutSetting'", LinearLayout.class);
    llayoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mScrollView gets no listener, so findRequiredViewAsType does lookup and cast in one step,
    // and the binder keeps no copy of it. unbind only nulls the fragment's field.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnInfo, "field 'btnInfo' and method 'onClick'");
    target.btnInfo = Utils.castView(view, R.id.btnInfo, "field 'btnInfo'", ImageView.class);
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSign, "field 'imageSign' and method 'onClick'");
    target.imageSign = Utils.castView(view, R.id.imageSign, "field 'imageSign'", ImageView.class);
    imageSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textClear = Utils.findRequiredViewAsType(source, R.id.textClear, "field 'textClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutRank, "field 'llayoutRank' and method 'onClick'");
    target.llayoutRank = Utils.castView(view, R.id.llayoutRank, "field 'llayoutRank'", LinearLayout.class);
    llayoutRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These image views have no listener and no private field, so this binding gives them no click
    // behavior.
    target.imageType = Utils.findRequiredViewAsType(source, R.id.imageType, "field 'imageType'", ImageView.class);
    target.imageVip = Utils.findRequiredViewAsType(source, R.id.imageVip, "field 'imageVip'", ImageView.class);
    target.imageSex = Utils.findRequiredViewAsType(source, R.id.imageSex, "field 'imageSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSingup, "field 'btnSingup' and method 'onClick'");
    target.btnSingup = Utils.castView(view, R.id.btnSingup, "field 'btnSingup'", Button.class);
    btnSingupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutBtns = Utils.findRequiredViewAsType(source, R.id.llayoutBtns, "field 'llayoutBtns'", LinearLayout.class);
    // textBalance, textBalance2, textTotal, textTotal2, textMoney2 and, further down, textMoney
    // are separate ids. Each has its own listener, and all of them forward to onClick(View).
    view = Utils.findRequiredView(source, R.id.textBalance, "field 'textBalance' and method 'onClick'");
    target.textBalance = Utils.castView(view, R.id.textBalance, "field 'textBalance'", TextView.class);
    textBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textBalance2, "field 'textBalance2' and method 'onClick'");
    target.textBalance2 = Utils.castView(view, R.id.textBalance2, "field 'textBalance2'", TextView.class);
    textBalance2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textTotal, "field 'textTotal' and method 'onClick'");
    target.textTotal = Utils.castView(view, R.id.textTotal, "field 'textTotal'", TextView.class);
    textTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textTotal2, "field 'textTotal2' and method 'onClick'");
    target.textTotal2 = Utils.castView(view, R.id.textTotal2, "field 'textTotal2'", TextView.class);
    textTotal2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textMoney2, "field 'textMoney2' and method 'onClick'");
    target.textMoney2 = Utils.castView(view, R.id.textMoney2, "field 'textMoney2'", TextView.class);
    textMoney2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutAll = Utils.findRequiredViewAsType(source, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
    target.llayoutAll2 = Utils.findRequiredViewAsType(source, R.id.llayoutAll2, "field 'llayoutAll2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // btnSub is the only view whose listener calls the no-argument onClick(). Its handler
        // receives no view and does not go through onClick(View). Both overloads must exist on the
        // fragment for this file to compile.
        target.onClick();
      }
    });
    target.textAuth = Utils.findRequiredViewAsType(source, R.id.textAuth, "field 'textAuth'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutUnion, "field 'llayoutUnion' and method 'onClick'");
    target.llayoutUnion = Utils.castView(view, R.id.llayoutUnion, "field 'llayoutUnion'", LinearLayout.class);
    llayoutUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutPoint, "field 'llayoutPoint' and method 'onClick'");
    target.llayoutPoint = Utils.castView(view, R.id.llayoutPoint, "field 'llayoutPoint'", LinearLayout.class);
    llayoutPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutAward, "field 'llayoutAward' and method 'onClick'");
    target.llayoutAward = Utils.castView(view, R.id.llayoutAward, "field 'llayoutAward'", LinearLayout.class);
    llayoutAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textSign = Utils.findRequiredViewAsType(source, R.id.textSign, "field 'textSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textMoney, "field 'textMoney' and method 'onClick'");
    target.textMoney = Utils.castView(view, R.id.textMoney, "field 'textMoney'", TextView.class);
    textMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textOrderNum = Utils.findRequiredViewAsType(source, R.id.textOrderNum, "field 'textOrderNum'", TextView.class);
    target.textTaskNum = Utils.findRequiredViewAsType(source, R.id.textTaskNum, "field 'textTaskNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textFans, "field 'textFans' and method 'onClick'");
    target.textFans = Utils.castView(view, R.id.textFans, "field 'textFans'", TextView.class);
    textFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textAtten, "field 'textAtten' and method 'onClick'");
    target.textAtten = Utils.castView(view, R.id.textAtten, "field 'textAtten'", TextView.class);
    textAttenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textVip = Utils.findRequiredViewAsType(source, R.id.textVip, "field 'textVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayoutFollow, "field 'llayoutFollow' and method 'onClick'");
    target.llayoutFollow = Utils.castView(view, R.id.llayoutFollow, "field 'llayoutFollow'", LinearLayout.class);
    llayoutFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutTask, "field 'llayoutTask' and method 'onClick'");
    target.llayoutTask = Utils.castView(view, R.id.llayoutTask, "field 'llayoutTask'", LinearLayout.class);
    llayoutTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutBalance, "field 'llayoutBalance' and method 'onClick'");
    target.llayoutBalance = Utils.castView(view, R.id.llayoutBalance, "field 'llayoutBalance'", LinearLayout.class);
    llayoutBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutTotal, "field 'llayoutTotal' and method 'onClick'");
    target.llayoutTotal = Utils.castView(view, R.id.llayoutTotal, "field 'llayoutTotal'", LinearLayout.class);
    llayoutTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutMoney, "field 'llayoutMoney' and method 'onClick'");
    target.llayoutMoney = Utils.castView(view, R.id.llayoutMoney, "field 'llayoutMoney'", LinearLayout.class);
    llayoutMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutInfo = Utils.findRequiredViewAsType(source, R.id.llayoutInfo, "field 'llayoutInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llayoutV, "field 'llayoutV' and method 'onViewClicked'");
    target.llayoutV = Utils.castView(view, R.id.llayoutV, "field 'llayoutV'", LinearLayout.class);
    llayoutVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // llayoutV and llayoutHelp are the only views routed to onViewClicked(View) instead of
        // onClick. Their description strings name that method, so a missing view reports the
        // handler it was meant for.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayoutHelp, "field 'llayoutHelp' and method 'onViewClicked'");
    target.llayoutHelp = Utils.castView(view, R.id.llayoutHelp, "field 'llayoutHelp'", LinearLayout.class);
    llayoutHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each binding is independent of the others. Their order only decides which lookup reports
    // first when the layout is incomplete, and how many fields are already set at that point.
    view = Utils.findRequiredView(source, R.id.llayoutShenhe, "field 'llayoutShenhe' and method 'onClick'");
    target.llayoutShenhe = Utils.castView(view, R.id.llayoutShenhe, "field 'llayoutShenhe'", LinearLayout.class);
    llayoutShenheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llTitle and llayoutTitle are different ids and different fields; only llayoutTitle gets a
    // listener.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llayoutTitle, "field 'llayoutTitle' and method 'onClick'");
    target.llayoutTitle = Utils.castView(view, R.id.llayoutTitle, "field 'llayoutTitle'", LinearLayout.class);
    llayoutTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // superRefreshLayout is cast to the app's own SuperRefreshLayout class, so any other view
    // under this id fails the cast.
    target.superRefreshLayout = Utils.findRequiredViewAsType(source, R.id.superRefreshLayout, "field 'superRefreshLayout'", SuperRefreshLayout.class);
    target.rlayout2 = Utils.findRequiredViewAsType(source, R.id.rlayout2, "field 'rlayout2'", RelativeLayout.class);
    // After this assignment the target is fully bound. The binder holds no state beyond target and
    // the private View copies.
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout, "field 'rlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throwing here, rather than returning quietly, makes a repeated unbind visible to the caller
    // as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's fields are cleared first, including those bound without listeners. Any
    // fragment code that reads a bound field after this, before a new binding, gets null.
    target.btnMsg = null;
    target.imageIcon = null;
    target.textName = null;
    target.llayoutAuth = null;
    target.llayoutEvent = null;
    target.llayoutPic = null;
    target.llayoutComment = null;
    target.llayoutCommentShop = null;
    target.llayoutShare = null;
    target.llayoutFav = null;
    target.llayoutClear = null;
    target.llayoutAbout = null;
    target.llayoutSetting = null;
    target.mScrollView = null;
    target.btnInfo = null;
    target.imageSign = null;
    target.textClear = null;
    target.llayoutRank = null;
    target.imageType = null;
    target.imageVip = null;
    target.imageSex = null;
    target.btnLogin = null;
    target.btnSingup = null;
    target.llayoutBtns = null;
    target.textBalance = null;
    target.textBalance2 = null;
    target.textTotal = null;
    target.textTotal2 = null;
    target.textMoney2 = null;
    target.llayoutAll = null;
    target.llayoutAll2 = null;
    target.btnSub = null;
    target.textAuth = null;
    target.textNum = null;
    target.llayoutUnion = null;
    target.llayoutPoint = null;
    target.llayoutAward = null;
    target.textSign = null;
    target.textMoney = null;
    target.textOrderNum = null;
    target.textTaskNum = null;
    target.textFans = null;
    target.textAtten = null;
    target.textVip = null;
    target.llayoutFollow = null;
    target.llayoutTask = null;
    target.llayoutBalance = null;
    target.llayoutTotal = null;
    target.llayoutMoney = null;
    target.llayoutInfo = null;
    target.llayoutV = null;
    target.llayoutHelp = null;
    target.llayoutShenhe = null;
    target.llTitle = null;
    target.llayoutTitle = null;
    target.superRefreshLayout = null;
    target.rlayout2 = null;
    target.rlayout = null;

    // Listener removal uses the private copies because the target's typed fields are already null.
    // Each listener is an anonymous object holding target, so a listener left on a view would keep
    // the fragment reachable from that view.
    btnMsgView.setOnClickListener(null);
    btnMsgView = null;
    imageIconView.setOnClickListener(null);
    imageIconView = null;
    textNameView.setOnClickListener(null);
    textNameView = null;
    llayoutAuthView.setOnClickListener(null);
    llayoutAuthView = null;
    llayoutEventView.setOnClickListener(null);
    llayoutEventView = null;
    llayoutPicView.setOnClickListener(null);
    llayoutPicView = null;
    llayoutCommentView.setOnClickListener(null);
    llayoutCommentView = null;
    llayoutCommentShopView.setOnClickListener(null);
    llayoutCommentShopView = null;
    llayoutShareView.setOnClickListener(null);
    llayoutShareView = null;
    llayoutFavView.setOnClickListener(null);
    llayoutFavView = null;
    llayoutClearView.setOnClickListener(null);
    llayoutClearView = null;
    llayoutAboutView.setOnClickListener(null);
    llayoutAboutView = null;
    llayoutSettingView.setOnClickListener(null);
    llayoutSettingView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    imageSignView.setOnClickListener(null);
    imageSignView = null;
    llayoutRankView.setOnClickListener(null);
    llayoutRankView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnSingupView.setOnClickListener(null);
    btnSingupView = null;
    textBalanceView.setOnClickListener(null);
    textBalanceView = null;
    textBalance2View.setOnClickListener(null);
    textBalance2View = null;
    textTotalView.setOnClickListener(null);
    textTotalView = null;
    textTotal2View.setOnClickListener(null);
    textTotal2View = null;
    textMoney2View.setOnClickListener(null);
    textMoney2View = null;
    // btnSubView is cleared like the others; the handler its listener called makes no difference
    // to cleanup.
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    llayoutUnionView.setOnClickListener(null);
    llayoutUnionView = null;
    llayoutPointView.setOnClickListener(null);
    llayoutPointView = null;
    llayoutAwardView.setOnClickListener(null);
    llayoutAwardView = null;
    textMoneyView.setOnClickListener(null);
    textMoneyView = null;
    textFansView.setOnClickListener(null);
    textFansView = null;
    textAttenView.setOnClickListener(null);
    textAttenView = null;
    llayoutFollowView.setOnClickListener(null);
    llayoutFollowView = null;
    llayoutTaskView.setOnClickListener(null);
    llayoutTaskView = null;
    llayoutBalanceView.setOnClickListener(null);
    llayoutBalanceView = null;
    llayoutTotalView.setOnClickListener(null);
    llayoutTotalView = null;
    llayoutMoneyView.setOnClickListener(null);
    llayoutMoneyView = null;
    // The views routed to onViewClicked are detached the same way as those routed to onClick.
    llayoutVView.setOnClickListener(null);
    llayoutVView = null;
    llayoutHelpView.setOnClickListener(null);
    llayoutHelpView = null;
    llayoutShenheView.setOnClickListener(null);
    llayoutShenheView = null;
    // Last of the stored views. Each private View field set in the constructor is detached and
    // nulled in this sequence, one pair per view that received a listener.
    llayoutTitleView.setOnClickListener(null);
    llayoutTitleView = null;

    // Clearing target last releases the fragment and also arms the check at the top. Any later
    // unbind call then fails with a clear message instead of a NullPointerException on the
    // already-null View fields.
    this.target = null;
  }
}
