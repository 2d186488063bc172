/*
 * Shows one notice category as a paged list with pull-to-refresh and load-more. pageNo, resetData
 * and event are shared by three entry points. ensureUi loads page 1, a pull resets to page 1 and
 * sets resetData, and onLoadMoreRequested asks for the current pageNo. listCallBack handles every
 * response: it builds the adapter on the first non-empty one, then replaces or appends rows, and
 * moves pageNo forward only when a full page arrives.
 */
package com.dalrevex.app.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MsgCategoryAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Event;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * The messages of one notice category ("type" extra, the category's type from MsgNoticeAdapter),
 * paged through noticeList. MsgCategoryAdapter draws the rows by that type and opens their targets.
 */
public class MsgCategoryListActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    SuperRefreshLayout swipeRefreshLayout;
    LinearLayout includEmpty;
    TextView textEmpty;
    TextView textGoadd;

    MsgCategoryAdapter adapter;
    Event event;
    /**
     * Read once from the "type" extra, 0 when the extra is absent, and sent with every noticeList
     * call and to the adapter.
     */
    int listType;
    /**
     * Always the next page to request, because it is raised only after a full page; a short page
     * is therefore never followed by a request for the page after it.
     */
    int pageNo = 1;
    /**
     * Also the full-page threshold: receiving 10 rows means more may exist.
     */
    int pageSize = 10;
    /**
     * When true, the next successful response replaces the list instead of appending to it.
     */
    boolean resetData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list3);

        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SuperRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        includEmpty = (LinearLayout) findViewById(R.id.includEmpty);
        textEmpty = (TextView) findViewById(R.id.textEmpty);
        textGoadd = (TextView) findViewById(R.id.textGoadd);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void bindListener() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                resetData = true;
                // The adapter keeps its old rows until this response arrives, and resetData then
                // makes it swap them all in one step.
                new Api(listCallBack, mApp).noticeList(pageNo, pageSize, listType);
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("消息");
        textGoadd.setVisibility(View.GONE);
        listType = getIntent().getIntExtra("type", 0);
        showLoadingLayout();
        new Api(listCallBack, mApp).noticeList(pageNo, pageSize, listType);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    CallBack listCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            try {
                // Kept in a field because onLoadMoreRequested reads the size of the last page from
                // it.
                event = new Gson().fromJson(result, Event.class);
                if (event != null && event.items != null) {
                    // Only an empty first page shows the empty panel; an empty later page ends
                    // load-more below.
                    if (pageNo == 1 && event.items.size() == 0) {
                        textEmpty.setText("暂无消息");
                        includEmpty.setVisibility(View.VISIBLE);
                    } else {
                        includEmpty.setVisibility(View.GONE);
                        if (adapter != null) {
                            if (resetData) {
                                adapter.setNewData(event.items);
                                resetData = false;
                            } else {
                                // Load-more responses are appended, and notifyDataSetChanged
                                // redraws every row afterwards.
                                adapter.addData(event.items);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreComplete();
                        } else {
                            // First non-empty response: the adapter is created with these rows and
                            // gets the load-more hook. recyclerView receives the adapter only
                            // here, so an empty first page leaves the list with no adapter.
                            adapter = new MsgCategoryAdapter(R.layout.list_item_msg_category, event.items,
                                    listType, mContext, MsgCategoryListActivity.this);
                            adapter.loadMoreComplete();
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            adapter.setOnLoadMoreListener(MsgCategoryListActivity.this, recyclerView);
                            recyclerView.setAdapter(adapter);
                        }

                        // A full page means another may follow.
                        if (event.items.size() >= pageSize) {
                            // Example: page 1 brings 10 rows, so pageNo becomes 2 and load-more
                            // stays on. Page 2 then brings 4 rows, so pageNo stays 2 and
                            // loadMoreEnd shows the end footer.
                            pageNo++;
                            adapter.setEnableLoadMore(true);
                        } else if (pageNo > 1) {
                            adapter.loadMoreEnd(false);
                        } else {
                            // A short first page means there are no more pages, so load-more is
                            // switched off instead of showing an end footer.
                            adapter.setEnableLoadMore(false);
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Both calls also run after a parse error, so the refresh header and the loading
            // layout always close.
            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            // adapter is still null when no page has loaded yet.
            if (adapter != null) {
                adapter.loadMoreComplete();
            }
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // Decided from the last response held in event, with the same three cases as listCallBack;
        // the request reuses the pageNo that listCallBack has already raised.
        if (event.items.size() >= pageSize) {
            new Api(listCallBack, mApp).noticeList(pageNo, pageSize, listType);
        } else if (pageNo > 1) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.setEnableLoadMore(false);
        }
    }
}
