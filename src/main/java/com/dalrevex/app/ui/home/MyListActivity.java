/*
 * Shows the signed-in user's own proposals as a paged list with pull-to-refresh. ensureUi sends
 * the first request, and listCallBack parses each JSON reply into ListBean. On the first reply the
 * callback builds the adapter; on later replies it either replaces the rows (after a refresh) or
 * appends them (after load-more). pageIndex, refreshing, listBean and adapter are shared between
 * the request helpers and the callback. The callback moves pageIndex forward only when a full page
 * arrives, so pageIndex always names the next page to fetch.
 */
package com.dalrevex.app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.ProposalAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ListBean;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class MyListActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    /**
     * Set by refreshData so that the next successful reply replaces the adapter's rows instead of
     * appending them; it is cleared once that replacement is done.
     */
    boolean refreshing;
    /**
     * The most recent parsed page. onLoadMoreRequested reads its item count to decide whether
     * another page can exist.
     */
    ListBean listBean;
    ProposalAdapter adapter;

    /**
     * A 1-based page number. It is sent with every request and is only advanced after a full page
     * comes back.
     */
    int pageIndex = 1;
    int pageSize = 10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list3);
        // Must run before linkUiVar and ensureUi, because both of them use the bound views.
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
                refreshData();
            }
        });

        // Rows are laid out as a single vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("我的提案");

        // The loading layout stays visible until listCallBack dismisses it, on both success and
        // failure.
        showLoadingLayout();
        requestProposals();
    }

    private void requestProposals() {
        // Always requests the current pageIndex. The reply arrives in listCallBack, which decides
        // whether it replaces or extends the list.
        new Api(listCallBack, mApp).myProposals(pageIndex, pageSize);
    }

    CallBack listCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // A reply that is not valid JSON throws JsonSyntaxException, which is caught
                // below. The refresh and loading indicators are still cleared afterwards.
                listBean = gson.fromJson(result, ListBean.class);
                if (listBean != null && listBean.items != null) {

                    if (adapter != null) {
                        // A refresh swaps in the new rows and clears the flag. Without the flag,
                        // pulling to refresh would append page 1 again below the old rows.
                        if (refreshing) {
                            adapter.setNewData(listBean.items);
                            refreshing = false;
                        } else {
                            adapter.addData(listBean.items);
                            adapter.notifyDataSetChanged();
                        }
                        adapter.loadMoreComplete();
                    } else {
                        // The first reply creates the adapter with the list type 1, which is the
                        // same value passed as "type" to the detail screen.
                        adapter = new ProposalAdapter(R.layout.list_item_proposal, listBean.items, 1);
                        refreshing = false;
                        adapter.loadMoreComplete();
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                ListBean.ItemsBean item = (ListBean.ItemsBean) adapter.getData().get(position);
                                switch (view.getId()) {
                                    case R.id.llayoutAll:
                                        // The detail screen opens only when a "local.union.token"
                                        // preference is stored. Otherwise showDialog is shown
                                        // instead.
                                        if (mApp.getPreference("local.union.token") != null) {
                                            Intent intent = new Intent(mContext, ProposalViewActivity.class);
                                            intent.putExtra("id", item.id);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                        } else {
                                            showDialog();
                                        }
                                        break;
                                }
                            }
                        });
                        // Registers this activity as the load-more listener, so scrolling to the
                        // end calls onLoadMoreRequested.
                        adapter.setOnLoadMoreListener(MyListActivity.this, recyclerView);
                        adapter.setLoadMoreView(new CustomLoadMoreView());
                        recyclerView.setAdapter(adapter);
                    }

                    // The empty layout is used only when the very first page has no items; an
                    // empty later page leaves the existing rows in place.
                    if (pageIndex == 1 && listBean.items.size() == 0) {
                        adapter.setEmptyView(R.layout.layout_empty);
                    }

                    // Example with pageSize 10: a page 1 reply of 10 items sets pageIndex to 2 and
                    // enables load-more. A following reply of 4 items leaves pageIndex at 2, and
                    // since 2 > 1 the footer shows loadMoreEnd.
                    if (listBean.items.size() >= pageSize) {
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

            // Reached after every success path, including a parse error or null items, so the
            // refresh header and loading layout never stay stuck.
            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errorMsg) {
            showMessage(errorMsg);
            if (adapter != null) {
                // No adapter means the first request failed, so there is no load-more footer to
                // mark as failed.
                adapter.loadMoreFail();
            }
            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }
    };

    private void refreshData() {
        // Resets paging to the first page. The reply then replaces the rows because refreshing is
        // set.
        pageIndex = 1;
        refreshing = true;
        requestProposals();
    }


    @Override
    public void onLoadMoreRequested() {
        // A new request is made only when the last page was full. pageIndex was already advanced
        // by the callback, so this fetches the following page.
        if (listBean != null && listBean.items != null && listBean.items.size() >= pageSize) {
            requestProposals();
        } else {
            if (pageIndex > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }
}
