/*
 * Paged staff list: onCreate binds the views, installs pull-to-refresh and a linear layout
 * manager, reads the "id" extra and requests the first page through Api.clerkList. Every response,
 * whether from the first load, a refresh or load-more, goes through one shared callback. It parses
 * the JSON into clerkData, creates the adapter on the first success and replaces or appends items
 * afterward. It then decides whether more pages may be requested. refresh() resets pageIndex to 1
 * and sets needRefresh so the next response replaces the list. onLoadMoreRequested fetches the
 * page pageIndex already points to, because the callback advances it only after a full page.
 */
package com.dalrevex.app.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.ClerkAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ClerkType;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class ClerkListActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    ClerkAdapter adapter;
    /**
     * Read from the "id" extra (0 when absent) and sent with every page request.
     */
    int itemId;
    /**
     * Last parsed response; onLoadMoreRequested checks its item count to decide whether to fetch
     * again.
     */
    ClerkType clerkData;

    /**
     * 1-based page to request next.
     */
    int pageIndex = 1;
    /**
     * A response with fewer items than this is treated as the last page.
     */
    int pageSize = 10;
    //需要刷新列表
    boolean needRefresh;

    /**
     * Shared by the initial load, refresh and load-more, so it must handle both creating the
     * adapter and updating it.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
                // Malformed JSON is caught below; a null result or null items skips every list
                // update, but the refresh and loading indicators still close.
                clerkData = gson.fromJson(response, ClerkType.class);
                if (clerkData != null && clerkData.items != null) {
                    if (adapter != null) {
                        // needRefresh is set only by refresh(), so a pull-down replaces the list
                        // and the flag is cleared before the next load-more appends.
                        if (needRefresh) {

                            adapter.setNewData(clerkData.items);
                            needRefresh = false;
                        } else {
                            adapter.addData(clerkData.items);

                            adapter.notifyDataSetChanged();
                        }

                        adapter.loadMoreComplete();
                    } else {
                        // First successful response only: later responses take the branch above,
                        // which reuses this adapter and its load-more listener.
                        adapter = new ClerkAdapter(R.layout.list_item_news, clerkData.items);
                        adapter.loadMoreComplete();
                        adapter.setOnLoadMoreListener(ClerkListActivity.this, recyclerView);
                        adapter.setLoadMoreView(new CustomLoadMoreView());
                        recyclerView.setAdapter(adapter);
                    }

                    // The empty view is set only when the first page is empty, not when a later
                    // page returns nothing.
                    if (pageIndex == 1 && clerkData.items.size() == 0) {
                        adapter.setEmptyView(R.layout.layout_empty);
                    }

                    // With pageSize 10, a first page of 10 items moves pageIndex to 2 and enables
                    // load-more. A second page of 4 then ends load-more. A first page of 4
                    // disables it outright.
                    if (clerkData.items.size() >= pageSize) {
                        pageIndex++;
                        adapter.setEnableLoadMore(true);
                    } else {
                        if (pageIndex > 1) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.setEnableLoadMore(false);
                        }

                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Runs after success and after a parse error alike, so the pull-down spinner and
            // loading layout never stay up.
            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            showMessage(message);
            // adapter is still null if the very first request fails, so there is no load-more
            // state to mark failed.
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list_sw);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // mActivity is supplied by FLActivity.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("职工风采");
        // Must run before loadData, which sends itemId.
        itemId = getIntent().getIntExtra("id", 0);
        showLoadingLayout();
        loadData();
    }

    private void loadData() {
        new Api(callback, mApp).clerkList(itemId, pageIndex, pageSize);
    }

    /**
     * Resetting pageIndex and setting needRefresh must both happen before loadData, or the
     * response would be appended to the existing list.
     */
    private void refresh() {
        pageIndex = 1;
        needRefresh = true;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Repeats the callback's page-size check on the last response; pageIndex was already
        // advanced there, so loadData fetches the next page.
        if (clerkData.items.size() >= pageSize) {
            loadData();
        } else {
            if (pageIndex > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }
}
