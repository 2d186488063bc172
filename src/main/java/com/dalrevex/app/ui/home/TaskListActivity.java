/*
 * Shows a paged list of tasks, ten per page: the user's own tasks when the intent's "type" is 1,
 * otherwise all tasks, filtered by the intent's "union_id". ensureUi sends the first request, and
 * every response goes through taskCallback. That callback creates the adapter on the first
 * non-empty page and afterwards either replaces the adapter's data or appends to it.
 * Pull-to-refresh and a local broadcast with action com.dalrevex.TASK_RERFRSH both reset pageNo to
 * 1 and set resetData, so the next response replaces the list instead of extending it. pageNo,
 * resetData and taskData are shared by the callback, the refresh paths and onLoadMoreRequested,
 * which reads the last response's size to decide whether another page exists.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.TaskListAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.TaskType;
import com.dalrevex.app.ui.user.PointDescActivity;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * 任务列表
 */

public class TaskListActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;
    @BindView(R.id.includEmpty)
    LinearLayout includEmpty;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    TaskListAdapter adapter;
    /**
     * The last parsed response. onLoadMoreRequested reads its item count, so a successful response
     * must have set it before the adapter asks for more.
     */
    TaskType taskData;
    /**
     * Number of the page the next request asks for; it moves forward only after a full page
     * arrives.
     */
    int pageNo = 1;
    int pageSize = 10;
    int unionId, listType;
    /**
     * Set by both refresh paths and cleared once a response has replaced the adapter's data.
     */
    boolean resetData;
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver refreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list3);
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        refreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // TaskViewActivity sends this same action after a task is received, so the
                    // list reloads from page 1 and shows the new state.
                    if (intent.getAction().equals("com.dalrevex.TASK_RERFRSH")) {
                        pageNo = 1;
                        resetData = true;
                        requestPage();
                    }
                }
            };

        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("com.dalrevex.TASK_RERFRSH");
        broadcastManager.registerReceiver(refreshReceiver, refreshFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The broadcast manager keeps the receiver, which refers to this activity. Unregistering
        // stops it from reloading a destroyed screen and from holding on to it.
        broadcastManager.unregisterReceiver(refreshReceiver);
    }


    @Override
    public void linkUiVar() {
        viewLine.setVisibility(View.VISIBLE);

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                resetData = true;
                requestPage();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void bindListener() {


    }

    @Override
    public void ensureUi() {
        // Dismissed in taskCallback on success, on a parse failure and on a network failure.
        showLoadingLayout();

        unionId = getIntent().getIntExtra("union_id", 0);
        listType = getIntent().getIntExtra("type", 0);

        // Same choice as requestPage: any type other than 1, including a missing extra read as 0,
        // lists all tasks.
        if (listType == 1) {
            setNavbarTitleText("我的任务");
            new Api(taskCallback, mApp).myTasks(pageNo, pageSize, unionId);
        } else {
            setNavbarTitleText("全部任务");
            new Api(taskCallback, mApp).taskList(pageNo, pageSize, unionId);
        }

        getRightPic().setBackgroundResource(R.mipmap.point_desc);
        getRightPic().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PointDescActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    CallBack taskCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                hideRightPic(false);
                taskData = gson.fromJson(result, TaskType.class);

                if (taskData != null && taskData.items != null) {
                    // An empty first page shows the empty view and leaves the adapter untouched;
                    // an empty later page falls to the else branch and appends nothing.
                    if (pageNo == 1 && taskData.items.size() == 0) {
                        textEmpty.setText("暂无任务");
                        includEmpty.setVisibility(View.VISIBLE);
                    } else {
                        includEmpty.setVisibility(View.GONE);
                        if (adapter != null) {
                            // Replacing instead of appending keeps a refreshed page 1 from being
                            // added after the old rows.
                            if (resetData) {
                                adapter.setNewData(taskData.items);
                                resetData = false;
                            } else {
                                adapter.addData(taskData.items);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreComplete();
                        } else {
                            // The first non-empty response builds the adapter and hooks load-more
                            // to the RecyclerView; later responses only update it.
                            adapter = new TaskListAdapter(R.layout.list_item_task, taskData.items,
                                taskData.items.size(), mContext, TaskListActivity.this);
                            adapter.loadMoreComplete();
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            adapter.setOnLoadMoreListener(TaskListActivity.this, recyclerView);
                            recyclerView.setAdapter(adapter);
                        }

                        //加载更多
                        if (taskData.items.size() >= pageSize) {
                            pageNo++;
                            adapter.setEnableLoadMore(true);
                        } else if (pageNo > 1) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.setEnableLoadMore(false);
                        }
                    }
                }
                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                if (adapter != null) {
                    adapter.loadMoreComplete();
                }
                swipeRefreshLayout.completeFail();
                dismissLoadingLayout();
            }
        }

        @Override
        public void onFailure(String message) {
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();

            // On this login message a saved token is cleared and this list's request is repeated
            // once with the current page; a refusal without a token is shown.
            if (message.equals("请先登录") && mApp.getToken() != null) {
                mApp.setPreference("local.union.token", null);
                requestPage();
            } else {
                showMessage(message);
            }
        }
    };

    /** Asks for page pageNo of this screen's list: my tasks for type 1, else all tasks. */
    private void requestPage() {
        if (listType == 1) {
            new Api(taskCallback, mApp).myTasks(pageNo, pageSize, unionId);
        } else {
            new Api(taskCallback, mApp).taskList(pageNo, pageSize, unionId);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        if (taskData.items.size() >= pageSize) {
            requestPage();
        } else if (pageNo > 1) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.setEnableLoadMore(false);
        }
    }
}
