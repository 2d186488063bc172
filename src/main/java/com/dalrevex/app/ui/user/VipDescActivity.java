/*
 * Shows either the general VIP description or the VIP award description, chosen by the int extra
 * "type" (1 when absent). ensureUi hides the content, shows loading, and requests vipDesc for type
 * 1 or vipAwardInfo for any other value. descCallBack fills the define, duty and requirement texts
 * plus the award list. awardCallBack hides those texts and the apply button and shows only the
 * list. Both size llayoutLine to the row count before revealing the content. A local broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, finishes the screen when the VIP
 * success action arrives.
 */
package com.dalrevex.app.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.VipDescAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.VipAwardType;
import com.dalrevex.app.type.VipDescType;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class VipDescActivity extends FLActivity {


    @BindView(R.id.textDefine)
    TextView textDefine;
    @BindView(R.id.textDuty)
    TextView textDuty;
    @BindView(R.id.textRequirement)
    TextView textRequirement;
    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.llayoutLine)
    LinearLayout llayoutLine;
    int navType; // 1- 大V说明，其它- 大V奖励说明
    /**
     * Kept so onDestroy unregisters through the same manager used to register.
     */
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver vipSuccessReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_vip_desc);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
        // The receiver is registered during onCreate, before btnSure can open VipApplyActivity and
        // lead to a success.
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        vipSuccessReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Finishing here removes the description screen from the stack once an application
                // succeeds.
                if (action.equals("com.dalrevex.VIP_SUCCESS")) {
                    finish();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.VIP_SUCCESS");
        localBroadcastManager.registerReceiver(vipSuccessReceiver, filter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the manager keeps a receiver until it is
        // unregistered.
        localBroadcastManager.unregisterReceiver(vipSuccessReceiver);
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        // Any value other than 1 selects award mode, and a missing extra gives 1.
        navType = getIntent().getIntExtra("type", 1);
        showLoadingLayout();
        mScrollView.setVisibility(View.GONE);
        if (navType == 1) {
            setNavbarTitleText("大V说明");
            new Api(descCallBack, mApp).vipDesc();
        } else {
            setNavbarTitleText("大V奖励说明");
            new Api(awardCallBack, mApp).vipAwardInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.btnSure)
    public void onViewClicked() {//提交申请 only visible in type = 1

        // This screen is not finished here; the success broadcast closes it later.
        startActivity(new Intent(mContext, VipApplyActivity.class));

    }

    CallBack descCallBack = new CallBack() {
        @Override
        public void onSuccess(String t) {
            Gson gson = new Gson();
            try {
                VipDescType vipDescType = gson.fromJson(t, VipDescType.class);
                if (vipDescType != null) {
                    // A null or empty field is shown as an empty string.
                    textDefine.setText(TextUtils.isEmpty(vipDescType.define) ? "" : vipDescType.define);
                    textDuty.setText(TextUtils.isEmpty(vipDescType.duty) ? "" : vipDescType.duty);
                    textRequirement.setText(TextUtils.isEmpty(vipDescType.requirement) ? "" : vipDescType.requirement);
                    // Without awardInfo, the list stays empty and llayoutLine keeps its layout
                    // height.
                    if (vipDescType.awardInfo != null) {
                        VipDescAdapter adapter = new VipDescAdapter(R.layout.list_item_vip_desc, vipDescType.awardInfo);
                        adapter.loadMoreComplete();
                        adapter.setLoadMoreView(new CustomLoadMoreView());
                        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                        recyclerView.setAdapter(adapter);
                        // Nested scrolling is turned off so the enclosing NestedScrollView scrolls
                        // the list together with the text above it.
                        recyclerView.setNestedScrollingEnabled(false);
                        //线的高度为 41dp*条数 + 46dp
                        RelativeLayout.LayoutParams params =
                                new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        vipDescType.awardInfo.size() * Validate.dip2px(mContext, 41.0F) + Validate.dip2px(mContext, 46.0F));
                        // Worked example: 3 award rows give 3 × 41dp + 46dp = 169dp. Each dp term
                        // is converted to pixels by Validate.dip2px before the sum.
                        llayoutLine.setLayoutParams(params);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Content is revealed even if parsing failed, leaving the texts as the layout defines
            // them.
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String t) {
            // The content stays hidden; only the message is shown after the loading layout is
            // dismissed.
            super.onFailure(t);
            dismissLoadingLayout();
            showMessage(t);
        }
    };

    CallBack awardCallBack = new CallBack() {
        @Override
        public void onSuccess(String t) {
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<VipAwardType>>() {
            }.getType();
            ArrayList<VipAwardType> awardTypes;
            try {
                awardTypes = gson.fromJson(t, listType);
                if (awardTypes != null) {
                    // Award mode hides the description block and the apply button, so this mode
                    // cannot lead to VipApplyActivity. If parsing throws, both stay visible.
                    llayoutAll.setVisibility(View.GONE);
                    btnSure.setVisibility(View.GONE);
                    if (awardTypes != null) {
                        VipDescAdapter adapter = new VipDescAdapter(R.layout.list_item_vip_desc, awardTypes);
                        adapter.loadMoreComplete();
                        adapter.setLoadMoreView(new CustomLoadMoreView());
                        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                        recyclerView.setAdapter(adapter);
                        recyclerView.setNestedScrollingEnabled(false);
                        //线的高度为 41dp*条数 + 46dp
                        RelativeLayout.LayoutParams params =
                                new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        Validate.dip2px(mContext, 46) + Validate.dip2px(mContext, 41) * awardTypes.size());
                        // Same height rule as descCallBack, e.g. 5 awards give 46dp + 5 × 41dp =
                        // 251dp, converted to pixels.
                        llayoutLine.setLayoutParams(params);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String t) {
            super.onFailure(t);
            dismissLoadingLayout();
            showMessage(t);
        }
    };



}
