/*
 * Shows a paged list of money records under a header with the current money and score balances.
 * ensureUi loads page 1. On the first successful response, balanceCallBack creates the adapter and
 * fills the header. After that, each response either replaces the list or appends to it, depending
 * on replaceData. page, replaceData and the last MoneyType are shared by the refresh listener, the
 * broadcast receiver, the load-more callback and both API callbacks. A "union.city.USER_REFRESH"
 * local broadcast reloads page 1 and also fetches fresh user info, so the header and the data
 * passed to MoneyGetActivity stay current.
 */
package com.dalrevex.app.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MoneyAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.MoneyType;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class MoneyViewActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    @BindView(R.id.textNavbarTitle)
    TextView textNavbarTitle;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;
    //积分和余额信息
    @BindView(R.id.textBalance)
    TextView textBalance;
    @BindView(R.id.textPoint)
    TextView textPoint;
    @BindView(R.id.btnSub)
    Button btnSub;

    MoneyAdapter moneyAdapter;
    MoneyType moneyType;
    UserResponse userResponse;

    /**
     * The next page to request. It is reset to 1 on refresh and only moves forward after a full
     * page arrives.
     */
    int page = 1;
    int pageSize = 10;

    /**
     * When true, the next successful response replaces the list instead of appending, and the flag
     * is then cleared. onFailure also reads it to tell a failed refresh from a failed load-more.
     */
    boolean replaceData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_money_list2);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();

        // Registered in onCreate and unregistered in onDestroy, so the receiver only acts while
        // this screen exists.
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("union.city.USER_REFRESH")) {
                    //刷新列表
                    page = 1;
                    replaceData = true;
                    new Api(balanceCallBack, mApp).moneyBalance(page, pageSize);
                    //刷新用户账户信息
                    new Api(infoCallBack, mApp).info();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("union.city.USER_REFRESH");
        localBroadcastManager.registerReceiver(refreshReceiver, filter);
    }

    BroadcastReceiver refreshReceiver;
    LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void linkUiVar() {
        // From KITKAT on, the navbar grows by the status bar height and is padded by the same
        // amount, so its 44dp content sits below the status bar. Below KITKAT the navbar is just
        // 44dp with no padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            height = Validate.dip2px(mContext, 44f);
            paddingTop = 0;
        } else {
            height = Validate.dip2px(mContext, 44f) + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
        }
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        rlayoutNavbar.setLayoutParams(params1);
        rlayoutNavbar.setPadding(0, paddingTop, 0, 0);

    }

    @Override
    public void bindListener() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before the request, so the response replaces the list rather than adding
                // page 1 a second time.
                replaceData = true;
                page = 1;
                new Api(balanceCallBack, mApp).moneyBalance(page, pageSize);
            }
        });
    }

    @Override
    public void ensureUi() {
        userResponse = (UserResponse) getIntent().getSerializableExtra("userResponse");
        // Hidden again at the end of balanceCallBack.onSuccess.
        this.showLoadingLayout();
        new Api(balanceCallBack, this.mApp).moneyBalance(page, pageSize);
    }

    /**
     * Called only once, when the adapter is first created, and it uses userResponse from the
     * intent. The click listener reads the userResponse field at click time, so values later
     * replaced by infoCallBack are what MoneyGetActivity receives.
     */
    private void setupBalanceView() {
        textBalance.setText(userResponse.left_money);
        String point = "我的积分  " + userResponse.left_score;
        textPoint.setText(point);
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoneyGetActivity.class);
                intent.putExtra("userResponse", userResponse);
                startActivity(intent);
            }
        });
    }

    CallBack infoCallBack = new CallBack() {
        @Override
        public void onSuccess(String t) {

            Gson gson = new Gson();
            try {
                // Replacing the field refreshes the data sent with the next btnSub click. The
                // visible text is updated only when the "local.union.POINT" preference is set and
                // textPoint is bound.
                userResponse = gson.fromJson(t, UserResponse.class);
                if ((mApp.getPreference("local.union.POINT") != null) && textPoint != null) {
                    textPoint.setText("我的积分  " + userResponse.left_score);
                    textBalance.setText(userResponse.left_money);
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(String content) {
            super.onFailure(content);
        }
    };

    CallBack balanceCallBack = new CallBack() {
        @Override
        public void onSuccess(String t) {
            Gson gson = new Gson();
            try {
                moneyType = gson.fromJson(t, MoneyType.class);
                // If the body parses to null or has no items, the list is left unchanged, but the
                // loading layout is still dismissed at the end.
                if (moneyType != null && moneyType.items != null) {

                    if (moneyAdapter != null) {

                        if (replaceData) {
                            moneyAdapter.setNewData(moneyType.items);
                            replaceData = false;
                        } else {
                            moneyAdapter.addData(moneyType.items);
                            moneyAdapter.notifyDataSetChanged();
                        }
                        // Clears the adapter's load-more state so it can fire again.
                        moneyAdapter.loadMoreComplete();
                    } else {
                        // First successful load: build the adapter, attach load-more to the
                        // RecyclerView, fill the header, then set the layout manager and adapter.
                        moneyAdapter = new MoneyAdapter(R.layout.list_item_money, moneyType.items, moneyType.items.size(), mContext);
                        moneyAdapter.setOnLoadMoreListener(MoneyViewActivity.this, recyclerView);
                        setupBalanceView();
                        moneyAdapter.loadMoreComplete();
                        recyclerView.setLayoutManager(new LinearLayoutManager(MoneyViewActivity.this));
                        recyclerView.setAdapter(moneyAdapter);
                    }

                    // A full page means more may exist. With pageSize 10, getting 10 items moves
                    // page from 1 to 2 and keeps load-more on. Getting 7 items turns load-more off
                    // and shows the end state.
                    if (moneyType.items.size() >= pageSize) {
                        page++;
                        moneyAdapter.setEnableLoadMore(true);
                    } else {
                        moneyAdapter.setEnableLoadMore(false);
                        moneyAdapter.loadMoreEnd(false);
                    }
                    swipeRefreshLayout.complete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MoneyViewActivity.this.dismissLoadingLayout();
        }

        @Override
        public void onFailure(String content) {
            super.onFailure(content);
            // With an adapter present and no refresh pending, a failure came from load-more and is
            // reported through the adapter. Otherwise the first load or a refresh failed.
            if (moneyAdapter != null && !replaceData) {
                //加载更多数据失败
                moneyAdapter.loadMoreFail();
            } else {
                //加载首页数据失败
                showMessage(content);
                swipeRefreshLayout.completeFail();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btnBack)
    public void onClick() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Decides from the last response: if it held fewer than pageSize items, no request is made
        // and the end state is shown.
        if (moneyType.items.size() >= pageSize) {
            new Api(balanceCallBack, mApp).moneyBalance(page, pageSize);
        } else {
            // Passes true here, while the callback passes false; this is the adapter's option for
            // hiding the load-more view.
            moneyAdapter.loadMoreEnd(true);
        }
    }
}
