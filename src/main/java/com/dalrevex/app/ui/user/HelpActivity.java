/*
 * Shows a paged list of help posts under a header row, with pull-to-refresh and load-more, plus a
 * custom navigation bar with back, search, add and my-posts actions. onCreate binds views, sizes
 * the navbar, sets up the list and fetches page one through hotInform. listCallBack creates the
 * adapter on the first response, then appends rows or, after a refresh, replaces them. A HELP_ADD
 * local broadcast triggers a full reload from page one. The add and my-posts actions open their
 * screens only when a union token preference is stored.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.HelpAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.HelpType;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class HelpActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    boolean refreshing;

    HelpType helpData;

    HelpAdapter adapter;

    LocalBroadcastManager broadcastManager;
    BroadcastReceiver helpReceiver;

    /**
     * page is the next page to request and only advances after a full page of 20 rows arrives.
     */
    int page = 1, pageSize = 20;

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.textMy)
    TextView textMy;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;
    @BindView(R.id.editSearch)
    TextView editSearch;
    @BindView(R.id.textSub)
    TextView textSub;
    @BindView(R.id.llayoutButtom)
    LinearLayout llayoutButtom;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_list);
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

        broadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        helpReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.HELP_ADD")) {
                    // Reloads from page one so the list replaces its current rows with fresh data.
                    reData();
                }
            }
        };
        IntentFilter helpFilter = new IntentFilter();
        helpFilter.addAction("com.dalrevex.HELP_ADD");
        broadcastManager.registerReceiver(helpReceiver, helpFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(helpReceiver);
    }

    public void getData() {
        new Api(listCallBack, mApp).hotInform(page, pageSize);
    }

    public void reData() {
        page = 1;
        refreshing = true;
        getData();
    }

    @Override
    public void linkUiVar() {
        // Below API 19 the bar is 44 units tall with no top padding. From 19 on, the status bar
        // height is added to the height and used as top padding, so the bar's content sits below
        // the status bar. For example, if dip2px returns 88 and the status bar is 48 px, the bar
        // is 136 px tall with 48 px padding, which leaves 88 px for its content.
        if (Build.VERSION.SDK_INT < 19) {
            height = Validate.dip2px(mContext, 44.0F);
            paddingTop = 0;
        } else {
            height = Validate.dip2px(mContext, 44.0F) + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
        }
        // This replaces the navbar's layout params outright, so its width becomes MATCH_PARENT
        // whatever the layout file set.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                height);
        rlayoutNavbar.setLayoutParams(btnParams);
        rlayoutNavbar.setPadding(0, paddingTop, 0, 0);
    }

    @Override
    public void bindListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reData();
            }
        });
    }

    @Override
    public void ensureUi() {
        showLoadingLayout();
        getData();
    }

    CallBack listCallBack = new CallBack() {
        @Override
        public void onSuccess(String body) {

            Gson gson = new Gson();
            try {
                helpData = gson.fromJson(body, HelpType.class);
                // An empty page gets no empty panel here. A null items list skips every list
                // update but still finishes the refresh below.
                if (helpData.items != null) {
                    if (adapter != null) {
                        if (refreshing) {
                            adapter.setNewData(helpData.items);
                            refreshing = false;
                        } else {
                            adapter.addData(helpData.items);
                            adapter.notifyDataSetChanged();
                        }
                        adapter.loadMoreComplete();
                    } else {
                        adapter = new HelpAdapter(R.layout.list_item_help, helpData.items, 0);
                        // The header is added before the adapter is attached, so it appears above
                        // the first row from the start.
                        addTitleHeader();
                        adapter.loadMoreComplete();
                        adapter.setLoadMoreView(new CustomLoadMoreView());
                        adapter.setOnLoadMoreListener(HelpActivity.this, recyclerView);
                        recyclerView.setAdapter(adapter);
                        // Load-more is switched off here, but the size check below sets it again
                        // for this same response.
                        adapter.setEnableLoadMore(false);
                    }
                    // With pageSize 20, a page of 20 rows moves page to 2 and keeps load-more on.
                    // A page of 7 rows disables load-more and marks the list as ended.
                    if (helpData.items.size() >= pageSize) {
                        page++;
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try so a parse failure still ends the refresh and loading
            // indicators.
            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            dismissLoadingLayout();
            showMessage(error);
            swipeRefreshLayout.completeFail();
            // The footer's failure state is set only once an adapter exists.
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
    };

    private void addTitleHeader() {
        View headView;
        headView = LayoutInflater.from(mContext).inflate(R.layout.list_item_help2_title, null);
        adapter.addHeaderView(headView);
    }

    @OnClick({R.id.btnBack, R.id.btnSure, R.id.textMy, R.id.editSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editSearch:
                Intent toHelpSearch = new Intent(mContext, HelpSearchActivity.class);
                startActivity(toHelpSearch);
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSure:
                // With no stored union token, showDialog runs instead of opening the add screen;
                // textMy below applies the same check.
                if (mApp.getPreference("local.union.token") == null) {
                    showDialog();
                } else {
                    Intent toAdd = new Intent(mContext, HelpAddActivity.class);
                    startActivity(toAdd);
                }
                break;
            case R.id.textMy:
                if (mApp.getPreference("local.union.token") == null) {
                    showDialog();
                } else {
                    Intent toMy = new Intent(mContext, HelpMyActivity.class);
                    startActivity(toMy);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A full last page means page was already advanced, so getData fetches the next one;
        // otherwise the list is marked as ended.
        if (helpData.items.size() >= pageSize) {
            getData();
        } else {
            adapter.loadMoreEnd(false);
        }
    }

}
