/*
 * Shows the user's donations as a paged list with pull-to-refresh and load-more. ensureUi requests
 * page 1; awardCallBack parses each response, creates the adapter on the first data and afterwards
 * either replaces or appends items depending on isRefreshing, advancing page only when a full page
 * arrives. Pull-to-refresh and the local AWARD_ADD broadcast both go through refreshAwards, which
 * resets page to 1 before fetching. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.dalrevex.app.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MyAwardListAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.AwardType;
import com.dalrevex.app.ui.answer.AwardAddActivity;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class AwardActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.cardHas)
    CardView cardHas;
    @BindView(R.id.cardEmpty)
    CardView cardEmpty;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    /**
     * Next page to request; starts at 1 and grows by one for each full page received.
     */
    int page = 1;
    /**
     * A response with at least this many items is taken to mean more pages may exist.
     */
    int pageSize = 20;
    /**
     * Set by refreshAwards and cleared in awardCallBack once the adapter replaces its data instead
     * of appending.
     */
    boolean isRefreshing = false;
    AwardType awardData;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver awardReceiver;
    MyAwardListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_user_award);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
        registerAwardReceiver();
    }

    /**
     * register broadcastReceiver to listen AWARD_ADD
     */
    private void registerAwardReceiver() {
        // A LocalBroadcastManager only delivers intents sent through the same manager within this
        // app, so AWARD_ADD must be sent that way to trigger a refresh here.
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        awardReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.AWARD_ADD")) {
                    refreshAwards();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.AWARD_ADD");
        localBroadcastManager.registerReceiver(awardReceiver, intentFilter);
    }

    /**
     * unregister the award receiver
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerAwardReceiver in onCreate; the manager is shared across the app and
        // would otherwise keep holding the receiver, and with it this activity.
        localBroadcastManager.unregisterReceiver(awardReceiver);
    }

    /**
     * initialize the local instance var
     */
    @Override
    public void linkUiVar() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshAwards();
            }
        });
    }

    /**
     * the listener of this ui
     */
    @Override
    public void bindListener() {

    }

    /**
     * the ui of this
     */
    @Override
    public void ensureUi() {
        setNavbarTitleText("我的赞助");
        showLoadingLayout();
        loadAwards();
    }

    /**
     * load info of 赞助
     */
    private void loadAwards() {
        new Api(awardCallBack, mApp).myDonate(page, pageSize);
    }

    /**
     * refresh 赞助 info
     */
    private void refreshAwards() {
        // Resetting page before fetching makes the reply replace the list instead of continuing
        // it.
        page = 1;
        isRefreshing = true;
        loadAwards();
    }

    /**
     * the callBack which deal with the info posted by server
     */
    CallBack awardCallBack = new CallBack() {

        @Override
        public void onSuccess(String response) {

            Gson gson = new Gson();
            try {
                awardData = gson.fromJson(response, AwardType.class);
                if (awardData != null && awardData.items != null) {
                    // The first usable response builds the adapter from its items; later ones go
                    // through setNewData after a refresh or addData when paging.
                    if (adapter != null) {
                        if (isRefreshing) {
                            isRefreshing = false;
                            adapter.setNewData(awardData.items);
                        } else {
                            adapter.addData(awardData.items);
                            adapter.notifyDataSetChanged();
                        }
                        adapter.loadMoreComplete();
                    } else {
                        adapter = new MyAwardListAdapter(R.layout.list_item_award,
                                awardData.items, awardData.items.size(), mContext);
                        adapter.loadMoreComplete();
                        adapter.setOnLoadMoreListener(AwardActivity.this, recyclerView);
                        recyclerView.setAdapter(adapter);
                    }

                    // With pageSize 20, a reply of 20 items moves page from 1 to 2 and keeps
                    // load-more on; a reply of 7 items turns load-more off and marks the end of
                    // the list.
                    if (awardData.items.size() >= pageSize) {
                        page++;
                        adapter.setEnableLoadMore(true);
                    } else {

                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd();
                    }

                    // Visibility follows all data held by the adapter, not just the last reply, so
                    // an empty later page keeps the list card visible.
                    cardHas.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    cardEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // A null body or missing items shows the empty card, whatever the adapter held
                    // before.
                    cardHas.setVisibility(View.GONE);
                    cardEmpty.setVisibility(View.VISIBLE);
                }
                // An exception above skips this call and leaves the refresh indicator running, but
                // the loading layout below is still dismissed.
                swipeRefreshLayout.complete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
        }

        /**
         * the failure callBack: showing failure message
         * @param msg failure message
         */
        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            // completeFail ends the pull-to-refresh indicator in its failed state.
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
        }
    };

    @OnClick(R.id.btnSub)
    public void onClick() {
        // onResume does not reload the list, so entries added there appear only through the
        // AWARD_ADD broadcast or a manual refresh.
        Intent intent = new Intent(getApplicationContext(), AwardAddActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMoreRequested() {
        // Decides from the size of the last reply, the same test awardCallBack used to advance
        // page, so after a full reply this fetches the page already counted up to.
        if (awardData.items.size() >= pageSize) {
            adapter.loadMoreEnd(true);
            loadAwards();
        } else {
            adapter.loadMoreEnd(false);
        }
    }
}
