/*
 * Shows the current user's profile page when the "local.union.token" preference is set, and a
 * signed-out placeholder when it is not. refreshPage picks the layout, sizes the header and, when
 * a token exists, requests Api.info(); infoCallBack parses the reply into the shared userInfo
 * field, fills the views and copies several values into app preferences. The same reload runs on
 * pull-to-refresh, in onResume and on five local broadcast actions. The click handlers check the
 * token preference and userInfo to choose which screen to open or which message to show. Sign-out
 * resets the page, clears the token and broadcasts the change.
 */
package com.dalrevex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.ui.event.PicsActivity;
import com.dalrevex.app.ui.home.TaskListActivity;
import com.dalrevex.app.ui.news.TitlesActivity;
import com.dalrevex.app.ui.union.ViewActivity;
import com.dalrevex.app.ui.user.AboutActivity;
import com.dalrevex.app.ui.user.AuthActivity;
import com.dalrevex.app.ui.user.AuthLookActivity;
import com.dalrevex.app.ui.user.CardActivity;
import com.dalrevex.app.ui.user.CommentActivity;
import com.dalrevex.app.ui.user.EditInfoActivity;
import com.dalrevex.app.ui.user.EventActivity;
import com.dalrevex.app.ui.user.Fav2Activity;
import com.dalrevex.app.ui.user.FollowUnionActivity;
import com.dalrevex.app.ui.user.HelpActivity;
import com.dalrevex.app.ui.user.MoneyViewActivity;
import com.dalrevex.app.ui.user.MsgListActivity;
import com.dalrevex.app.ui.user.MyAwardActivity;
import com.dalrevex.app.ui.user.PointActivity;
import com.dalrevex.app.ui.user.PointViewActivity;
import com.dalrevex.app.ui.user.RankActivity;
import com.dalrevex.app.ui.user.SettingActivity;
import com.dalrevex.app.ui.user.ShenheActivity;
import com.dalrevex.app.ui.user.ShopCommentActivity;
import com.dalrevex.app.ui.user.SignupActivity;
import com.dalrevex.app.ui.user.UserLoginActivity;
import com.dalrevex.app.ui.user.UserShareActivity;
import com.dalrevex.app.ui.user.VipDescActivity;
import com.dalrevex.app.ui.user.VipSuccessActivity;
import com.dalrevex.app.ui.user.VipViewActivity;
import com.dalrevex.app.ui.weibo.FansActivity;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.utils.DataCleanManager;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomDialog;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.util.List;

/**
 * Uses mApp, mContext, showMessage, sendBroadcast and dismissLoadingLayout, which this class does
 * not declare and so come from BaseFragment.
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.imageIcon)
    RoundedImageView imageIcon;

    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.btnMsg)
    ImageView btnMsg;
    @BindView(R.id.btnInfo)
    ImageView btnInfo;
    @BindView(R.id.imageType)
    ImageView imageType;
    @BindView(R.id.imageSex)
    ImageView imageSex;
    @BindView(R.id.textSign)
    TextView textSign;
    @BindView(R.id.imageSign)
    ImageView imageSign;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.textFans)
    TextView textFans;
    @BindView(R.id.textAtten)
    TextView textAtten;
    @BindView(R.id.textMoney)
    TextView textMoney;
    @BindView(R.id.textMoney2)
    TextView textMoney2;
    @BindView(R.id.textBalance)
    TextView textBalance;
    @BindView(R.id.textBalance2)
    TextView textBalance2;
    @BindView(R.id.textTotal2)
    TextView textTotal2;
    @BindView(R.id.textTotal)
    TextView textTotal;
    @BindView(R.id.llayoutMoney)
    LinearLayout llayoutMoney;
    @BindView(R.id.llayoutPoint)
    LinearLayout llayoutPoint;
    @BindView(R.id.textAuth)
    TextView textAuth;
    @BindView(R.id.llayoutAuth)
    LinearLayout llayoutAuth;
    @BindView(R.id.llayoutShenhe)
    LinearLayout llayoutShenhe;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnSingup)
    Button btnSingup;

    @BindView(R.id.llayoutUnion)
    LinearLayout llayoutUnion;
    @BindView(R.id.llayoutTask)
    LinearLayout llayoutTask;
    /**
     * Small marker shown only for managerType 1 or 2 when the server reports unpicked == 1.
     */
    @BindView(R.id.textTaskNum)
    TextView textTaskNum;
    @BindView(R.id.llayoutCommentShop)
    LinearLayout llayoutCommentShop;
    @BindView(R.id.llayoutRank)
    LinearLayout llayoutRank;
    @BindView(R.id.llayoutEvent)
    LinearLayout llayoutEvent;
    @BindView(R.id.llayoutPic)
    LinearLayout llayoutPic;
    @BindView(R.id.llayoutFav)
    LinearLayout llayoutFav;
    @BindView(R.id.llayoutFollow)
    LinearLayout llayoutFollow;
    @BindView(R.id.llayoutComment)
    LinearLayout llayoutComment;
    @BindView(R.id.llayoutAward)
    LinearLayout llayoutAward;
    @BindView(R.id.llayoutSetting)
    LinearLayout llayoutSetting;
    @BindView(R.id.llayoutAbout)
    LinearLayout llayoutAbout;
    @BindView(R.id.llayoutClear)
    LinearLayout llayoutClear;
    /**
     * Shows the cache size from DataCleanManager, and "0k" after the clear-cache dialog is
     * confirmed.
     */
    @BindView(R.id.textClear)
    TextView textClear;
    @BindView(R.id.llayoutShare)
    LinearLayout llayoutShare;
    @BindView(R.id.llayoutBalance)
    LinearLayout llayoutBalance;
    @BindView(R.id.llayoutTotal)
    LinearLayout llayoutTotal;
    @BindView(R.id.llayoutTitle)
    LinearLayout llayoutTitle;
    /**
     * Marker driven by isNewReply(): visible when the reply's total is above zero, and otherwise
     * hidden.
     */
    @BindView(R.id.textNum)
    TextView textNum;
    /**
     * Visible only when the profile reply has a non-zero uncommented count.
     */
    @BindView(R.id.textOrderNum)
    TextView textOrderNum;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    /**
     * Sign-out button, handled by the no-argument onClick(); it is visible only in the signed-in
     * layout.
     */
    @BindView(R.id.btnSub)
    Button btnSub;
    /**
     * Holds the signed-out actions. Every place in this class that toggles it also sets
     * llayoutInfo to the opposite state, so exactly one of the two is shown.
     */
    @BindView(R.id.llayoutBtns)
    LinearLayout llayoutBtns;
    @BindView(R.id.rlayout)
    RelativeLayout rlayout;
    @BindView(R.id.llayoutInfo)
    LinearLayout llayoutInfo;
    /**
     * Pull-to-refresh container. Each refresh must be ended with finishRefresh, complete or
     * completeFail, depending on which path refreshPage took.
     */
    @BindView(R.id.superRefreshLayout)
    SuperRefreshLayout superRefreshLayout;
    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;
    @BindView(R.id.imageVip)
    ImageView imageVip;
    @BindView(R.id.llayoutV)
    LinearLayout llayoutV;
    @BindView(R.id.textVip)
    TextView textVip;
    @BindView(R.id.llayoutHelp)
    LinearLayout llayoutHelp;
    @BindView(R.id.llayoutAll2)
    LinearLayout llayoutAll2;
    @BindView(R.id.rlayout2)
    RelativeLayout rlayout2;

    /**
     * Last profile parsed by infoCallBack, shared by all click handlers. It stays null until the
     * first successful reply, and Gson returns null for an empty body, which resets it to null.
     */
    UserResponse userInfo;

    int shareFlag;
    /**
     * Both heights are recomputed on every refreshPage call and then applied to rlayout,
     * llayoutInfo and rlayout2.
     */
    int headerHeight = 0;
    int statusBarHeight = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent; the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.activity_tab_my, null);
        ButterKnife.bind(this, view);

        // Hands the base class the ids of the overlay container and its loading and tips layouts.
        // The network callbacks below later call dismissLoadingLayout.
        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);

        // getTotalCacheSize can throw. If it does, the exception is only printed and the label
        // keeps the text from the layout.
        try {
            this.textClear.setText("" + DataCleanManager.getTotalCacheSize(this.mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Draws the page once now. onResume calls refreshPage again, so a signed-in user triggers
        // two info() requests when the page first appears.
        this.refreshPage();

        // A pull gesture runs the full refreshPage, so it re-checks the token rather than just
        // reloading the data.
        superRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshPage();
            }
        });

        return view;
    }

    private void refreshPage() {
        // The only sign-in test is whether the token preference is non-null; its value is never
        // inspected here.
        if (this.mApp.getPreference("local.union.token") != null) {
            this.btnMsg.setVisibility(View.VISIBLE);
            this.llayoutBtns.setVisibility(View.GONE);
            this.llayoutShenhe.setVisibility(View.GONE);
            this.llayoutAll.setVisibility(View.VISIBLE);
            this.llayoutAll2.setVisibility(View.VISIBLE);
            this.btnSub.setVisibility(View.VISIBLE);
            this.llayoutInfo.setVisibility(View.VISIBLE);

            // The layout is switched to signed-in before the reply arrives, and infoCallBack fills
            // in the data later.
            new Api(infoCallBack, mApp).info();
        } else {
            // No request is made on this path, so the refresh indicator has to be stopped here or
            // a pull gesture would spin forever.
            this.superRefreshLayout.finishRefresh();
            this.imageIcon.setImageResource(R.mipmap.default_user);
            this.btnMsg.setVisibility(View.GONE);
            this.llayoutBtns.setVisibility(View.VISIBLE);
            this.llayoutInfo.setVisibility(View.GONE);
            this.llayoutShenhe.setVisibility(View.GONE);
            this.llayoutTask.setVisibility(View.GONE);
            this.llayoutAll.setVisibility(View.GONE);
            this.llayoutAll2.setVisibility(View.GONE);

            // Placeholder values for the signed-out page. The same set of resets is repeated in
            // the sign-out handler.
            this.textBalance.setText("0");
            this.textTotal.setText("0");
            this.textMoney.setText("0");
            this.textAuth.setText("会员证（提交中）");
            this.textName.setText("马上登录/注册(入会认证)");
            this.btnSub.setVisibility(View.GONE);
            this.textNum.setVisibility(View.GONE);
            this.textOrderNum.setVisibility(View.GONE);
        }

        // On API 19 and above the header also covers the status bar
        if (Build.VERSION.SDK_INT < 19) {
            // Before API 19 the header starts below the status bar, so it is 170dp tall and gets
            // no extra top offset.
            this.headerHeight = Validate.dip2px(this.mContext, 170);
            this.statusBarHeight = 0;
        } else {
            // The status bar height is added to the 170dp. For example, if dip2px gives 510 and
            // the status bar is 72px, headerHeight is 582 and the info block is padded down by
            // 72px.
            headerHeight = Validate.dip2px(this.mContext, 170) + getStatusBarHeight(this.mContext);
            statusBarHeight = getStatusBarHeight(this.mContext);
        }

        // The header fills the width and takes the computed height. This replaces any height
        // rlayout had in the XML.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);

        this.rlayout.setLayoutParams(params);
        this.rlayout.setPadding(0, 0, 0, 0);
        // The top padding keeps the profile info out from under the status bar. It is 0 before API
        // 19.
        this.llayoutInfo.setPadding(0, statusBarHeight, 0, 0);

        // rlayout2 becomes a 44dp square pinned to the parent's right edge, pushed down by the
        // same status-bar offset as the info block.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Validate.dip2px(this.mContext, 44), Validate.dip2px(this.mContext, 44));
        params1.setMargins(0, statusBarHeight, 0, 0);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        this.rlayout2.setLayoutParams(params1);
    }

    /**
     * Handles the info() reply, both from refreshPage and from the broadcast receiver. It writes
     * the userInfo field that the click handlers later read.
     */
    CallBack infoCallBack = new CallBack() {
        @Override
        public void onSuccess(String json) {
            Gson gson = new Gson();

            try {
                userInfo = gson.fromJson(json, UserResponse.class);

                if (userInfo != null) {
                    // managerType 0 and 5 fall through to the final else, which hides the type
                    // badge, the review row and the task row.
                    if (userInfo.managerType != 0 && userInfo.managerType != 5) {
                        // Types 1 and 2 get the union badge and the task row. The review row
                        // appears only at level 4, so level 3 leaves it as it was.
                        if (userInfo.managerType == 1 || userInfo.managerType == 2) {
                            imageType.setImageResource(R.mipmap.my_union);
                            imageType.setVisibility(View.VISIBLE);
                            // These branches only ever show llayoutShenhe. Hiding it depends on
                            // refreshPage having set it GONE before the request, which the
                            // broadcast path does not do.
                            if (userInfo.level == 4)
                                llayoutShenhe.setVisibility(View.VISIBLE);

                            if (userInfo.unpicked == 1)
                                textTaskNum.setVisibility(View.VISIBLE);
                            else
                                textTaskNum.setVisibility(View.GONE);

                            llayoutTask.setVisibility(View.VISIBLE);
                        } else if (userInfo.managerType == 3) {
                            imageType.setImageResource(R.mipmap.union_ji);
                            imageType.setVisibility(View.VISIBLE);
                            if (userInfo.level == 4)
                                llayoutShenhe.setVisibility(View.VISIBLE);
                            llayoutTask.setVisibility(View.GONE);
                        } else if (userInfo.managerType == 4) {
                            imageType.setImageResource(R.mipmap.union_jing);
                            imageType.setVisibility(View.VISIBLE);
                            imageType.setVisibility(View.GONE);
                            llayoutShenhe.setVisibility(View.GONE);
                            llayoutTask.setVisibility(View.GONE);
                        } else {
                            imageType.setVisibility(View.GONE);
                            llayoutShenhe.setVisibility(View.GONE);
                            llayoutTask.setVisibility(View.GONE);
                        }
                    } else {
                        imageType.setVisibility(View.GONE);
                        llayoutShenhe.setVisibility(View.GONE);
                        llayoutTask.setVisibility(View.GONE);
                    }

                    // This status check runs after the managerType branch, so status 3 hides the
                    // task row even for managerType 1 or 2.
                    if (userInfo.status == 3) {
                        llayoutTask.setVisibility(View.GONE);
                        textAuth.setText("会员证（已注销）");
                    } else if (userInfo.status == 2) {
                        textAuth.setText("会员证（已禁用）");
                    } else if (userInfo.status == 1) {
                        textAuth.setText("会员证");
                    } else {
                        // Status 0 and any unknown status end up here. completed == 1 means the
                        // member info has been sent; any other value shows the "submitting" label.
                        if (userInfo.completed == 1)
                            textAuth.setText("会员证（审核中）");
                        else
                            textAuth.setText("会员证（提交中）");
                    }

                    // A null or empty signature shows placeholder text instead of a blank line.
                    if (userInfo.sign != null && userInfo.sign.length() > 0)
                        textSign.setText(userInfo.sign);
                    else
                        textSign.setText("还没有签名");

                    // Calling equals on the literal keeps a null sex from throwing. Any value
                    // other than the two matched strings hides the icon.
                    if ("男".equals(userInfo.sex)) {
                        imageSex.setImageResource(R.mipmap.weibo_man);
                        imageSex.setVisibility(View.VISIBLE);
                    } else if ("女".equals(userInfo.sex)) {
                        imageSex.setImageResource(R.mipmap.weibo_woman);
                        imageSex.setVisibility(View.VISIBLE);
                    } else
                        imageSex.setVisibility(View.GONE);

                    // The order marker is hidden only for exactly 0; any other count, negative
                    // included, shows it.
                    if (userInfo.uncommented == 0)
                        textOrderNum.setVisibility(View.GONE);
                    else
                        textOrderNum.setVisibility(View.VISIBLE);

                    textFans.setText("粉丝 " + userInfo.fans_num);
                    textAtten.setText("关注 " + userInfo.follow_num);
                    textName.setText(userInfo.nick);
                    textMoney.setText(userInfo.left_money);
                    // Prepending "" turns the numeric score into a String, so setText shows the
                    // number rather than treating it as a resource id.
                    textBalance.setText("" + userInfo.left_score);
                    textTotal.setText("" + userInfo.annual_score);

                    ImageLoaderUtil.setImage(imageIcon, userInfo.avatar, R.mipmap.default_user);

                    // Mirrors the profile into string preferences; for example, level 4 is stored
                    // as "4". The sign-out handler and newReplyCallBack clear only some of these
                    // keys.
                    mApp.setPreference("local.union.UUID", "" + userInfo.uuid);
                    mApp.setPreference("local.union.USER_TYPE", "" + userInfo.type);
                    mApp.setPreference("local.union.MANAGE_TYPE", "" + userInfo.managerType);
                    mApp.setPreference("local.union.USER_LEVEL", "" + userInfo.level);
                    mApp.setPreference("local.union.STATUS", "" + userInfo.status);
                    mApp.setPreference("local.union.completed", "" + userInfo.completed);
                    mApp.setPreference("local.union.POINT", "" + userInfo.left_score);
                    mApp.setPreference("local.union.VIP", "" + userInfo.vip_registered);

                    // Only vip_registered == 1 shows the VIP logo. Other values, including the -1,
                    // 0 and 2 handled in onViewClicked, hide it.
                    if (userInfo.vip_registered == 1) {
                        // This fills in a default VIP name on the parsed object only; nothing in
                        // this class displays vip_name.
                        if (userInfo.vip_name == null || userInfo.vip_name.length() <= 0)
                            userInfo.vip_name = "V";

                        ImageLoaderUtil.setImage(imageVip, userInfo.vip_logo, 0);
                        imageVip.setVisibility(View.VISIBLE);
                    } else {
                        imageVip.setVisibility(View.GONE);
                    }

                    // Titles are rebuilt on every reply, and a null or empty list hides the whole
                    // row.
                    if (userInfo.titles != null && userInfo.titles.size() > 0) {
                        showTitles(userInfo.titles);
                        llTitle.setVisibility(View.VISIBLE);
                    } else {
                        llTitle.setVisibility(View.GONE);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // This runs after the try even when parsing failed or returned null, so the page still
            // switches to the signed-in layout and ends the refresh.
            btnMsg.setVisibility(View.VISIBLE);
            llayoutBtns.setVisibility(View.GONE);
            llayoutInfo.setVisibility(View.VISIBLE);
            llayoutAll.setVisibility(View.VISIBLE);
            llayoutAll2.setVisibility(View.VISIBLE);
            btnSub.setVisibility(View.VISIBLE);

            // These calls end both the first-load overlay and any pull-to-refresh in progress.
            dismissLoadingLayout();
            superRefreshLayout.complete();
        }

        @Override
        public void onFailure(String s) {
            super.onFailure(s);

            // On failure the overlay is dismissed and the refresh is marked failed, but the views
            // keep whatever they showed before.
            dismissLoadingLayout();
            superRefreshLayout.completeFail();
        }
    };

    /**
     * Handles isNewReply(), which onResume sends only when a token exists. A "please log in"
     * failure doubles as session-expiry detection.
     */
    CallBack newReplyCallBack = new CallBack() {
        @Override
        public void onSuccess(String json) {
            Gson gson = new Gson();

            try {
                // This local variable shadows the userInfo field, so this reply never changes the
                // profile that the click handlers read.
                UserResponse userInfo = gson.fromJson(json, UserResponse.class);

                if (userInfo != null) {
                    // Only total is read. A total of 0 or below hides the marker.
                    if (userInfo.total > 0)
                        textNum.setVisibility(View.VISIBLE);
                    else
                        textNum.setVisibility(View.GONE);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String s) {
            // The base CallBack runs first; this handler then decides from the message text
            // whether to drop the session.
            super.onFailure(s);

            // The session has expired: reset the page to the signed-out state
            if (s.contains("请先登录")) {
                textBalance.setText("0");
                textTotal.setText("0");
                textMoney.setText("0");
                textAuth.setText("会员证");
                textName.setText("马上登录/注册(入会认证)");
                llayoutAll.setVisibility(View.GONE);
                llayoutAll2.setVisibility(View.GONE);
                llayoutBtns.setVisibility(View.VISIBLE);
                llayoutInfo.setVisibility(View.GONE);
                textOrderNum.setVisibility(View.GONE);
                // Clears the token and four of the cached profile keys; UUID, MANAGE_TYPE, POINT
                // and VIP are left as they were.
                mApp.setPreference("local.union.token", null);
                mApp.setPreference("local.union.USER_TYPE", null);
                mApp.setPreference("local.union.USER_LEVEL", null);
                mApp.setPreference("local.union.STATUS", null);
                mApp.setPreference("local.union.completed", null);
            }
        }
    };

    /**
     * The receiver is created and registered in onCreate and unregistered in onDestroy, so it
     * outlives each view created in between.
     */
    BroadcastReceiver userReceiver;
    LocalBroadcastManager broadcastManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A LocalBroadcastManager keeps these broadcasts inside this app's process.
        broadcastManager = LocalBroadcastManager.getInstance(this.getActivity());

        userReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter below admits only these same five actions, so every delivered intent
                // leads to a fresh info() request with no call to refreshPage.
                if (intent.getAction().equals("com.dalrevex.UNION_REFRESH") || intent.getAction().equals("com.dalrevex.UNION_NEW") || intent.getAction().equals("union.city.USER_REFRESH") || intent.getAction().equals("com.dalrevex.SHOP_COMMENT") || intent.getAction().equals("union.city.USERSIGNIN")) {
                    new Api(infoCallBack, mApp).info();
                }
            }
        };

        // 注册广播接收者
        IntentFilter filter = new IntentFilter();
        // Two action prefixes are in use, and a sender has to match the exact string registered
        // here.
        filter.addAction("com.dalrevex.UNION_NEW");
        filter.addAction("com.dalrevex.SHOP_COMMENT");
        filter.addAction("com.dalrevex.UNION_REFRESH");
        filter.addAction("union.city.USERSIGNIN");
        filter.addAction("union.city.USER_REFRESH");
        broadcastManager.registerReceiver(userReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This balances the registration in onCreate; without it the manager would keep a
        // reference to the receiver after the fragment is gone.
        broadcastManager.unregisterReceiver(userReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the token each time the fragment resumes, so a login or logout done in another
        // screen shows up on return.
        this.refreshPage();

        // The reply check needs a session, so it is skipped when signed out.
        if (this.mApp.getPreference("local.union.token") != null) {
            new Api(newReplyCallBack, mApp).isNewReply();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * All of these ids go to one handler. Cases that read userInfo do nothing until a successful
     * info() call has set it.
     */
    @OnClick({R.id.imageIcon,
            R.id.llayoutAward,
            R.id.llayoutComment,
            R.id.btnLogin,
            R.id.llayoutSetting,
            R.id.llayoutAbout,
            R.id.llayoutClear,
            R.id.llayoutShare,
            R.id.llayoutEvent,
            R.id.textAtten,
            R.id.textFans,
            R.id.imageSign,
            R.id.btnInfo,
            R.id.btnSingup,
            R.id.btnMsg,
            R.id.llayoutMoney,
            R.id.textMoney,
            R.id.llayoutBalance,
            R.id.textBalance,
            R.id.textBalance2,
            R.id.llayoutTotal,
            R.id.textTotal,
            R.id.textTotal2,
            R.id.textMoney2,
            R.id.llayoutTask,
            R.id.llayoutAuth,
            R.id.llayoutShenhe,
            R.id.llayoutUnion,
            R.id.llayoutTitle,
            R.id.llayoutPoint,
            R.id.llayoutCommentShop,
            R.id.llayoutRank,
            R.id.llayoutPic,
            R.id.llayoutFav,
            R.id.llayoutFollow,})
    public void onClick(View view) {
        // Screens that need an account check the token first. Those that also read userInfo do
        // nothing until a profile has loaded, and status 2 (disabled) blocks most of them with a
        // message.
        switch (view.getId()) {
            case R.id.imageIcon:
                // With a token but no loaded profile, the tap is ignored without any message.
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    Intent intent = new Intent(this.mContext, HomePageActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("uuid", userInfo.uuid);
                    startActivity(intent);
                }
                break;
            case R.id.llayoutAward:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else
                    startActivity(new Intent(this.mContext, MyAwardActivity.class));
                break;
            case R.id.llayoutComment:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    // The return in these status-2 checks leaves the whole handler, which here has
                    // the same effect as break.
                    if (userInfo.status == 2) {
                        this.showMessage("你已被禁用，如需解禁联系主席");
                        return;
                    }

                    startActivity(new Intent(this.mContext, CommentActivity.class));
                }
                break;
            // The money and points entries check neither the token nor userInfo, so they pass
            // whatever userInfo holds, including null before the first reply.
            case R.id.llayoutMoney: {
                Intent intent = new Intent(this.mContext, MoneyViewActivity.class);
                intent.putExtra("userResponse", userInfo);
                startActivity(intent);
            }
            break;
            case R.id.textMoney: {
                Intent intent = new Intent(this.mContext, MoneyViewActivity.class);
                intent.putExtra("userResponse", userInfo);
                startActivity(intent);
            }
            break;
            // Login, sign-up, messages, edit info, tasks, review, about and help open without a
            // token check.
            case R.id.btnLogin:
                startActivity(new Intent(this.mContext, UserLoginActivity.class));
                break;
            case R.id.llayoutEvent:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    if (userInfo.status == 2) {
                        this.showMessage("你已被禁用，如需解禁联系主席");
                        return;
                    }

                    startActivity(new Intent(this.mContext, EventActivity.class));
                }
                break;
            // The following and fans lists open the same screen for the user's uuid; type 4
            // selects the following list and type 3 the fans list.
            case R.id.textAtten:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    Intent intent = new Intent(this.mContext, FansActivity.class);
                    intent.putExtra("uuid", userInfo.uuid);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                }
                break;
            case R.id.textFans:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    Intent intent = new Intent(this.mContext, FansActivity.class);
                    intent.putExtra("uuid", userInfo.uuid);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
            case R.id.imageSign:
                startActivity(new Intent(this.mContext, EditInfoActivity.class));
                break;
            case R.id.btnInfo: {
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    if (userInfo.status == 2) {
                        this.showMessage("你已被禁用，如需解禁联系主席");
                        return;
                    }

                    Intent intent = new Intent(this.mContext, HomePageActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("uuid", userInfo.uuid);
                    startActivity(intent);
                }
            }
            break;
            case R.id.btnSingup:
                startActivity(new Intent(this.mContext, SignupActivity.class));
                break;
            case R.id.btnMsg:
                startActivity(new Intent(this.mContext, MsgListActivity.class));
                break;
            case R.id.llayoutBalance: {
                Intent intent = new Intent(this.mContext, PointActivity.class);
                intent.putExtra("userResponse", userInfo);
                startActivity(intent);
            }
            break;
            case R.id.textBalance: {
                Intent intent = new Intent(this.mContext, PointActivity.class);
                intent.putExtra("userResponse", userInfo);
                startActivity(intent);
            }
            break;
            case R.id.textBalance2: {
                Intent intent = new Intent(this.mContext, PointActivity.class);
                intent.putExtra("userResponse", userInfo);
                startActivity(intent);
            }
            break;
            case R.id.llayoutTotal: {
                Intent intent = new Intent(this.mContext, PointActivity.class);
                intent.putExtra("userResponse", userInfo);
                startActivity(intent);
            }
            break;
            case R.id.textTotal: {
                Intent intent = new Intent(this.mContext, PointActivity.class);
                intent.putExtra("userResponse", userInfo);
                startActivity(intent);
            }
            break;
            case R.id.textTotal2: {
                Intent intent = new Intent(this.mContext, PointActivity.class);
                intent.putExtra("userResponse", userInfo);
                startActivity(intent);
            }
            break;
            case R.id.textMoney2: {
                Intent intent = new Intent(this.mContext, MoneyViewActivity.class);
                intent.putExtra("userResponse", userInfo);
                startActivity(intent);
            }
            break;
            case R.id.llayoutTask: {
                Intent intent = new Intent(this.mContext, TaskListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            break;
            // Status 1 and 3 both open the member card. Other statuses other than 2 open either
            // the read-only view (completed == 1) or the form (flag 1, from 1).
            case R.id.llayoutAuth:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    if (userInfo.status == 3) {
                        startActivity(new Intent(this.mContext, CardActivity.class));
                    } else if (userInfo.status == 2) {
                        this.showMessage("你已被禁用，如需解禁联系主席");
                    } else if (userInfo.status == 1) {
                        startActivity(new Intent(this.mContext, CardActivity.class));
                    } else {
                        if (userInfo.completed == 1) {
                            Intent intent = new Intent(this.mContext, AuthLookActivity.class);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this.mContext, AuthActivity.class);
                            intent.putExtra("flag", 1);
                            intent.putExtra("from", 1);
                            startActivity(intent);
                        }
                    }
                }

                break;
            case R.id.llayoutShenhe:
                startActivity(new Intent(this.mContext, ShenheActivity.class));
                break;
            // The union and points entries follow the same status flow, but status 0 only shows a
            // message about review or submission instead of opening the form.
            case R.id.llayoutUnion:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    if (userInfo.status == 3) {
                        startActivity(new Intent(this.mContext, CardActivity.class));
                    } else if (userInfo.status == 2) {
                        this.showMessage("你已被禁用，如需解禁联系主席");
                    } else if (userInfo.status == 1) {
                        Intent intent = new Intent(this.mContext, ViewActivity.class);
                        startActivity(intent);
                    } else {
                        if (userInfo.completed == 1) {
                            this.showMessage("您的信息正在审核中，请耐心等待");
                        } else {
                            this.showMessage("请先提交您的会员信息");
                        }
                    }
                }
                break;

            case R.id.llayoutTitle:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else
                    startActivity(new Intent(this.mContext, TitlesActivity.class));
                break;

            case R.id.llayoutPoint:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    if (userInfo.status == 3) {
                        startActivity(new Intent(this.mContext, CardActivity.class));
                    } else if (userInfo.status == 2) {
                        this.showMessage("你已被禁用，如需解禁联系主席");
                    } else if (userInfo.status == 1) {
                        Intent intent = new Intent(this.mContext, PointViewActivity.class);
                        startActivity(intent);
                    } else {
                        if (userInfo.completed == 1) {
                            this.showMessage("您的信息正在审核中，请耐心等待");
                        } else {
                            this.showMessage("请先提交您的会员信息");
                        }
                    }
                }
                break;
            case R.id.llayoutCommentShop:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else {
                    startActivity(new Intent(this.mContext, ShopCommentActivity.class));
                }
                break;
            case R.id.llayoutRank:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else
                    startActivity(new Intent(this.mContext, RankActivity.class));
                break;
            case R.id.llayoutPic:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    if (userInfo.status == 2) {
                        this.showMessage("你已被禁用，如需解禁联系主席");
                        return;
                    }

                    Intent intent = new Intent(this.mContext, PicsActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.llayoutFav:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    if (userInfo.status == 2) {
                        this.showMessage("你已被禁用，如需解禁联系主席");
                        return;
                    }

                    startActivity(new Intent(this.mContext, Fav2Activity.class));
                }
                break;
            case R.id.llayoutFollow:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else
                    startActivity(new Intent(this.mContext, FollowUnionActivity.class));
                break;
            case R.id.llayoutShare:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    if (userInfo.status == 2) {
                        this.showMessage("你已被禁用，如需解禁联系主席");
                        return;
                    }

                    // The flag is set before the share screen starts, and only after the disabled
                    // check has passed.
                    this.shareFlag = 1;
                    startActivity(new Intent(this.mContext, UserShareActivity.class));
                }
                break;
            // Clearing the cache goes through a confirmation dialog, and it needs no account.
            case R.id.llayoutClear:
                this.showClearCacheDialog();
                break;
            case R.id.llayoutAbout:
                startActivity(new Intent(this.mContext, AboutActivity.class));
                break;
            case R.id.llayoutSetting:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    if (userInfo.status == 2) {
                        this.showMessage("你已被禁用，如需解禁联系主席");
                        return;
                    }

                    startActivity(new Intent(this.mContext, SettingActivity.class));
                }
                break;
        }
    }

    /**
     * Sign-out does not wait for this reply: the success handler is empty and the page is reset at
     * once.
     */
    CallBack signOutCallBack = new CallBack() {
        @Override
        public void onSuccess(String json) {

        }
    };

    @OnClick(R.id.btnSub)
    public void onClick() {
        // The sign-out request is sent before the local token is cleared below.
        new Api(signOutCallBack, mApp).signOut();

        // Turns off pull-to-refresh for the signed-out page. Nothing in this class turns it back
        // on; refreshPage does not either.
        this.superRefreshLayout.setEnabled(false);
        this.imageIcon.setImageResource(R.mipmap.default_user);
        this.btnMsg.setVisibility(View.GONE);
        this.llayoutBtns.setVisibility(View.VISIBLE);
        this.llayoutInfo.setVisibility(View.GONE);
        this.llayoutShenhe.setVisibility(View.GONE);
        this.llayoutTask.setVisibility(View.GONE);
        this.llayoutAll.setVisibility(View.GONE);
        this.llayoutAll2.setVisibility(View.GONE);

        this.textBalance.setText("0");
        this.textTotal.setText("0");
        this.textMoney.setText("0");
        this.textAuth.setText("会员证（提交中）");
        this.textName.setText("马上登录/注册(入会认证)");
        this.textNum.setVisibility(View.GONE);
        this.btnSub.setVisibility(View.GONE);
        this.textOrderNum.setVisibility(View.GONE);

        // Clears the token, UUID, STATUS, completed and USER_TYPE; the other cached profile keys
        // stay.
        this.mApp.setPreference("local.union.token", null);
        this.mApp.setPreference("local.union.UUID", null);
        this.mApp.setPreference("local.union.STATUS", null);
        this.mApp.setPreference("local.union.completed", null);
        this.mApp.setPreference("local.union.USER_TYPE", null);
        // Tells other listeners about the sign-out. This fragment's own receiver does not listen
        // for this action.
        this.sendBroadcast("union.select.USERSIGNOUT");
    }

    /**
     * Builds a confirm/cancel dialog that shows the current cache size. If reading the size
     * throws, the dialog appears with a title but no message.
     */
    private void showClearCacheDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this.getActivity());

        builder.setTitle("清除缓存");

        try {
            builder.setMessage("将删除" + DataCleanManager.getTotalCacheSize(this.mContext) + "缓存");
        } catch (Exception e) {
            e.printStackTrace();
        }

        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        // Clears the image loader's cache and then the app caches. The label is
                        // set to "0k" directly instead of being measured again.
                        ImageLoaderUtil.clreaCache();
                        DataCleanManager.clearAllCache(mContext);
                        System.gc();
                        textClear.setText("0k");

                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Fills llTitle with one tappable icon per title, and every icon and the row itself open the
     * titles screen.
     */
    private void showTitles(List<UserResponse.Title> titles) {
        // Old icons are removed first; otherwise each info() reply would add another set, for
        // example 3 titles becoming 6 icons after a second refresh.
        llTitle.removeAllViews();

        for (int i = 0; i < titles.size(); i++) {
            // Each row is inflated without a parent and then added; its icon view id matches the
            // avatar id but is looked up inside this row only.
            View view = View.inflate(mContext, R.layout.list_item_title, null);
            llTitle.addView(view);

            ImageView imageView = (ImageView) view.findViewById(R.id.imageIcon);
            // 0 is passed as the placeholder resource here, unlike the avatar, which passes
            // default_user.
            ImageLoaderUtil.setImage(imageView, titles.get(i).icon, 0);

            // The listener does not depend on i, so every icon opens the same screen.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, TitlesActivity.class));
                }
            });
        }

        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TitlesActivity.class));
            }
        });
    }

    /**
     * The VIP entry follows the same status flow as the member-card entries. Help opens for
     * anyone.
     */
    @OnClick({R.id.llayoutV, R.id.llayoutHelp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayoutV:
                if (this.mApp.getPreference("local.union.token") == null) {
                    this.showMessage("请先登录注册");
                } else if (userInfo != null) {
                    if (userInfo.status == 3) {
                        startActivity(new Intent(this.mContext, CardActivity.class));
                    } else if (userInfo.status == 2) {
                        this.showMessage("你已被禁用，如需解禁联系主席");
                    } else if (userInfo.status == 1) {
                        // For an approved member the VIP state chooses the screen: -1 opens the
                        // intro (type 1), 0 opens the success screen, 2 shows a rejection message
                        // and 1 opens the VIP view; any other value does nothing.
                        if (userInfo.vip_registered == -1)
                            startActivity(new Intent(this.mContext, VipDescActivity.class).putExtra("type", 1));
                        else if (userInfo.vip_registered == 0)
                            startActivity(new Intent(this.mContext, VipSuccessActivity.class));
                        else if (userInfo.vip_registered == 2)
                            showMessage("审核不通过");
                        else if (userInfo.vip_registered == 1)
                            startActivity(new Intent(this.mContext, VipViewActivity.class));
                    } else {
                        if (userInfo.completed == 1) {
                            this.showMessage("您的信息正在审核中，请耐心等待");
                        } else {
                            this.showMessage("请先提交您的会员信息");
                        }
                    }
                }

                break;
            case R.id.llayoutHelp:
                startActivity(new Intent(this.mContext, HelpActivity.class));
                break;
        }
    }
}
