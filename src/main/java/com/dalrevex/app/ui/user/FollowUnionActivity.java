/*
 * Shows the user's followed unions as a paged list with pull-to-refresh, load-more and an
 * empty-state panel, and lets the user open a union's detail page or unfollow it from a row.
 * onCreate binds the views, runs the base class hooks, then fetches page one. listCallBack parses
 * each page, builds the adapter on the first non-empty response, and afterwards appends or
 * replaces rows. page, refreshing and followData are shared by the fetch, refresh and load-more
 * paths. An unfollow result, from cancelCallBack or from a FOLLOW_ATTEN broadcast, removes the row
 * recorded by the last child click.
 */
package com.dalrevex.app.ui.user;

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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.FollowUnionAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.FollowUnionType;
import com.dalrevex.app.ui.union.Desc3Activity;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class FollowUnionActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * page is the next page to request, and it only advances after a full page of pageSize rows
     * arrives.
     */
    int page = 1, pageSize = 10;

    /**
     * reData sets this so the next successful response replaces the adapter's rows instead of
     * appending; it is cleared once they are replaced.
     */
    boolean refreshing;
    FollowUnionType followData;
    FollowUnionAdapter adapter;
    LocalBroadcastManager broadcastManager;
    /**
     * Both are written on every row child click and read later by the unfollow paths, so they
     * refer to the most recently tapped row.
     */
    FollowUnionType.ItemsBean selectedItem;
    int selectedPosition;

    BroadcastReceiver followReceiver;

    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.includEmpty)
    LinearLayout includEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list3);
        ButterKnife.bind(this);

        // The hooks run after ButterKnife.bind because they touch bound views such as textEmpty
        // and swipeRefreshLayout.
        linkUiVar();
        bindListener();
        ensureUi();

        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        followReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context p1, Intent p2) {
                // Acts on this action only: when a row has been tapped, that row is dropped, and
                // the empty panel shows if no rows remain.
                if (p2.getAction().equals("com.dalrevex.FOLLOW_ATTEN")) {
                    if (selectedItem != null) {
                        adapter.getData().remove(selectedPosition);
                        adapter.notifyDataSetChanged();
                        if (adapter.getData().size() == 0) {
                            includEmpty.setVisibility(View.VISIBLE);
                        } else {
                            includEmpty.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        IntentFilter followFilter = new IntentFilter();
        followFilter.addAction("com.dalrevex.FOLLOW_ATTEN");
        // Registered here and unregistered in onDestroy, so the receiver lives for the activity's
        // lifetime.
        broadcastManager.registerReceiver(followReceiver, followFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(followReceiver);
    }

    public void getData() {
        // Requests the page held in page with pageSize rows; the result comes back through
        // listCallBack.
        new Api(listCallBack, mApp).myFollowUnion(page, pageSize);
    }

    public void reData() {
        // Resets paging so the refresh loads page one and, through refreshing, replaces the
        // current rows.
        page = 1;
        refreshing = true;
        getData();
    }

    @Override
    public void linkUiVar() {
        textEmpty.setText("没有关注的工会");
        textGoadd.setVisibility(View.GONE);
    }

    @Override
    public void bindListener() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("我关注的工会");
        showLoadingLayout();
        getData();
    }

    /**
     * Instance field initializers run at construction, so this callback exists before onCreate
     * calls getData.
     */
    CallBack listCallBack = new CallBack() {
        @Override
        public void onSuccess(String body) {

            Gson gson = new Gson();
            try {
                followData = gson.fromJson(body, FollowUnionType.class);
                if (followData != null && followData.items != null) {
                    // An empty first page shows the empty panel and leaves the adapter untouched.
                    // An empty later page falls through to the paging checks below.
                    if (page == 1 && followData.items.size() == 0) {
                        includEmpty.setVisibility(View.VISIBLE);
                    } else {
                        includEmpty.setVisibility(View.GONE);
                        if (adapter != null) {
                            if (refreshing) {
                                adapter.setNewData(followData.items);
                                refreshing = false;
                            } else {
                                adapter.addData(followData.items);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreComplete();
                        } else {
                            // On the first data, the adapter is created with this page's rows and
                            // wired for child clicks, load-more and the custom footer before it is
                            // attached to recyclerView.
                            adapter = new FollowUnionAdapter(R.layout.list_item_follow_union, followData.items);
                            adapter.loadMoreComplete();
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter p1, View p2, int p3) {
                                    selectedItem = (FollowUnionType.ItemsBean) p1.getData().get(p3);
                                    selectedPosition = p3;
                                    Intent toDesc3;
                                    // Tapping the name or the avatar opens Desc3Activity with the
                                    // union id and type. The follow button calls followUnion for
                                    // that union, and cancelCallBack removes the row on success.
                                    switch (p2.getId()) {
                                        case R.id.textName:
                                            toDesc3 = new Intent(mContext, Desc3Activity.class);
                                            toDesc3.putExtra("id", selectedItem.union_id);
                                            toDesc3.putExtra("type", selectedItem.type);
                                            startActivity(toDesc3);
                                            break;
                                        case R.id.imageUser:
                                            toDesc3 = new Intent(mContext, Desc3Activity.class);
                                            toDesc3.putExtra("id", selectedItem.union_id);
                                            toDesc3.putExtra("type", selectedItem.type);
                                            startActivity(toDesc3);
                                            break;
                                        case R.id.btnFollow:
                                            showLoadingLayout();
                                            new Api(cancelCallBack, mApp).followUnion(selectedItem.union_id);
                                            break;
                                    }
                                }
                            });
                            adapter.setOnLoadMoreListener(FollowUnionActivity.this, recyclerView);
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            recyclerView.setAdapter(adapter);
                        }
                        // Example with pageSize 10: page 1 returns 10 rows, so page becomes 2 and
                        // load-more stays on. Page 2 then returns 4 rows, so page stays 2 and
                        // loadMoreEnd(false) marks the list finished without hiding the footer. A
                        // first page of 4 rows only disables load-more.
                        if (followData.items.size() >= pageSize) {
                            page++;
                            adapter.setEnableLoadMore(true);
                        } else {
                            if (page > 1) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.setEnableLoadMore(false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try, so a parse error still stops the refresh animation and hides the
            // loading layout.
            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
            // Before any adapter exists the error is shown as a message; after that, the load-more
            // footer shows the failure instead.
            if (adapter != null) {
                adapter.loadMoreFail();
            } else {
                showMessage(error);
            }
        }
    };

    CallBack cancelCallBack = new CallBack() {
        @Override
        public void onSuccess(String body) {
            // Uses the selectedPosition captured when the follow button was tapped; the empty
            // panel then tracks whether any rows remain.
            adapter.getData().remove(selectedPosition);
            adapter.notifyDataSetChanged();
            if (adapter.getData().size() == 0) {
                includEmpty.setVisibility(View.VISIBLE);
            } else {
                includEmpty.setVisibility(View.GONE);
            }
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            dismissLoadingLayout();
            showMessage(error);
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // Decides from the size of the last response. A full page means more rows may exist and
        // page was already advanced, so fetching again requests the next page.
        if (followData.items.size() >= pageSize) {
            getData();
        } else {
            if (page > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Both cases are empty, so clicks on these views have no effect.
     */
    @OnClick({R.id.textGoadd, R.id.llayoutEmpty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayoutEmpty:
                break;
            case R.id.textGoadd:
                break;
        }
    }

}
