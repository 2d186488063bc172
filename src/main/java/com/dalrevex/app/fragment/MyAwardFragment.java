/*
 * Loads the user's awards in pages of pageSize items through Api.myAwards and shows them in a
 * RecyclerView, switching to an empty-state layout when the first page comes back empty. onCreate
 * reads the type from the arguments before onCreateView binds the views, registers the local
 * receiver and sends the first request. Every response arrives in the shared callback, which
 * decodes the JSON, creates or feeds the adapter, and advances page only when a full page arrives.
 * Pull-to-refresh and the broadcast both reset page to 1 and set refreshing, so the next response
 * replaces the list instead of appending to it.
 */
package com.dalrevex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalrevex.app.adapter.MyAwardListAdapter2;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.AwardType;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Shows one page-by-page list of awards for the given type. It reloads from page 1 on
 * pull-to-refresh or on a local "com.dalrevex.AWARD_SURE" broadcast.
 */
public class MyAwardFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Next page to request. It starts at 1 and onSuccess raises it only after a full page, so
     * after a short page it still points at the last page fetched.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Last decoded response; onLoadMoreRequested reads its item count to decide whether another
     * page may exist.
     */
    AwardType awards;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;

    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.includEmpty)
    LinearLayout includEmpty;

    MyAwardListAdapter2 awardAdapter;
    /**
     * Set by refresh and by the receiver so that the next onSuccess calls setNewData instead of
     * addData; onSuccess clears it once it has been used.
     */
    boolean refreshing = false;


    LocalBroadcastManager broadcastManager;
    BroadcastReceiver awardReceiver;

    /**
     * Award type passed to Api.myAwards and to the adapter. onCreate reads it from the arguments,
     * and a value of 0 makes onCreateView show the loading overlay for the first load.
     */
    int type;

    /**
     * @return A new instance of fragment MyAwardFragment.
     */
    public static MyAwardFragment newInstance(int type) {
        MyAwardFragment fragment = new MyAwardFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public MyAwardFragment() {
        // Required empty public constructor
    }

    /**
     * Changes the type for later requests and keeps the arguments bundle in step, so a recreated
     * fragment reads the same type. It does not send a request itself.
     */
    public void updateArguments(int type){
        this.type= type;
        Bundle args = getArguments();
        if(args != null){
            args.putInt("type", type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_list3, null);
        ButterKnife.bind(this, rootView);

        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        swipeRefreshLayout
                .setOnRefreshListener(new OnRefreshListener() {

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        refresh();
                    }
                });

        // The receiver is registered before the first request.
        registerAwardReceiver();
        if(type==0) {
            this.showLoadingLayout();
        }
        requestAwards();

        return rootView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
    }


    /**
     * Unregisters any earlier receiver before registering the new one, so calling this twice does
     * not leave two receivers reacting to the same broadcast. It also sets the empty-state text
     * and hides the secondary text, so the views must already be bound.
     */
    private void registerAwardReceiver(){
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        if(awardReceiver != null){
            broadcastManager.unregisterReceiver(awardReceiver);
        }
        awardReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // A match resets page to 1 and sets refreshing, the same as refresh(), so the list
                // reloads from the start.
                if(intent.getAction().equals("com.dalrevex.AWARD_SURE")){
                    page =1;
                    refreshing = true;
                    requestAwards();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.AWARD_SURE");
        broadcastManager.registerReceiver(awardReceiver, intentFilter);
        //空布局文字处理
        textEmpty.setText("暂未获得奖品，去右上角看看[奖品宝库]里有什么，每次答题都有几率触发获得宝库里的奖品哦！");
        textGoadd.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerAwardReceiver so that broadcasts stop starting requests for a
        // destroyed fragment.
        broadcastManager.unregisterReceiver(awardReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Every fetch goes through here, using the current page, pageSize and type; the result arrives
     * in callback.
     */
    private void requestAwards(){
        new Api(callback, mApp).myAwards(page, pageSize, type);
    }

    private void refresh(){
        page = 1;
        refreshing = true;
        requestAwards();
    }

    /**
     * Handles every page response. Example with pageSize 20: page 1 returns 20 items, so page
     * becomes 2; the next call returns 7 items, so loadMoreEnd is called and page stays 2. If page
     * 1 returns 0 items, the empty layout replaces the list; if it returns 7, load-more is turned
     * off.
     */
    CallBack callback = new CallBack(){

        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                awards = gson.fromJson(result, AwardType.class);
                if(awards != null && awards.items != null){
                    // Only an empty first page shows the empty layout. An empty later page falls
                    // through to the list branch, and the short-page check below ends load-more.
                    if(page == 1 && awards.items.size() == 0){
                        includEmpty.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    }else{
                        includEmpty.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        if(awardAdapter != null){
                            // Re-links the adapter and its load-more listener when the
                            // RecyclerView holds a different adapter or none.
                            if(recyclerView.getAdapter() != awardAdapter){
                                awardAdapter.setOnLoadMoreListener(MyAwardFragment.this, recyclerView);
                                recyclerView.setAdapter(awardAdapter);
                            }
                            if(refreshing){
                                refreshing = false;
                                awardAdapter.setNewData(awards.items);
                            }else{
                                awardAdapter.addData(awards.items);
                                awardAdapter.notifyDataSetChanged();
                            }
                            awardAdapter.loadMoreComplete();
                        }else{
                            // The first non-empty response builds the adapter and attaches it;
                            // later responses reuse it.
                            awardAdapter = new MyAwardListAdapter2(R.layout.list_item_award, awards.items,  awards.items.size(), mContext,type);
                            awardAdapter.loadMoreComplete();
                            awardAdapter.setOnLoadMoreListener(MyAwardFragment.this, recyclerView);
                            awardAdapter.setLoadMoreView(new CustomLoadMoreView());
                            recyclerView.setAdapter(awardAdapter);
                        }
                        // A page shorter than pageSize means there is no more data. Only a full
                        // page advances page for the next load-more.
                        if(awards.items.size() < pageSize){
                            if(page > 1){
                                awardAdapter.loadMoreEnd(false);
                            }else{
                                awardAdapter.setEnableLoadMore(false);
                            }
                        }else{
                            page++;
                        }
                    }
                }
                // Runs for both empty and non-empty results to end the pull indicator and the
                // loading overlay. A decoding exception skips both steps because control jumps to
                // the catch.
                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            showMessage(result);
            // Ends the adapter's load-more state so a later scroll can request again.
            if(awardAdapter != null){
                awardAdapter.loadMoreComplete();
            }
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();

        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.includEmpty)
    public void onViewClicked() {
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the previous response: a full page means more may exist, and page was already
        // advanced, so the next page is requested.
        if(awards.items.size()>= pageSize){
            requestAwards();
        }else{
            if( page > 1){
                awardAdapter.loadMoreEnd(false);
            }else{
                awardAdapter.setEnableLoadMore(false);
            }
        }
    }
}
