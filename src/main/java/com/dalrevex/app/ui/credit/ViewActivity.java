/*
 * Shows the detail of one credit plan and the actions on it. ensureUi reads the id, name and desc
 * extras. A zero id shows the page at once; otherwise creditDetail is requested, and
 * detailCallBack fills the fields and the apply button from the parsed CreditViewType and then
 * reveals the scroll view. A local com.dalrevex.CREDIT_REFRESH broadcast, registered in onCreate
 * and unregistered in onDestroy, repeats that request. onViewClicked opens other screens, starts
 * sharing through shareCallBack and shareListener, or toggles the tip panel.
 */
package com.dalrevex.app.ui.credit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CreditViewType;
import com.dalrevex.app.type.ShareType;
import com.dalrevex.app.ui.user.PointDescActivity;

import java.util.HashMap;

public class ViewActivity extends FLActivity {

    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imageBuy)
    ImageView imageBuy;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvLook)
    TextView tvLook;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAuto)
    TextView tvAuto;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.imageShare)
    ImageView imageShare;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;
    @BindView(R.id.llOpen)
    LinearLayout llOpen;
    @BindView(R.id.ivOpen)
    ImageView ivOpen;
    @BindView(R.id.llayout)
    LinearLayout llayout;

    /**
     * Zero means no plan. It gates sharing, auto-renewal and the apply route, and a refresh
     * broadcast can fill it later.
     */
    int creditId;
    String creditName;
    String creditDesc;
    /**
     * Whether llayoutTip is shown. It starts false, and llOpen and ivOpen both flip it.
     */
    boolean tipExpanded;

    /**
     * Stays null until detailCallBack parses a reply. While it is null and creditId is non-zero,
     * imageBuy taps are ignored.
     */
    CreditViewType creditView;

    BroadcastReceiver creditRefreshReceiver;
    LocalBroadcastManager broadcastManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_credit_view);
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

        // onDestroy unregisters through the manager and receiver assigned here.
        registerRefreshReceiver();
    }

    /**
     * 注册刷新广播
     */
    private void registerRefreshReceiver() {
        // LocalBroadcastManager delivers only within this app process, unlike the system-wide
        // sendBroadcast used by SelectActivity.
        broadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        creditRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // creditId is taken from the intent only while it is still zero, so an activity
                // already showing a plan keeps its own id.
                if (intent.getAction().equals("com.dalrevex.CREDIT_REFRESH")) {
                    if (creditId == 0) {
                        creditId = intent.getIntExtra("id", 0);
                    }
                    // If both the current id and the broadcast id are zero, nothing is requested.
                    if (creditId != 0) {
                        new Api(detailCallBack, mApp).creditDetail(creditId);
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.CREDIT_REFRESH");
        broadcastManager.registerReceiver(creditRefreshReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(creditRefreshReceiver);
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("互助保障详情");
        creditId = getIntent().getIntExtra("id", 0);
        creditName = getIntent().getStringExtra("name");
        creditDesc = getIntent().getStringExtra("desc");

        // Kept hidden until the detail reply arrives. A zero id has nothing to load, so the view
        // is shown at once below.
        mScrollView.setVisibility(View.GONE);

        hideRight(false);
        getRightPic().setBackgroundResource(R.mipmap.point_desc);
        getRightPic().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View click) {
                Intent intent = new Intent(mContext, PointDescActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        if (creditId == 0) {
            mScrollView.setVisibility(View.VISIBLE);
        } else {
            showLoadingLayout();
            // detailCallBack dismisses the loading layout on both success and failure.
            new Api(detailCallBack, mApp).creditDetail(creditId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.imageBuy, R.id.imageShare, R.id.tvLook, R.id.tvAuto, R.id.tvHistory, R.id.llOpen, R.id.ivOpen,
            R.id.llayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLook:
                Intent intent = new Intent(mContext, PointDescActivity.class);
                intent.putExtra("desc", creditDesc);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;

            case R.id.imageBuy: //申请互助保障
                // With no plan, this opens BuyActivity with the description. With a plan, the tap
                // waits for loaded detail: applied == 0 opens ApplyActivity with the plan id, and
                // any other value opens ApplyStatusActivity with apply_id.
                if (creditId == 0) {
                    startActivity(new Intent(mContext, BuyActivity.class)
                            .putExtra("desc", creditDesc));
                } else if (creditView == null) {
                    return;
                } else if (creditView.applied == 0) {
                    startActivity(new Intent(mContext, ApplyActivity.class).putExtra("id", creditId));
                } else {
                    startActivity(new Intent(mContext, ApplyStatusActivity.class).putExtra("id", creditView.apply_id));
                }
                break;

            case R.id.imageShare:
                // Sharing needs a plan, otherwise a message is shown. The id goes as a string, and
                // shareCallBack dismisses the loading layout.
                if (creditId == 0) {
                    showMessage("请先购买保障");
                } else {
                    showLoadingLayout();
                    new Api(shareCallBack, mApp).creditShare(creditId + "");
                }
                break;

            case R.id.tvAuto:
                if (creditId == 0) {
                    showMessage("请先购买保障");
                } else {
                    // The request has no callback, so its result is not seen here. The selected
                    // state flips locally right away, and the next detail load resets it from
                    // auto_renewal.
                    new Api(null, mApp).autoRenewal();
                    tvAuto.setSelected(tvAuto.isSelected() ? false : true);
                }
                break;

            case R.id.tvHistory:
                startActivity(new Intent(mContext, HistoryActivity.class));
                break;

             // llOpen and ivOpen run the same toggle. Expanding shows llayoutTip with the top
             // icon; collapsing hides it with the bottom icon.
             case R.id.llOpen:
                 if (tipExpanded){
                     tipExpanded = false;
                     llayoutTip.setVisibility(View.GONE);
                     ivOpen.setImageResource(R.mipmap.bottom);
                 } else {
                     tipExpanded = true;
                     llayoutTip.setVisibility(View.VISIBLE);
                     ivOpen.setImageResource(R.mipmap.top);
                 }
                break;

            case R.id.ivOpen:
                if (tipExpanded){
                    tipExpanded = false;
                    llayoutTip.setVisibility(View.GONE);
                    ivOpen.setImageResource(R.mipmap.bottom);
                } else {
                    tipExpanded = true;
                    llayoutTip.setVisibility(View.VISIBLE);
                    ivOpen.setImageResource(R.mipmap.top);
                }
                break;
        }
    }

    /**
     * Parses the share payload and opens the share UI with its title, download_url, text and
     * image. Parse errors are caught so the loading layout is still dismissed.
     */
    CallBack shareCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                ShareType type = gson.fromJson(result, ShareType.class);
                if (type != null) {
                    showShare(mContext, null, false, type.title, type.download_url, type.text, type.image, shareListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String err) {
            super.onFailure(err);
            dismissLoadingLayout();
            showMessage(err);
        }
    };

    /**
     * Of the three outcomes only onComplete acts, and only for the platform named WechatMoments,
     * where it calls shareCredit. Errors and cancels do nothing.
     */
    PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if ("WechatMoments".equals(platform.getName())) {
                //分享到朋友圈后通知服务端
                new Api(shareCreditCallBack, mApp).shareCredit();
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    };

    CallBack detailCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // Each successful reply replaces creditView, so onViewClicked routes the apply
                // button by the latest state.
                creditView = gson.fromJson(result, CreditViewType.class);
                if (creditView != null) {
                    tvName.setText(creditView.credit_username);
                    tvGet.setText(creditView.credit_limit + "元");
                    tvNum.setText(creditView.credit_times + "次");
                    tvTime.setText(creditView.credit_startdate + "至" + creditView.credit_enddate);
                    // An auto_renewal of 1 selects tvAuto; any other value clears it.
                    if (creditView.auto_renewal == 1){
                        tvAuto.setSelected(true);
                    } else {
                        tvAuto.setSelected(false);
                    }

                    imageIcon.setVisibility(View.VISIBLE);
                    // applied 0 offers the apply action. applied 1 maps status 0, 1, 2 and -1 to
                    // an icon and label. Other applied or status values leave imageBuy and tvBuy
                    // as they were.
                    if (creditView.applied == 0) {
                        imageBuy.setImageResource(R.mipmap.insurance_apply);
                        tvBuy.setText("申请保障金");
                    } else if (creditView.applied == 1) {
                        if (creditView.status == 0) {
                            imageBuy.setImageResource(R.mipmap.insurance_apply);
                            tvBuy.setText("信息审核中");
                        } else if (creditView.status == 1) {
                            imageBuy.setImageResource(R.mipmap.insurance_apply_success);
                            tvBuy.setText("审核已通过");
                        } else if (creditView.status == 2) {
                            imageBuy.setImageResource(R.mipmap.insurance_apply_success);
                            tvBuy.setText("已打款");
                        } else if (creditView.status == -1) {
                            imageBuy.setImageResource(R.mipmap.insurance_apply_success);
                            tvBuy.setText("被驳回");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Shown even after a parse error, so the page does not stay blank.
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String err) {
            // On failure the scroll view stays hidden and only the error message appears.
            super.onFailure(err);
            dismissLoadingLayout();
            showMessage(err);
        }
    };

    CallBack shareCreditCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // Shows the server's reply text only when it is non-empty. onFailure is not overridden
            // in this callback.
            if (result != null && result.length() > 0) {
                showMessage(result);
            }
        }
    };

}
