/*
 * Shows one event's details and lets the user sign up, share or favourite it. ensureUi reads the
 * event id and entry flag from the launching intent and requests the event detail. Each detail
 * response also requests share data, whose download URL is turned into a QR bitmap. The detail
 * response fills in the title, deadline, count and cover, and it sets the signup button's label or
 * disables it; the three-tab pager is built on the first successful parse only. Clicks and the
 * share and favourite broadcasts pass the same account checks before any API call. A signup or
 * withdraw success broadcasts an action that this activity's own receiver turns into a fresh
 * detail request.
 */
package com.dalrevex.app.ui.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.WeiboAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.fragment.EventPeolpeFragment;
import com.dalrevex.app.fragment.EventPicFragment;
import com.dalrevex.app.fragment.EventWebviewFragment;
import com.dalrevex.app.type.EventView;
import com.dalrevex.app.type.ShareType;
import com.dalrevex.app.ui.weibo.WeiboTipActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.ArrayList;
import java.util.Hashtable;

public class View2Activity extends FLActivity {


    @BindView(R.id.imageCover)
    ImageView imageCover;
    @BindView(R.id.textType)
    TextView textType;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textEnd)
    TextView textEnd;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;
    @BindView(R.id.btnSignup)
    TextView btnSignup;
    @BindView(R.id.btnSharepic)
    TextView btnSharepic;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;
    /**
     * Read from the "id" and "flag" extras, each 0 when missing; entryFlag 1 puts the signup
     * button into its cancel label whatever the applied field says.
     */
    int eventId,entryFlag;
    /**
     * Tab labels given to tabLayout.setViewPager; their order matches the three fragments that
     * setupViewPager adds.
     */
    String[] tabTitles = {"活动详情", "已报名列表", "活动照片"};
    ArrayList<String> pageTitles = new ArrayList<String>();
    boolean isCollected = false;
    /**
     * Set only by shareCallback and read by the EVENT_SHARE branch of the receiver.
     */
    ShareType shareData;
    /**
     * Null until the first detail response parses; replaced on each reload, and collectCallback
     * flips its collected flag in place.
     */
    EventView eventView;
    /**
     * Built by createQRImage from the share download URL; stays null if that URL is absent or
     * encoding fails, and is handed to showShare as it is.
     */
    Bitmap qrBitmap;

    /**
     * The receiver is registered on this manager in onCreate and removed in onDestroy, so it only
     * hears local broadcasts while the activity exists.
     */
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver actionReceiver;
    /**
     * Filled once by setupViewPager; the firstLoad guard keeps reloads from adding duplicate
     * pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private WeiboAdapter weiboAdapter;

    /**
     * The QR image is 500 by 500 pixels, so createQRImage fills an int array of 250,000 entries.
     */
    private int qrWidth = 500;
    private int qrHeight = 500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, then binding, because ButterKnife looks up the fields in the inflated
        // layout and ensureUi's callbacks write to those views.
        navSetContentView(R.layout.activity_event_view2);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // SHARE requests a share score, EVENT3 reloads the detail, and EVENT_SHARE and EVENT_FAV
        // run the account checks before sharing or collecting.
        actionReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.SHARE")) {
                    new Api(shareScoreCallback, mApp).shareScore();
                } else if (intent.getAction().equals("union.city.EVENT3")) {
                    new Api(detailCallback, mApp).activityDetail(eventId);
                } else if (intent.getAction().equals("com.dalrevex.EVENT_SHARE")) {
                    // Account ladder used here and in every click path: no token shows the login
                    // dialog, STATUS "2" reports a ban and STATUS "1" proceeds. Any other status
                    // shows a pending-review message when "completed" is "1", and the info dialog
                    // otherwise.
                    if (mApp.getPreference("local.union.token") != null) {
                        if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                            showMessage("你已被禁用，如需解禁联系主席");
                        } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                            // shareData is only set by shareCallback; a share broadcast that
                            // arrives before that response does nothing.
                            if (shareData == null) {
                                return;
                            }
                            String title = shareData.title;
                            String picpath = shareData.download_url;
                            String content = shareData.text;
                            // picpath is the download URL, and qrBitmap may still be null if
                            // createQRImage returned early.
                            showShare(mContext, null, true, title, picpath, content, qrBitmap);
                        } else {
                            if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                                showMessage("信息已提交，请等待审核");
                            } else {
                                showInfoDialog();
                            }
                        }
                    } else {
                        showDialog();
                    }

                } else if (intent.getAction().equals("com.dalrevex.EVENT_FAV")) {
                    if (mApp.getPreference("local.union.token") != null) {
                        if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                            showMessage("你已被禁用，如需解禁联系主席");
                        } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                            // The request always sends 1; collectCallback decides from the local
                            // flag whether to report collecting or uncollecting.
                            new Api(collectCallback, mApp).collect(eventId, 1);
                        } else {
                            if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                                showMessage("信息已提交，请等待审核");
                            } else {
                                showInfoDialog();
                            }
                        }
                    } else {
                        showDialog();
                    }

                }
            }
        };
        // These four actions are the ones onReceive compares against; any other action would not
        // reach the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.EVENT_SHARE");
        intentFilter.addAction("com.dalrevex.EVENT_FAV");
        intentFilter.addAction("union.city.EVENT3");
        intentFilter.addAction("com.dalrevex.SHARE");
        localBroadcastManager.registerReceiver(actionReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in onCreate so the receiver does not outlive the activity.
        localBroadcastManager.unregisterReceiver(actionReceiver);
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("活动详情");
        // With the default of 0, a launch without the extra requests the detail for id 0.
        eventId = getIntent().getIntExtra("id", 0);
        entryFlag = getIntent().getIntExtra("flag",0);
        getImage().setImageResource(R.mipmap.event_more);
        // A 44dp square aligned right; with 12dp side padding and 19dp top and bottom padding, the
        // icon gets 20dp by 6dp.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 44), Validate.dip2px(mContext, 44));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getImage().setPadding(Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 19), Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 19));
        getImage().setLayoutParams(lp);

        getImage().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mApp.getPreference("local.union.token") != null) {
                            if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                showMessage("你已被禁用，如需解禁联系主席");
                            } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                // Only members of the event's union (IsMyUnion 1) go on; the whole
                                // EventView is passed as an extra, and type 7 selects the target
                                // screen's mode.
                                if (eventView.IsMyUnion == 1) {
                                    Intent intent = new Intent(mContext, WeiboTipActivity.class);
                                    intent.putExtra("eventView", eventView);
                                    intent.putExtra("type", 7);
                                    startActivity(intent);
                                }
                            } else {
                                if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                                    showMessage("信息已提交，请等待审核");
                                } else {
                                    showInfoDialog();
                                }
                            }
                        } else {
                            showDialog();
                        }

                    }
                }
        );
        // The loading layout stays up until detailCallback dismisses it on success or failure.
        showLoadingLayout();
        new Api(detailCallback, mApp).activityDetail(eventId);
    }

    @OnClick({R.id.btnSharepic,R.id.btnSignup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSharepic:
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        // Until the detail has loaded, eventView is null and the click does
                        // nothing.
                        if (eventView != null && eventView.IsMyUnion == 1) {
                            Intent intent = new Intent(mContext, ShareActivity.class);
                            intent.putExtra("id", eventId);
                            startActivity(intent);
                        }
                    } else {
                        if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                            showMessage("信息已提交，请等待审核");
                        } else {
                            showInfoDialog();
                        }
                    }
                } else {
                    showDialog();
                }

                break;
            case R.id.btnSignup:
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        if (eventView != null && eventView.IsMyUnion==1) {
                            // Dismissed by signupCallback on success or failure.
                            showLoadingLayout();
                            // The label set by detailCallback picks the call: "报名" applies with
                            // "1", and any other label, such as "取消报名", withdraws.
                            if (btnSignup.getText().toString().equals("报名")) {
                                new Api(signupCallback, mApp).applyActivity2(eventId, "1");
                            } else {
                                new Api(signupCallback, mApp).withdraw(eventId);
                            }
                        }
                    } else {
                        if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                            showMessage("信息已提交，请等待审核");
                        } else {
                            showInfoDialog();
                        }
                    }
                } else {
                    showDialog();
                }


                break;
        }
    }

    /**
     * Needs eventView already parsed, because the first page shows its content. Keeping all three
     * pages offscreen means switching tabs does not recreate them.
     */
    private void setupViewPager() {
        fragments.add(new EventWebviewFragment(eventView.content));
        fragments.add(new EventPeolpeFragment(eventId));
        fragments.add(new EventPicFragment(eventId));
        weiboAdapter = new WeiboAdapter(mContext, getSupportFragmentManager(), fragments, pageTitles);
        viewPager.setAdapter(weiboAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    CallBack detailCallback = new CallBack() {
        @Override
        public void onSuccess(String s) {
            // Runs before parsing on every detail success, so share data and the QR image are
            // refreshed on each reload even when the JSON fails to parse.
            getShare();
            Gson gson = new Gson();
            try {
                eventView = gson.fromJson(s, EventView.class);
                if (eventView != null) {
                    textTitle.setText(eventView.title);
                    // With no entry flag and no application: a finished event shows the type badge
                    // and disables the button, a full one (for example 20 of 20) disables it, and
                    // otherwise the label is "报名". Every other case gets the cancel label.
                    if (entryFlag != 1 && eventView.applied!=1) {
                        if (eventView.isOver == 1) {
                            textType.setVisibility(View.VISIBLE);
                            textEnd.setText("截止日期：" + eventView.end_date);
                            btnSignup.setEnabled(false);
                            btnSignup.setBackgroundResource(R.mipmap.event_join);
                        } else {
                            textEnd.setText("截止日期：" + eventView.end_date);
                            textType.setVisibility(View.GONE);
                            if (eventView.apply_num >= eventView.limit_num) {
                                btnSignup.setEnabled(false);
                                btnSignup.setBackgroundResource(R.mipmap.event_join);
                            } else {
                                btnSignup.setText("报名");
                            }
                        }
                    } else {
                        btnSignup.setText("取消报名");
                    }

                    textNum.setText("活动限制报名人数：" + eventView.apply_num + "/" + eventView.limit_num);
                    // Integer arithmetic gives a 16:7 cover; for a width of 1080, the image is
                    // 1056 by 462 (1056 × 7 / 16).
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getWidth() - 24, (getWidth() - 24) * 7 / 16);
                    imageCover.setLayoutParams(lp);
                    ImageLoaderUtil.setImage(imageCover, eventView.picture, R.mipmap.default600);
                    // Only the first successful parse builds the pager; later EVENT3 reloads just
                    // refresh the fields above.
                    if (firstLoad) {
                        setupViewPager();
                        firstLoad = false;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            hideImage(false);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String s) {
            super.onFailure(s);
            showMessage(s);
            dismissLoadingLayout();
        }
    };
    boolean firstLoad = true;

    public void getShare() {
        new Api(shareCallback, mApp).share();
    }

    // 生成二维码图片
    public void createQRImage(String content) {
        try {
            // A null or empty text returns at once and leaves any earlier qrBitmap in place.
            if (content == null || "".equals(content) || content.length() < 1) {
                return;
            }
            // 配置参数
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维矩阵,编码时指定大小
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[qrWidth * qrHeight];
            // Row-major copy: pixel (x=3, y=2) lands at index 2 × 500 + 3 = 1003. Set modules
            // become opaque black and all others opaque white.
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * qrWidth + x] = 0xff000000;
                    } else {
                        pixels[y * qrWidth + x] = 0xffffffff;
                    }
                }
            }
            // The stride equals the width because each row in the array is exactly qrWidth pixels
            // long.
            qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, qrWidth, 0, 0,
                    qrWidth, qrHeight);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    CallBack signupCallback = new CallBack() {
        @Override
        public void onSuccess(String s) {
            dismissLoadingLayout();
            Gson gson = new Gson();
            try {
                // The server's response text, when there is any, is shown to the user as the
                // result message.
                if (s != null && s.length() > 0) {
                    showMessage(s);
                }
                // Sent through the global sendBroadcast and through localBroadcastManager, so
                // this activity's own receiver gets it and the screen is reloaded from here.
                Intent intent = new Intent();
                intent.setAction("union.city.EVENT3");
                sendBroadcast(intent);
                localBroadcastManager.sendBroadcast(intent);
                getPoint(3);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String s) {
            super.onFailure(s);
            showMessage(s);
            dismissLoadingLayout();
        }
    };

    /**
     * The score response is ignored on success; failure only goes to the base handler.
     */
    CallBack shareScoreCallback = new CallBack() {
        @Override
        public void onSuccess(String s) {
        }

        @Override
        public void onFailure(String s) {
            super.onFailure(s);
        }
    };
    CallBack collectCallback = new CallBack() {
        @Override
        public void onSuccess(String s) {
            // Flips the local flag and reports the new state.
            if (eventView.collected == 1) {
                showMessage("取消收藏");
                eventView.collected = 0;
            } else {
                eventView.collected = 1;
                showMessage("收藏成功");
            }
        }

        @Override
        public void onFailure(String s) {
            super.onFailure(s);
            showMessage(s);
            dismissLoadingLayout();
        }
    };

    CallBack shareCallback = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            try {
                // Each response replaces shareData; the QR image is rebuilt only when the download
                // URL is present.
                shareData = gson.fromJson(s, ShareType.class);
                if (shareData != null && shareData.download_url != null) {
                    createQRImage(shareData.download_url);
                }

            } catch (JsonIOException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String s) {
            super.onFailure(s);
        }
    };

    /**
     * Both views route here, but only btnSure hides the tip; a tap on llayoutTip itself matches no
     * case and does nothing.
     */
    @OnClick({R.id.btnSure, R.id.llayoutTip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                llayoutTip.setVisibility(View.GONE);
                break;
        }
    }
}
