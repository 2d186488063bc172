/*
 * Shows the list of notice messages fetched with Api.noticeMessage and displayed through
 * MsgNoticeAdapter. Unlike the comment list, the request carries no page or type, and one response
 * holds the whole list. Every onResume, pull-to-refresh or local SHOP_COMMENT broadcast reloads it
 * as a refresh. The shared callBack replaces the adapter data on a refresh, or creates and
 * attaches the adapter on the first data, and then switches load more off.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MsgNoticeAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.SysListType;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 消息-公告
 */
public class MsgNoticeFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    MsgNoticeAdapter noticeAdapter;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver broadcastReceiver;
    /**
     * Reset to 1 on each reload, but it is neither sent with the request nor advanced by callBack.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Read from the "type" argument or set by updateArguments; no request in this fragment sends
     * it.
     */
    int messageType;
    boolean refreshing = false;
    /**
     * Holds the last parsed response. It is null until the first success, and each later parse
     * replaces it.
     */
    ArrayList<SysListType.SysType> notices = null;

    public static MsgNoticeFragment newInstance(int type){
        MsgNoticeFragment noticeFragment = new MsgNoticeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        noticeFragment.setArguments(args);
        return noticeFragment;
    }

    public void updateArguments(int type) {
        messageType = type;
        Bundle args = getArguments();
        if(args != null) {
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshing = true;
                pageIndex = 1;
                loadNotices();
            }
        });
        registerActionReceiver();
        showLoadingLayout();
        // No request is made here; onResume, which runs after the view is created, does the first
        // load.
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads the list as a refresh, so the list is replaced
        // instead of growing.
        pageIndex = 1;
        refreshing = true;
        loadNotices();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            messageType = args.getInt("type");
        }
    }

    private void registerActionReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if(action.equals("com.dalrevex.SHOP_COMMENT")) {
                    pageIndex = 1;
                    refreshing = true;
                    loadNotices();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.SHOP_COMMENT");
        localBroadcastManager.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String json) {
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<SysListType.SysType>>(){}.getType();
            try {
                notices = gson.fromJson(json, listType);
                // A null or empty list leaves the adapter untouched, but it still ends the refresh
                // and hides the overlay.
                if(null != notices && notices.size() > 0) {
                    if (null != noticeAdapter) {
                        if(refreshing) {
                            refreshing = false;
                            noticeAdapter.setNewData(notices);
                        } else {
                            noticeAdapter.addData(notices);
                            noticeAdapter.notifyDataSetChanged();
                        }
                        noticeAdapter.loadMoreComplete();
                    } else {
                        noticeAdapter = new MsgNoticeAdapter(R.layout.list_item_msg_notice,
                                notices, mContext, MsgNoticeFragment.this);
                        noticeAdapter.loadMoreComplete();
                        noticeAdapter.setOnLoadMoreListener(MsgNoticeFragment.this, recyclerView);
                        recyclerView.setAdapter(noticeAdapter);
                    }
                    // 处理加载更多的结束标识
                    noticeAdapter.setEnableLoadMore(false);
                    noticeAdapter.loadMoreEnd();
                }
                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
                swipeRefreshLayout.completeFail();
                dismissLoadingLayout();
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
        }
    };

    /**
     * Uses the shared callBack; pageIndex and refreshing only affect how callBack applies the
     * result.
     */
    private void loadNotices() {
        new Api(callBack, mApp).noticeMessage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        if(notices.size() >= pageSize) {
            loadNotices();
        } else {
            noticeAdapter.loadMoreEnd(false);
        }
    }
}
