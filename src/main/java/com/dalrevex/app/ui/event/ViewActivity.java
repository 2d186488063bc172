/*
 * Shows one event's detail screen. It fetches the event by the id from the launching intent, then
 * fills the header, cover image and HTML description, and offers three tabs: description,
 * applicants and photos. The detail reply starts a separate share request, and that reply's
 * download URL is turned into a QR bitmap kept for later sharing. Both list tabs share one page
 * counter and one reloadRequested flag with their callbacks. Tab switches, broadcasts and
 * load-more requests use these to decide whether the next reply creates an adapter, replaces its
 * rows or appends to them.
 */
package com.dalrevex.app.ui.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.dalrevex.app.adapter.EventJoinAdapter;
import com.dalrevex.app.adapter.EventPicsAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.EventPeople;
import com.dalrevex.app.type.EventPic;
import com.dalrevex.app.type.EventView;
import com.dalrevex.app.type.ShareType;
import com.dalrevex.app.ui.weibo.WeiboTipActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.Hashtable;

/**
 * Serves as the load-more listener for whichever list adapter is active; onLoadMoreRequested picks
 * the list from tabType.
 */
public class ViewActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.imageCover)
    ImageView imageCover;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textType)
    TextView textType;
    @BindView(R.id.textEnd)
    TextView textEnd;
    @BindView(R.id.textDesc)
    TextView textDesc;
    @BindView(R.id.textPeople)
    TextView textPeople;
    @BindView(R.id.textPic)
    TextView textPic;
    @BindView(R.id.btnSignup)
    TextView btnSignup;
    @BindView(R.id.btnSharepic)
    TextView btnSharepic;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.viewLine1)
    View viewLine1;
    @BindView(R.id.viewLine2)
    View viewLine2;
    @BindView(R.id.viewLine3)
    View viewLine3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.textTip)
    TextView textTip;

    /**
     * The highlighted tab label and its underline. Both are null until the first switchTab call,
     * which is why switchTab only resets them when non-null.
     */
    TextView selectedTab;
    View selectedLine;
    /**
     * Read from the launching intent's "id" extra, 0 when absent, and sent with every detail, list
     * and collect request.
     */
    int eventId;
    /**
     * From the "flag" extra; a value of 1 makes detailCallBack disable the signup button whatever
     * the event's state.
     */
    int eventFlag;
    /**
     * Parsed detail reply; null until detailCallBack succeeds, then read by the click handlers and
     * the broadcast receiver.
     */
    EventView eventView;
    /**
     * Set by shareCallBack; the share broadcast does nothing while it is null.
     */
    ShareType shareInfo;
    EventJoinAdapter joinAdapter;
    EventPicsAdapter picsAdapter;
    /**
     * Latest page replies; onLoadMoreRequested reads their more field to decide whether another
     * page exists.
     */
    EventPeople peopleData;
    EventPic picData;
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver receiver;

    /**
     * QR image of the share download URL at qrWidth by qrHeight pixels, built in createQRImage; it
     * stays null until the share reply arrives and encoding succeeds.
     */
    Bitmap qrBitmap;
    private int qrWidth = 500;
    private int qrHeight = 500;

    /**
     * 1 is description (web view), 2 is applicants (recyclerView), 3 is photos (recyclerView2).
     */
    int tabType = 1;
    /**
     * Next page to request, shared by both lists. It is reset to 1 on a tab switch or list reload
     * and incremented only when a reply reports more pages. Example: tab 2 asks for page 1, the
     * reply has more=1, page becomes 2, and the next load-more asks for page 2.
     */
    int page = 1;
    int peoplePageSize = 10;
    /**
     * 21 photos fill seven rows of the three-column grid set up in picCallBack.
     */
    int picPageSize = 21;

    /**
     * When true, the next list reply replaces the existing adapter's rows with setNewData instead
     * of appending, and the callback clears it after use. Only switchTab sets it to true.
     */
    boolean reloadRequested = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        navSetContentView(R.layout.activity_event_view);
        ButterKnife.bind(this);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Keeps the keyboard hidden on entry and resizes the window when it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // These run after ButterKnife.bind so the bound views are non-null; ensureUi also starts
        // the detail request.
        linkUiVar();
        bindListener();
        ensureUi();

        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Handles local broadcasts from other screens; each action is matched by string against
        // the filter registered below.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // EVENT2 reloads the visible list from page 1. Nulling the adapter makes the
                // callback build a fresh one instead of appending to the old rows; on the
                // description tab nothing is requested.
                if (intent.getAction().equals("union.city.EVENT2")) {
                    page = 1;
                    if (tabType == 2) {
                        joinAdapter = null;
                        new Api(peopleCallBack, mApp).applicant(eventId, page, peoplePageSize);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView2.setVisibility(View.GONE);
                    } else if (tabType == 3) {
                        picsAdapter = null;
                        new Api(picCallBack, mApp).photoList(eventId, page, picPageSize);
                        recyclerView.setVisibility(View.GONE);
                        recyclerView2.setVisibility(View.VISIBLE);
                    }
                } else if (intent.getAction().equals("com.dalrevex.SHARE")) {
                    // Reports a completed share to the server; shareScoreCallBack does nothing
                    // with the reply.
                    new Api(shareScoreCallBack, mApp).shareScore();
                } else if (intent.getAction().equals("union.city.EVENT3")) {
                    // EVENT3 reloads the detail and a list from page 1. It then marks the event
                    // applied and disables signup locally, so the button changes without waiting
                    // for the detail reply.
                    new Api(detailCallBack, mApp).activityDetail(eventId);

                    page = 1;
                    if (tabType == 2) {
                        joinAdapter = null;
                        new Api(peopleCallBack, mApp).applicant(eventId, page, peoplePageSize);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView2.setVisibility(View.GONE);
                    } else {
                        // Any tab other than 2, description included, reloads the photo list here.
                        picsAdapter = null;
                        new Api(picCallBack, mApp).photoList(eventId, page, picPageSize);
                        recyclerView.setVisibility(View.GONE);
                        recyclerView2.setVisibility(View.VISIBLE);
                    }
                    eventView.applied = 1;
                    btnSignup.setEnabled(false);
                    btnSignup.setBackgroundResource(R.mipmap.event_join);
                    // The "num" extra feeds the tip text and defaults to 0 when the sender omits
                    // it.
                    int num = intent.getIntExtra("num", 0);
                    textTip.setText("参与人数" + num + "人");
                    llayoutTip.setVisibility(View.VISIBLE);
                } else if (intent.getAction().equals("com.dalrevex.EVENT_SHARE")) {

                    // Account gate shared by several actions. No token calls showDialog, and
                    // STATUS "2" shows the disabled-account message. STATUS "1" allows the action.
                    // Any other status shows the pending-review message when completed is "1" and
                    // calls showInfoDialog otherwise.
                    if (mApp.getPreference("local.union.token") != null) {
                        if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                            showMessage("你已被禁用，如需解禁联系主席");
                        } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                            // Uses shareInfo from the share request started after the detail
                            // loaded. Nothing is shared until that request has returned share
                            // info. qrBitmap may still be null at this point.
                            if (shareInfo != null) {
                                String title = shareInfo.title;
                                String url = shareInfo.download_url;
                                String content = shareInfo.text;
                                showShare(mContext, null, true, title, url, content, qrBitmap);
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
                } else if (intent.getAction().equals("com.dalrevex.EVENT_FAV")) {
                    if (mApp.getPreference("local.union.token") != null) {
                        if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                            showMessage("你已被禁用，如需解禁联系主席");
                        } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                            // Collect request for this event; collectCallBack flips the local
                            // collected flag on success.
                            new Api(collectCallBack, mApp).collect(eventId, 1);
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
        // The receiver sees only these five actions and is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.EVENT_SHARE");
        filter.addAction("com.dalrevex.EVENT_FAV");
        filter.addAction("union.city.EVENT2");
        filter.addAction("union.city.EVENT3");
        filter.addAction("com.dalrevex.SHARE");
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate so broadcasts stop reaching this
        // activity; the web view is destroyed to release its resources.
        broadcastManager.unregisterReceiver(receiver);
        webview.destroy();
    }

    @Override
    public void linkUiVar() {
        // Disabling nested scrolling leaves scrolling to the enclosing NestedScrollView, so the
        // lists move with the page. recyclerView2 gets its grid layout manager later in
        // picCallBack.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView2.setNestedScrollingEnabled(false);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void ensureUi() {
        eventId = getIntent().getIntExtra("id", 0);
        eventFlag = getIntent().getIntExtra("flag", 0);

        setNavbarTitleText("活动详情");
        // The nav bar image becomes a 44dp square aligned right, with 12dp horizontal and 19dp
        // vertical padding. That leaves an icon area 20dp wide (44 - 24) and 6dp tall (44 - 38).
        getImage().setImageResource(R.mipmap.event_more);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 44), Validate.dip2px(mContext, 44));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getImage().setPadding(Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 19), Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 19));
        getImage().setLayoutParams(params);
        getImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {

                        // For STATUS "1" users, the weibo tip screen opens only when IsMyUnion is
                        // 1, with type 7 and the whole event passed as extras.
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
        });

        // Content stays hidden behind the loading layout until the detail callback parses the
        // reply successfully.
        mScrollView.setVisibility(View.GONE);
        showLoadingLayout();
        new Api(detailCallBack, mApp).activityDetail(eventId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches share title, text and download URL; shareCallBack stores them and builds the QR
     * bitmap.
     */
    public void getShare() {
        new Api(shareCallBack, mApp).share();
    }

    CallBack detailCallBack = new CallBack() {
        @Override
        public void onSuccess(String json) {
            // The share request starts before parsing, so it runs even when this reply cannot be
            // parsed.
            getShare();
            Gson gson = new Gson();
            try {
                eventView = gson.fromJson(json, EventView.class);
                if (eventView != null) {
                    textTitle.setText(eventView.title);
                    // Signup is disabled when the screen was opened with flag 1, when the user
                    // already applied, when the event is over, or when apply_num has reached
                    // limit_num. Example: 30 of 30 disables it and 29 of 30 leaves it enabled.
                    // Inside this branch textType is shown only for an event that is over.
                    if (eventFlag != 1 && eventView.applied != 1) {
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
                            }
                        }
                    } else {
                        btnSignup.setEnabled(false);
                        btnSignup.setBackgroundResource(R.mipmap.event_join);
                    }
                    textNum.setText("活动限制报名人数：" + eventView.apply_num + "/" + eventView.limit_num);
                    // The cover spans getWidth() minus 24 pixels at a 16:7 ratio, using integer
                    // division. Example: a getWidth() of 1080 gives 1056 wide and 1056*7/16 = 462
                    // high.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth() - 24, (getWidth() - 24) * 7 / 16);
                    imageCover.setLayoutParams(params);
                    ImageLoaderUtil.setImage(imageCover, eventView.picture, R.mipmap.default600);
                    // The HTML built by Validate.getHtmlData is loaded inline as UTF-8.
                    webview.loadData(Validate.getHtmlData(eventView.content), "text/html; charset=utf-8", "utf-8");
                    // Starting on the description tab also sets tabType to 1 and hides both lists.
                    switchTab(textDesc, viewLine1, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoadingLayout();
                return;
            }
            // Reached whenever parsing succeeded, including a null eventView, which leaves the
            // views at their layout defaults.
            hideImage(false);
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            showMessage(errorMsg);
            dismissLoadingLayout();
        }
    };

    CallBack peopleCallBack = new CallBack() {
        @Override
        public void onSuccess(String json) {
            Gson gson = new Gson();
            try {
                peopleData = gson.fromJson(json, EventPeople.class);
                // A reply without items leaves the adapter and page as they were.
                if (peopleData != null && peopleData.items != null) {
                    if (joinAdapter != null) {
                        // Replaces the rows after a tab switch; otherwise the new page is
                        // appended.
                        if (reloadRequested) {
                            joinAdapter.setNewData(peopleData.items);
                            reloadRequested = false;
                        } else {
                            joinAdapter.addData(peopleData.items);
                            joinAdapter.notifyDataSetChanged();
                        }
                        joinAdapter.loadMoreComplete();
                    } else {
                        // The first reply for this list, or one after EVENT2 or EVENT3 nulled the
                        // adapter, creates the adapter. It then registers this activity for
                        // load-more on recyclerView and attaches the adapter.
                        joinAdapter = new EventJoinAdapter(R.layout.list_item_event_people, peopleData.items, peopleData.items.size(), mContext);
                        joinAdapter.setOnLoadMoreListener(ViewActivity.this, recyclerView);
                        joinAdapter.loadMoreComplete();
                        recyclerView.setLayoutManager(new LinearLayoutManager(ViewActivity.this));
                        recyclerView.setAdapter(joinAdapter);
                    }
                    // page advances only when the server reports more; otherwise load-more is
                    // switched off and the adapter is put in its end-of-list state.
                    if (peopleData.more > 0) {
                        page++;
                        joinAdapter.setEnableLoadMore(true);
                    } else {
                        joinAdapter.setEnableLoadMore(false);
                        joinAdapter.loadMoreEnd(false);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            showMessage(errorMsg);
            // A failure before any adapter exists only shows the message.
            if (joinAdapter != null) {
                joinAdapter.loadMoreFail();
            }
        }
    };

    /**
     * Follows the same create, replace or append flow as peopleCallBack, for the three-column
     * photo grid in recyclerView2.
     */
    CallBack picCallBack = new CallBack() {
        @Override
        public void onSuccess(String json) {
            Gson gson = new Gson();
            try {
                picData = gson.fromJson(json, EventPic.class);
                if (picData != null && picData.items != null) {
                    if (picsAdapter != null) {
                        if (reloadRequested) {
                            picsAdapter.setNewData(picData.items);
                            reloadRequested = false;
                        } else {
                            picsAdapter.addData(picData.items);
                            picsAdapter.notifyDataSetChanged();
                        }
                        picsAdapter.loadMoreComplete();
                    } else {
                        picsAdapter = new EventPicsAdapter(R.layout.list_item_weibo_image, picData.items, picData.items.size(), mContext);
                        picsAdapter.setOnLoadMoreListener(ViewActivity.this, recyclerView2);
                        picsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(mContext, EventPicViewActivity.class);
                                // Opens the photo viewer with the id of the item at that position
                                // in the adapter's current data.
                                intent.putExtra("id", ((EventPic.ItemsBean) adapter.getData().get(position)).id);
                                mActivity.startActivity(intent);
                            }
                        });
                        picsAdapter.loadMoreComplete();
                        recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 3));
                        recyclerView2.setAdapter(picsAdapter);
                    }
                    if (picData.more > 0) {
                        page++;
                        picsAdapter.setEnableLoadMore(true);
                    } else {
                        picsAdapter.setEnableLoadMore(false);
                        picsAdapter.loadMoreEnd(false);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            showMessage(errorMsg);
            if (picsAdapter != null) {
                picsAdapter.loadMoreFail();
            }
        }
    };

    CallBack collectCallBack = new CallBack() {
        @Override
        public void onSuccess(String json) {
            // The server reply is not parsed. The message and the new flag come from the previous
            // local collected value, so each successful collect toggles 1 to 0 or 0 to 1.
            if (eventView.collected == 1) {
                showMessage("取消收藏");
                eventView.collected = 0;
            } else {
                eventView.collected = 1;
                showMessage("收藏成功");
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            showMessage(errorMsg);
            dismissLoadingLayout();
        }
    };

    CallBack shareCallBack = new CallBack() {
        @Override
        public void onSuccess(String json) {
            Gson gson = new Gson();
            try {
                shareInfo = gson.fromJson(json, ShareType.class);
                // The QR image is built only when download_url is non-null, but the parsed reply
                // is kept in shareInfo either way.
                if (shareInfo != null && shareInfo.download_url != null) {
                    createQRImage(shareInfo.download_url);
                }
            } catch (JsonIOException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
        }
    };

    CallBack shareScoreCallBack = new CallBack() {
        @Override
        public void onSuccess(String json) {

        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
        }
    };

    /**
     * One handler for all the bound views, dispatched on the clicked view's id.
     */
    @OnClick({2131755328, 2131755329, 2131755212, 2131755331, 2131755333, 2131755215, 2131755256})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSharepic:
                if (mApp.getPreference("local.union.token") == null) {
                    showDialog();
                } else {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        // The share-picture screen opens only when IsMyUnion is 1 and carries the
                        // event id.
                        if (eventView.IsMyUnion == 1) {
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
                }
                break;
            case R.id.textDesc:
                switchTab(textDesc, viewLine1, 1);
                break;
            case R.id.textPeople:
                switchTab(textPeople, viewLine2, 2);
                break;
            case R.id.textPic:
                switchTab(textPic, viewLine3, 3);
                break;
            case R.id.btnSignup:
                if (mApp.getPreference("local.union.token") == null) {
                    showDialog();
                } else {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {

                        if (eventView.IsMyUnion == 1) {
                            // The signup screen receives the event id, the current apply_num and
                            // start_date.
                            Intent intent = new Intent(mContext, EventJoinActivity.class);
                            intent.putExtra("id", eventId);
                            intent.putExtra("num", eventView.apply_num);
                            intent.putExtra("time", eventView.start_date);
                            startActivity(intent);
                        }
                    } else {
                        if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                            showMessage("信息已提交，请等待审核");
                        } else {
                            showInfoDialog();
                        }
                    }
                }
                break;
            case R.id.btnSure:
                // Hides the tip shown after signup, then falls through to default.
                llayoutTip.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * Restores the previous tab's colour and hides its underline, highlights the chosen tab and
     * records type in tabType. Type 1 shows the web view. Types 2 and 3 reset paging and request
     * page 1 of applicants or photos, asking for a row replace when an adapter already exists.
     */
    private void switchTab(TextView view, View line, int type) {
        if (selectedTab != null) {
            selectedTab.setTextColor(getResources().getColor(R.color.gray666));
            selectedLine.setVisibility(View.GONE);
        }
        selectedTab = view;
        selectedLine = line;
        selectedTab.setTextColor(getResources().getColor(R.color.red4));
        selectedLine.setVisibility(View.VISIBLE);

        tabType = type;
        if (type == 1) {
            webview.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
        } else {
            webview.setVisibility(View.GONE);

            // Switching tabs resets paging. A list that already has an adapter is reloaded from
            // page 1 and its rows are replaced.
            page = 1;
            // Clearing the flag first means a list without an adapter gets a fresh one rather than
            // a replace.
            reloadRequested = false;
            if (type == 2) {
                if (joinAdapter == null) {
                    new Api(peopleCallBack, mApp).applicant(eventId, page, peoplePageSize);
                } else {
                    reloadRequested = true;
                    new Api(peopleCallBack, mApp).applicant(eventId, page, peoplePageSize);
                }
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
            } else {
                if (picsAdapter == null) {
                    new Api(picCallBack, mApp).photoList(eventId, page, picPageSize);
                } else {
                    reloadRequested = true;
                    new Api(picCallBack, mApp).photoList(eventId, page, picPageSize);
                }
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 用字符串生成二维码
     */
    public void createQRImage(String url) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            // The hint tells ZXing to encode the URL text as UTF-8.
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维矩阵,编码时指定大小
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);

            // 二维矩阵转为一维像素数组
            int[] pixels = new int[qrWidth * qrHeight];
            // Each matrix cell becomes one opaque pixel, black when set and white otherwise, in
            // row-major order with qrWidth pixels per row. Example: x=3, y=2 lands at index
            // 2*500+3 = 1003.
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * qrWidth + x] = 0xff000000;
                    } else {
                        pixels[y * qrWidth + x] = 0xffffffff;
                    }
                }
            }
            // Replaces any previous qrBitmap; on WriterException the old value is kept.
            qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The last reply for the active tab decides whether to fetch; the page sent is the one
        // that callback already advanced.
        if (tabType == 2) {
            if (peopleData.more > 0) {
                new Api(peopleCallBack, mApp).applicant(eventId, page, peoplePageSize);
            }
        } else {
            if (picData.more > 0) {
                new Api(picCallBack, mApp).photoList(eventId, page, picPageSize);
            }
        }
    }
}
