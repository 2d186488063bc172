/*
 * Shows a paged list of heart words and keeps it in step with the server. Every request goes
 * through loadPage, which hands listCallBack to Api.heartWords with the current pageNum and
 * pageSize. listCallBack builds the adapter on the first response, replaces its rows after a
 * refresh or appends the next page otherwise, then uses the response's more field to decide
 * whether scrolling may load again. The refresh receiver is registered in onCreate and must be
 * unregistered in onDestroy.
 */
package com.dalrevex.app.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.dalrevex.app.adapter.HeartWordAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ListBean;
import com.dalrevex.app.ui.user.PointDescActivity;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Paged list of heart words. It loads the next page through the adapter's load-more callback and
 * reloads from page 1 on pull-to-refresh or on the "com.dalrevex.HEART_REFRESH" local broadcast.
 */
public class HeartWordActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;


    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.btnSub2)
    Button btnSub2;
    @BindView(R.id.llayoutBottom)
    LinearLayout llayoutBottom;

    HeartWordAdapter adapter;
    /**
     * Next page to request. onSuccess advances it only when the server reports more data, so after
     * page 1 arrives with more > 0 it is 2, and the next loadPage asks for page 2.
     */
    int pageNum = 1;
    int pageSize = 10;
    ListBean listBean;
    LocalBroadcastManager broadcastManager;

    BroadcastReceiver refreshReceiver;
    /**
     * Set by refresh so the next successful response replaces the list instead of appending to it.
     * It is cleared once that response is applied or the adapter is first created.
     */
    boolean isRefreshing;
    CallBack listCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson g = new Gson();
            try {
                listBean = g.fromJson(s, ListBean.class);
                // A null body or a missing items list leaves the adapter untouched, but the
                // refresh and loading indicators below are still closed.
                if (listBean != null && listBean.items != null) {
                    if (adapter != null) {
                        // After a refresh, setNewData swaps in page 1 so the old rows are dropped;
                        // otherwise the new page is added after the rows already shown.
                        if (isRefreshing) {
                            adapter.setNewData(listBean.items);
                            isRefreshing = false;
                        } else {
                            adapter.addData(listBean.items);
                            adapter.notifyDataSetChanged();
                        }
                        adapter.loadMoreComplete();
                    } else {
                        // On the first response the adapter is built here together with the layout
                        // manager and load-more listener, so load-more cannot fire before any data
                        // has arrived.
                        adapter = new HeartWordAdapter(R.layout.list_item_heartword,listBean.items);
                        isRefreshing = false;
                        adapter.loadMoreComplete();
                        adapter.setLoadMoreView(new CustomLoadMoreView());
                        adapter.setOnLoadMoreListener(HeartWordActivity.this, recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                        recyclerView.setAdapter(adapter);
                    }

                    //空view
                    if (pageNum == 1 && listBean.items.size() == 0) {
                        adapter.setEmptyView(R.layout.layout_empty);
                    }

                    //判断是否还需加载更多
                    if(listBean.more > 0) {
                        pageNum++;
                        adapter.setEnableLoadMore(true);//允许滑动加载更多
                    }else{
                        if(pageNum>1){//显示“没有更多信息”
                            adapter.loadMoreEnd(false);
                        }else{
                            adapter.setEnableLoadMore(false);//禁止滑动加载更多
                        }
                    }
                }
            } catch (JsonSyntaxException e1) {
                e1.printStackTrace();
            }
            hideRight(false);
            swipeRefreshLayout.complete();
            dismissLoadingLayout();

        }

        @Override
        public void onFailure(String s) {
            showMessage(s);
            // Each failure call releases the indicator that started the request. adapter is still
            // null when the very first page fails, so there is no load-more state to mark.
            swipeRefreshLayout.completeFail();
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            dismissLoadingLayout();
        }
    };

    int unionId;
    String unionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_heartword_list);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
        registerRefreshReceiver();
    }

    /**
     * 注冊广播
     */
    private void registerRefreshReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter admits only this action. It is the same action string that
                // HeartWordSubActivity passes to sendBroadcast after a successful submission.
                if (intent.getAction().equals("com.dalrevex.HEART_REFRESH")) {
                    refresh();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.HEART_REFRESH");
        broadcastManager.registerReceiver(refreshReceiver, filter);
    }

    /**
     * 注销广播
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate. Without it the local broadcast manager
        // would keep the receiver, and through it this activity, after destruction.
        broadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void linkUiVar() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        unionId = getIntent().getIntExtra("id", 0);
        unionName = getIntent().getStringExtra("union_name");
        setNavbarTitleText("职工心声");
        showLoadingLayout();
        loadPage();
        getRight().setText("会员提案");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is checked before the completed flag. With no token, showDialog runs.
                // Status 2 reports the member as disabled. Status 1 opens ProposalActivity with
                // the union id and name. Otherwise, completed = 1 reports that the submitted info
                // awaits review, and anything else opens showInfoDialog.
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        Intent intent = new Intent(mContext, ProposalActivity.class);
                        intent.putExtra("id", unionId);
                        intent.putExtra("union_name", unionName);
                        startActivity(intent);
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
            }
        });
    }

    /**
     * 加载网络列表数据
     */
    private void loadPage() {
        Api api = new Api(listCallBack, mApp);
        api.heartWords(pageNum, pageSize);
    }

    /**
     * 刷新列表
     */
    private void refresh() {
        // Resetting pageNum makes loadPage fetch page 1, and isRefreshing tells onSuccess to
        // replace the rows rather than append.
        pageNum = 1;
        isRefreshing = true;
        loadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum was already advanced in onSuccess, so loadPage here fetches the following page.
        // A full last page (10 of 10) means another may exist. A short one (say 7) ends the list:
        // it shows the end footer after page 1, or simply disables load-more on page 1.
        if (listBean.items.size() >= pageSize) {
            //still have more data
            loadPage();
        } else {
            //already load all data, no more data
            if (pageNum > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }

    @OnClick({R.id.btnSub, R.id.btnSub2})
    public void onViewClicked(View view) {
        // btnSub opens the submission form, whose success broadcast reloads this list; btnSub2
        // opens PointDescActivity with type 8.
        switch (view.getId()) {
            case R.id.btnSub:
                startActivity(new Intent(mContext, HeartWordSubActivity.class));
                break;
            case R.id.btnSub2:
                startActivity(new Intent(mContext, PointDescActivity.class).putExtra("type", 8));
                break;
        }
    }
}
