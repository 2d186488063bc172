/*
 * Pages bbs posts from Api.bbsList into a RecyclerView through a WorkBbsAdapter. The adapter is
 * created on the first successful response and reused afterwards. Every request goes through
 * requestBbsList and lands in bbsCallBack. The shared state is page, refreshing and weiboList: a
 * reload resets page to 1 and sets refreshing so that the callback replaces the list instead of
 * appending to it, and each full page advances page for the next request. The receiver registered
 * in onCreateView is unregistered in onDestroyView.
 */
package com.dalrevex.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.WorkBbsAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Shows bbs posts page by page. The list reloads on pull-to-refresh or on the local broadcast
 * "com.dalrevex.LEARN_REFRESH", and grows through load-more.
 */
@SuppressLint("ValidFragment")
public class WorkBbsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Last parsed response; onLoadMoreRequested reads its item count to decide whether another
     * page may exist.
     */
    WeiboListType weiboList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;

    WorkBbsAdapter bbsAdapter;
    /**
     * Next page number to request, starting at 1. It advances only after a full page arrives.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Filled by the item-child click listener with the tapped row's item; clickedPosition holds
     * that row's adapter position.
     */
    WeiboListType.ItemsBean selectedBbsItem;
    /**
     * Set before a reload to tell bbsCallBack to replace the adapter data rather than append. It
     * is cleared when that replacement happens.
     */
    boolean refreshing = false;

    int clickedPosition = 0;

    BroadcastReceiver learnRefreshReceiver;
    LocalBroadcastManager localBroadcastManager;

    /**
     * Handles every bbs list response, whether from the first load, a reload or load-more.
     */
    CallBack bbsCallBack = new CallBack() {

        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                weiboList = gson.fromJson(result, WeiboListType.class);
                // A null body or null items skips all list updates, but the refresh indicator and
                // loading layout are still closed below.
                if (weiboList != null && weiboList.items != null) {
                    llayoutEmpty.setVisibility(View.GONE);
                    if (bbsAdapter != null) {
                        if (refreshing) {
                            refreshing = false;
                            bbsAdapter.setNewData(weiboList.items);
                        } else {
                            // Load-more result: the new items are appended after the existing
                            // rows.
                            bbsAdapter.addData(weiboList.items);
                            bbsAdapter.notifyDataSetChanged();
                        }
                        bbsAdapter.loadMoreComplete();
                    } else {
                        // First successful response: the adapter is built with this page as its
                        // data and wired to the RecyclerView, so later responses take the branch
                        // above.
                        bbsAdapter = new WorkBbsAdapter(R.layout.list_item_bbs, weiboList.items);
                        bbsAdapter.loadMoreComplete();
                        bbsAdapter.setOnLoadMoreListener(WorkBbsFragment.this, recyclerView);
                        bbsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                selectedBbsItem = (WeiboListType.ItemsBean) adapter.getData().get(position);
                                clickedPosition = position;
                            }
                        });
                        bbsAdapter.setLoadMoreView(new CustomLoadMoreView());
                        recyclerView.setAdapter(bbsAdapter);
                    }

                    // Example with pageSize 10: 10 items on page 1 move page to 2 and keep
                    // load-more on. 4 items on page 3 leave page at 3 and show the end-of-list
                    // footer. 4 items on page 1 turn load-more off entirely.
                    if (weiboList.items.size() >= pageSize) {
                        page++;
                        bbsAdapter.setEnableLoadMore(true);
                    } else {
                        if (page > 1) {
                            bbsAdapter.loadMoreEnd(false);
                        } else {
                            bbsAdapter.setEnableLoadMore(false);
                        }
                    }
                }

                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoadingLayout();
                swipeRefreshLayout.completeFail();
            }

        }

        @Override
        public void onFailure(String result) {
            // Shows the failure text, then closes both the loading layout and the refresh
            // indicator as failed.
            super.onFailure(result);
            showMessage(result);
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weibo, null);
        ButterKnife.bind(this, view);
        // The receiver is registered on each view creation and removed in onDestroyView, so the
        // two calls stay paired.
        registerLearnReceiver();
        showLoadingLayout();
        // Pull-to-refresh on SuperRefreshLayout resets to page 1 and marks the next response as a
        // replacement.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                refreshing = true;
                requestBbsList();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The initial load uses page 1 with refreshing false; bbsAdapter is still null at this
        // point, so the callback creates it.
        requestBbsList();
        return view;
    }

    private void registerLearnReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        learnRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only this action is handled, matching the single action added to the filter
                // below.
                if (action.equals("com.dalrevex.LEARN_REFRESH")) {

                    page = 1;
                    refreshing = true;
                    requestBbsList();
                }
            }
        };
        IntentFilter learnRefreshFilter = new IntentFilter();
        learnRefreshFilter.addAction("com.dalrevex.LEARN_REFRESH");
        localBroadcastManager.registerReceiver(learnRefreshReceiver, learnRefreshFilter);
    }

    private void requestBbsList() {
        // A new Api is built for each request with the current page and pageSize, and its result
        // goes to bbsCallBack.
        new Api(bbsCallBack, mApp).bbsList(page, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Either field is null only if registerLearnReceiver never ran.
        if (localBroadcastManager != null && learnRefreshReceiver != null) {
            localBroadcastManager.unregisterReceiver(learnRefreshReceiver);
        }
    }

    @Override
    public void onRefresh() {
        // Disables load-more on the existing adapter before resetting to page 1; bbsCallBack
        // re-enables it when the reloaded page is full.
        bbsAdapter.setEnableLoadMore(false);
        page = 1;
        refreshing = true;
        requestBbsList();
    }


    @Override
    public void onLoadMoreRequested() {
        // Decides from the size of the last response. For a full page, bbsCallBack has already
        // advanced page, so requestBbsList fetches the next one. A short page ends load-more.
        if (weiboList.items.size() >= pageSize) {
            requestBbsList();
        } else {
            if (page > 1) {
                bbsAdapter.loadMoreEnd(false);
            } else {
                bbsAdapter.loadMoreEnd();
            }
        }
    }
}
