/*
 * Pages tutorial items for one category from Api.tutorial into a RecyclerView. A WorkLearnAdapter
 * is built on the first successful response and reused afterwards. The initial load,
 * pull-to-refresh through reload, and load-more all call requestTutorial, and learnCallBack merges
 * each result according to the page and refreshing fields. A failure whose message matches a fixed
 * text clears a stored token and then either switches category from 1 to 0 or shows a dialog.
 */
package com.dalrevex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.WorkLearnAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.LearnType;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * The ValidFragment lint check is suppressed because the fragment receives its category through a
 * non-default constructor.
 */
@SuppressLint("ValidFragment")
public class WorkLearnFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    LearnType learnType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    WorkLearnAdapter learnAdapter;
    int page = 1;
    int pageSize = 10;
    /**
     * Set by reload so that the next response replaces the list; defaults to false.
     */
    boolean refreshing;
    /**
     * Sent with every tutorial request and passed to the adapter when it is created. onFailure may
     * change it from 1 to 0.
     */
    int category;

    public WorkLearnFragment(int category) {
        this.category = category;
    }

    CallBack learnCallBack = new CallBack() {

        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                learnType = gson.fromJson(result, LearnType.class);
                // A null response or null items skips the list updates; the refresh indicator and
                // loading layout are still closed after the try.
                if (learnType != null && learnType.items != null) {
                    if (learnAdapter != null) {
                        if (refreshing) {
                            learnAdapter.setNewData(learnType.items);
                            refreshing = false;
                        } else {
                            learnAdapter.addData(learnType.items);
                            learnAdapter.notifyDataSetChanged();
                        }
                        learnAdapter.loadMoreComplete();
                    } else {
                        learnAdapter = new WorkLearnAdapter(R.layout.list_item_work_learn, learnType.items, category);
                        learnAdapter.loadMoreComplete();
                        learnAdapter.setOnLoadMoreListener(WorkLearnFragment.this, recyclerView);
                        learnAdapter.setLoadMoreView(new CustomLoadMoreView());
                        recyclerView.setAdapter(learnAdapter);
                    }
                    // An empty first page shows the layout_empty3 view inside the adapter instead
                    // of a blank list.
                    if (page == 1 && learnType.items.size() == 0) {
                        learnAdapter.setEmptyView(R.layout.layout_empty3);
                    }

                    // With pageSize 10, a 10-item page advances page and keeps load-more on. A
                    // shorter page after page 1 shows the end footer; a shorter page 1 disables
                    // load-more.
                    if (learnType.items.size() >= pageSize) {
                        page++;
                        learnAdapter.setEnableLoadMore(true);
                    } else {
                        if (page > 1) {
                            learnAdapter.loadMoreEnd(false);
                        } else {
                            learnAdapter.setEnableLoadMore(false);
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            swipeRefreshLayout.complete();
            dismissLoadingLayout();

        }

        @Override
        public void onFailure(String result) {
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
            // Compares the failure text with one fixed string. On a match, the preference stored
            // under local.union.token is cleared.
            if (result.equals("\u8bf7\u5148\u767b\u5f55")) {
                mApp.setPreference("local.union.token", null);
                // With category 1, the field is switched to 0 without sending a new request, so
                // later refreshes and load-mores ask for category 0. Any other category shows a
                // dialog instead.
                if (category == 1) {
                    category = 0;
                } else {
                    showDialog();
                }
            } else {
                showMessage(result);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list3, null);
        ButterKnife.bind(this, view);
        // The request is sent before initRecyclerView sets up the refresh listener and the layout
        // manager.
        requestTutorial();
        initRecyclerView();
        return view;
    }


    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                reload();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    void requestTutorial() {
        new Api(learnCallBack, mApp).tutorial(page, pageSize, category);
    }

    /**
     * Shared reset for pull-to-refresh: go back to page 1 and have the next response replace the
     * list.
     */
    void reload() {
        page = 1;
        refreshing = true;
        requestTutorial();
    }


    @Override
    public void onLoadMoreRequested() {
        // Decides from the size of the last response. For a full page, page was already advanced,
        // so requestTutorial asks for the next one.
        if (learnType.items.size() >= pageSize) {
            requestTutorial();
        } else {
            if (page > 1) {
                learnAdapter.loadMoreEnd(false);
            } else {
                learnAdapter.setEnableLoadMore(false);
            }
        }
    }

}
