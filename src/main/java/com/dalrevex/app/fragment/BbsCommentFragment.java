/*
 * Shows a paged list of comments for the id passed to the constructor, fetched with
 * Api.commentList and shown by a BbsCommentAdapter in the RecyclerView. onCreateView binds the
 * views, shows the loading overlay, sends the first request and registers a local broadcast
 * receiver. A refresh broadcast or a pull-to-refresh resets page to 1 and sets refreshing, so the
 * next success replaces the list instead of appending to it. commentCallback handles every
 * response: it builds the adapter on the first success, then appends or replaces, and advances
 * page only when a full page came back, so load-more requests reuse the page value it has already
 * advanced.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.BbsCommentAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.WeiboCommentType;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * The id arrives through a constructor argument rather than an arguments Bundle, and this
 * annotation silences the lint check that flags fragments built that way.
 */
@SuppressLint("ValidFragment")
public class BbsCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    LocalBroadcastManager broadcastManager;

    BroadcastReceiver refreshReceiver;

    BbsCommentAdapter commentAdapter;

    /**
     * Holds only the most recently parsed page, not the whole list; onLoadMoreRequested checks its
     * size to decide whether another page can exist.
     */
    WeiboCommentType commentData;

    /**
     * True from a reset request until its response succeeds; it makes the callback call setNewData
     * instead of addData.
     */
    boolean refreshing;//是否是刷新状态



    String weiboId;

    public BbsCommentFragment(String weiboId){
        this.weiboId = weiboId;

    }

    //页码
    int page = 1;
    //每页的夫剧数量
    int pageSize = 10;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list3, null);
        ButterKnife.bind(this, view);
        // The overlay stays up until commentCallback dismisses it on success or failure.
        showLoadingLayout();
        setupViews();
        // Registered once per created view and unregistered in onDestroyView, so the receiver
        // lives exactly as long as the view.
        registerRefreshReceiver();
        return view;
    }


    private void registerRefreshReceiver(){
        broadcastManager = LocalBroadcastManager.getInstance(mContext);

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context content, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.LEARN_REFRESH2")){
                    // Restart from the first page; refreshing tells the callback to replace the
                    // adapter's data rather than append to it.
                    page = 1;
                    refreshing = true;
                    requestComments();
                }
            }
        };


        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.LEARN_REFRESH2");
        broadcastManager.registerReceiver(refreshReceiver, filter);
    }



    private void requestComments(){
        // The id string is converted to an int by MsStringUtils.str2int; page is whatever the
        // callback last advanced it to.
        new Api(commentCallback, mApp).commentList(page, pageSize, MsStringUtils.str2int(weiboId));
    }



    private void setupViews(){

        // The refresh layout is disabled before its listener is attached; the listener does the
        // same reset as the broadcast receiver.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshing = true;
                requestComments();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //请求数据
        requestComments();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        broadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onLoadMoreRequested() {

        // With pageSize 10, a last response of 10 items means another page may exist, so page
        // (already raised to 2 by the callback) is requested; 7 items means the list has ended.
        if (commentData.items.size() >= pageSize){
            requestComments();
        }else{
            // page above 1 means at least one full page was loaded, so the end footer is shown;
            // otherwise load-more is switched off entirely.
            if (page > 1){
                commentAdapter.loadMoreEnd(false);
            }else{
                commentAdapter.setEnableLoadMore(false);
            }
        }
    }


    CallBack commentCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {


            Gson gson = new Gson();
            try {
                // Malformed JSON throws here and is caught below, so the list stays as it was and
                // only the completion calls run.
                commentData = gson.fromJson(result, WeiboCommentType.class);

                if (commentData != null && commentData.items != null){

                    // The adapter is null only until the first successful response builds it.
                    if ( commentAdapter != null ) {
                        if(refreshing){
                            commentAdapter.setNewData(commentData.items);
                            refreshing = false;
                        }else{
                            commentAdapter.addData(commentData.items);
                            commentAdapter.notifyDataSetChanged();
                        }
                        commentAdapter.loadMoreComplete();
                    }else{
                        // The first page creates the adapter, attaches this fragment as its
                        // load-more listener and installs the custom footer view.
                        commentAdapter = new BbsCommentAdapter ( R.layout.list_item_bbs_comment, commentData.items);
                        commentAdapter.loadMoreComplete();
                        commentAdapter.setOnLoadMoreListener(BbsCommentFragment.this, recyclerView);
                        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
                        recyclerView.setAdapter(commentAdapter);
                    }

                    // Example: page 1 returns 10 items, so page becomes 2 and load-more stays on;
                    // page 1 returns 4 items, so page stays 1 and load-more is turned off.
                    if (commentData.items.size() >= pageSize){
                        page++;
                        commentAdapter.setEnableLoadMore(true);
                    }else{
                        if (page > 1){
                            commentAdapter.loadMoreEnd(false);
                        }else{
                            commentAdapter.setEnableLoadMore(false);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Reached after success and after a parse failure, so the refresh indicator and
            // loading overlay are cleared in both cases.
            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errorMessage) {
            super.onFailure(errorMessage);

            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();

            // A failure before any adapter exists shows the error message; after that it only
            // marks the load-more footer as failed.
            if (commentAdapter != null){
                commentAdapter.loadMoreFail();
            }else{
                showMessage(errorMessage);
            }
        }
    };

}
