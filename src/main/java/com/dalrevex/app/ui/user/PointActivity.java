/*
 * Shows the signed-in user's point records as a paged list, with a header of score and money
 * totals. onCreate binds the views, sizes the navigation bar, wires pull-to-refresh, and then
 * ensureUi requests page 1 of scoreBalance. pointCallback builds the adapter on the first success,
 * filling the header from the userResponse passed in the intent; later successes either replace
 * the rows or append to them. The shared fields page and refreshing decide which happens: every
 * refresh path resets page to 1 and sets refreshing, and each full page advances page. A local
 * broadcast registered in onCreate and removed in onDestroy reloads page 1 and the user info.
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
import android.view.ViewGroup;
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
import com.dalrevex.app.adapter.PointAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Point;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class PointActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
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
    @BindView(R.id.textBalance)
    TextView textBalance;
    @BindView(R.id.textPoint)
    TextView textPoint;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.textYear)
    TextView textYear;
    @BindView(R.id.textTotal)
    TextView textTotal;

    /**
     * Holds the most recently decoded page; onLoadMoreRequested reads its item count to decide
     * whether another page may exist.
     */
    Point point;
    PointAdapter adapter; // list item的适配器

    UserResponse userResponse;

    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver userRefreshReceiver;

    /**
     * Set by pull-to-refresh and by the broadcast so that the next successful response replaces
     * the rows instead of appending; pointCallback clears it once it has been used.
     */
    boolean refreshing; // 是否是下拉刷新动作
    /**
     * The next page to request, starting at 1; pointCallback increments it after each full page,
     * so load-more always asks for the page after the last one received.
     */
    int page = 1; // 页码
    /**
     * A response with at least this many items counts as a full page, meaning more may follow.
     */
    int pageSize = 10; // 页面大小

    /**
     * Shared by every scoreBalance request (first load, pull-to-refresh, broadcast and load-more),
     * so its success path must handle both the first page and later pages.
     */
    CallBack pointCallback = new CallBack() {
        @Override
        public void onSuccess(String returnData) {
            // 将返回数据变成内部数据类型
            Gson gson = new Gson();
            try {
                point = gson.fromJson(returnData, Point.class);
                // A null result or null items leaves the list and the refresh indicator untouched,
                // though the loading layout is still dismissed below.
                if (point != null && point.items != null) {
                    if (adapter != null) {
                        if (refreshing) {
                            // 关键操作 Activity->刷新数据
                            adapter.setNewData(point.items);
                            // 控制下拉刷新的结束
                            refreshing = false;
                        } else {
                            // Appends the new page after the existing rows for load-more requests.
                            adapter.addData(point.items);
                            adapter.notifyDataSetChanged();
                        }
                        adapter.loadMoreComplete();
                    } else {
                        // The first success creates the adapter with the items and their count,
                        // then registers this activity as the load-more listener on recyclerView
                        // and fills the header once through bindUserInfo.
                        adapter = new PointAdapter(R.layout.list_item_money, point.items, point.items.size(), mContext);
                        adapter.setOnLoadMoreListener(PointActivity.this, recyclerView);
                        // 头部
                        bindUserInfo();
                        adapter.loadMoreComplete();
                        // 设定recycler的layout管理
                        recyclerView.setLayoutManager(new LinearLayoutManager(PointActivity.this));
                        //设定adapter
                        recyclerView.setAdapter(adapter);
                    }
                    // 只有达到一页大小的情况下,又分页数据要加载才激活LOAD MORE
                    if (point.items.size() >= pageSize) {
                        // 增加页码号
                        page++;
                        // 使能load more功能
                        adapter.setEnableLoadMore(true);
                    } else {
                        // 禁止load more功能
                        adapter.setEnableLoadMore(false);
                        // Reached when fewer than pageSize items come back, e.g. 7 of 10:
                        // load-more is turned off and the list is marked as ended; with exactly
                        // 10, page goes from 1 to 2 instead and load-more stays on.
                        adapter.loadMoreEnd(false);
                    }
                    // 结束本次刷新
                    swipeRefreshLayout.complete();
                }
            } catch (Exception e) {
                // Any exception while parsing or binding is logged and swallowed, so execution
                // still reaches the loading-layout dismissal below.
                e.printStackTrace();
            }

            // 关闭等待型本地UI
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            // With a list already on screen, the failure is shown as a load-more failure in the
            // list; before the first success there is no adapter, so the message is shown instead.
            super.onFailure(message);

            // 加载数据失败
            if (adapter != null) {
                adapter.loadMoreFail();
            } else {
                showMessage(message);
            }
            // Ends the pull-to-refresh indicator in both cases.
            swipeRefreshLayout.completeFail();

            // 关闭等待型本地UI
            dismissLoadingLayout();
        }
    };

    /**
     * Used only by the USER_REFRESH broadcast; it refreshes the money and score header texts
     * without touching the list.
     */
    CallBack userCallback = new CallBack() {
        @Override
        public void onSuccess(String returnData) {
            // 将返回数据变成内部数据类型
            Gson gson = new Gson();
            try {
                userResponse = gson.fromJson(returnData, UserResponse.class);
                // The header is updated only while the preference "local.union.MONEY" is set.
                if (mApp.getPreference("local.union.MONEY") != null) {
                    // Skips the UI update when the bound view field is null.
                    if (textPoint!=null) {
                        textPoint.setText("我的工钱  " + userResponse.left_money);
                        textBalance.setText(userResponse.left_score);
                    }
                }
            } catch (JsonSyntaxException ex) {
                // Malformed JSON is logged; the header keeps its previous values.
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses plain setContentView, so this layout carries its own navigation bar
        // (rlayoutNavbar), which linkUiVar sizes.
        setContentView(R.layout.activity_user_money_list);

        // Binding must come before linkUiVar, bindListener and ensureUi, because all three use the
        // bound view fields.
        ButterKnife.bind(this);

        this.linkUiVar();

        this.bindListener();

        this.ensureUi();

        // 本地广播收发器
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());

        // 消息名称：union.city.USER_REFRESH
        userRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only the one action added to the filter below is expected; the check keeps other
                // actions from triggering a reload.
                if (action.equals("union.city.USER_REFRESH")) {
                    // 重新调用API,加载用户信息
                    page = 1;
                    // Together with page = 1, this makes pointCallback replace the rows with a
                    // fresh first page instead of appending to them.
                    refreshing = true;
                    // 调用Api，获取数据
                    new Api(pointCallback, mApp).scoreBalance(page, pageSize);
                    // 重新获取用户信息API
                    new Api(userCallback, mApp).info();
                }
            }
        };

        // Registers the receiver through the local broadcast manager for this single action;
        // onDestroy removes it with the same manager.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("union.city.USER_REFRESH");
        localBroadcastManager.registerReceiver(userRefreshReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 注销广播收发器
        localBroadcastManager.unregisterReceiver(userRefreshReceiver);
    }

    // 链接UI
    @Override
    public void linkUiVar() {
        // 定义的位置参数
        if (Build.VERSION.SDK_INT < 19) {
            // 手机SDK版本，适用于导航栏
            height = Validate.dip2px(mContext, 44.0f);
            // Below API 19 the bar is 44 dp tall with no top padding.
            paddingTop = 0;
        } else {
            // 手机SDK版本，适用于导航栏
            height = Validate.dip2px(mContext, 44.0f) + getStatusBarHeight(mContext);
            // From API 19 the status-bar height is added to the 44 dp bar and also used as top
            // padding, so the bar's contents sit below the status bar.
            paddingTop = getStatusBarHeight(mContext);
        }

        // 重新定义整个导航栏view组件的大小
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Replaces the bar's layout params so that the computed height applies at full width.
        rlayoutNavbar.setLayoutParams(params);
        rlayoutNavbar.setPadding(0,paddingTop,0,0);
    }

    // 绑定事件
    @Override
    public void bindListener() {
        // 下拉刷新的事件监听
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Resets paging and marks a refresh before requesting page 1; pointCallback then calls
            // complete() or completeFail() to end the indicator.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 设定下拉刷新标志
                refreshing = true;
                // 设定分页模式的页码
                page = 1;
                // 调用Api，获取数据
                new Api(pointCallback, mApp).scoreBalance(page, pageSize);
            }
        });
    }

    // 初始化UI
    @Override
    public void ensureUi() {
        // 标题
        textNavbarTitle.setText("积分明细");


        // The userResponse passed in by the caller is used by bindUserInfo on the first success
        // and forwarded to MoneyGetActivity.
        userResponse = (UserResponse) getIntent().getSerializableExtra("userResponse");

        // 打开等待型本地UI
        showLoadingLayout();
        // 调用Api，获取数据
        new Api(pointCallback, mApp).scoreBalance(page, pageSize);
    }

    /**
     * Fills all four header texts from userResponse; it is called only when the adapter is first
     * created.
     */
    private void bindUserInfo() {
        textYear.setText(userResponse.annual_score);
        textTotal.setText(userResponse.total_score);
        textBalance.setText(userResponse.left_score);
        textPoint.setText("我的工钱  " + userResponse.left_money);

        // Passes the current userResponse, which userCallback may have replaced after a broadcast,
        // on to MoneyGetActivity.
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoneyGetActivity.class);
                intent.putExtra("userResponse", userResponse);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btnBack)
    public void onClick() {
        finish();
    }

    /**
     * Decides from the size of the last page: a full page requests the already-incremented page,
     * otherwise the list is ended with true, where pointCallback passes false.
     */
    @Override
    public void onLoadMoreRequested() {
        if (point.items.size() >= pageSize) {
            // 调用Api，获取数据
            new Api(pointCallback, mApp).scoreBalance(page, pageSize);
        } else {
            adapter.loadMoreEnd(true);
        }
    }
}
