/*
 * Shows a paged list of comment messages for one message type, fetched with Api.commentMessage and
 * displayed through MsgCommentAdapter. The first page is requested when the view is created, on
 * pull-to-refresh, and whenever a local SHOP_COMMENT broadcast arrives. Each of these sets
 * pageIndex to 1 and refreshing to true, so the callback replaces the list instead of appending to
 * it. The shared callBack parses each response, creates the adapter on the first data, and
 * advances pageIndex only when a full page came back. onLoadMoreRequested uses the last parsed
 * page to decide whether to fetch another.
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
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MsgCommentAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.MsgComment;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * 消息-评论
 */
public class MsgCommentFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    MsgCommentAdapter commentAdapter;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver broadcastReceiver;
    MsgComment msgComment;
    /**
     * 1-based page number sent with the next request. callBack increments it after a full page,
     * and every refresh path resets it to 1.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Read from the "type" argument in onCreate, or set directly by updateArguments.
     */
    int messageType;
    /**
     * True while a first-page reload is outstanding. It tells callBack to replace the adapter data
     * rather than append, and callBack clears it once it has done so.
     */
    boolean refreshing = false;

    /**
     * The type goes into the arguments Bundle so that onCreate can read it back, including when
     * the system recreates the fragment.
     */
    public static MsgCommentFragment newInstance(int type){
        MsgCommentFragment commentFragment = new MsgCommentFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        commentFragment.setArguments(args);
        return commentFragment;
    }

    /**
     * Changes the type for later requests and writes it into the arguments, if there are any, so a
     * later onCreate reads the new value. It does not reload; the next refresh or broadcast uses
     * the new type.
     */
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
        // The base class needs the overlay container id and the loading and tips layouts before
        // showLoadingLayout below can use them.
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
                loadComments();
            }
        });
        // Registered here and unregistered in onDestroyView, so each view holds one receiver.
        registerActionReceiver();
        showLoadingLayout();
        loadComments();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            messageType = args.getInt("type");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void registerActionReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // LocalBroadcastManager delivers on the main thread. The receiver reloads page 1 as a
        // refresh, the same way pull-to-refresh does.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if(action.equals("com.dalrevex.SHOP_COMMENT")) {
                    pageIndex = 1;
                    refreshing = true;
                    loadComments();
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
            try {
                msgComment = gson.fromJson(json, MsgComment.class);
                // A response with no items leaves the list and pageIndex unchanged, but it still
                // ends the refresh and hides the loading overlay.
                if(null != msgComment && null != msgComment.items) {
                    if (null != commentAdapter) {
                        // Re-attaches the existing adapter when the RecyclerView shows another
                        // adapter or none. This happens, for example, when a new view was inflated
                        // while the adapter field kept its value.
                        if (recyclerView.getAdapter() != commentAdapter) {
                            commentAdapter.setOnLoadMoreListener(MsgCommentFragment.this, recyclerView);
                            recyclerView.setAdapter(commentAdapter);
                        }
                        // On a refresh the whole list is replaced; otherwise the page is appended
                        // to the items already shown.
                        if(refreshing) {
                            refreshing = false;
                            commentAdapter.setNewData(msgComment.items);
                        } else {
                            commentAdapter.addData(msgComment.items);
                            commentAdapter.notifyDataSetChanged();
                        }
                        commentAdapter.loadMoreComplete();
                    } else {
                        // The first data creates the adapter with the same offset type the request
                        // sent, installs CustomLoadMoreView and the load-more listener, and
                        // attaches the adapter.
                        commentAdapter = new MsgCommentAdapter(R.layout.list_item_msg_comment,
                                msgComment.items, messageType + 1);
                        commentAdapter.loadMoreComplete();
                        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
                        commentAdapter.setOnLoadMoreListener(MsgCommentFragment.this, recyclerView);
                        recyclerView.setAdapter(commentAdapter);
                    }

                    // 处理加载更多的结束标识
                    if(msgComment.items.size() >= pageSize) {
                        pageIndex++;
                        commentAdapter.setEnableLoadMore(true);
                    } else {
                        if(pageIndex > 1) { // 显示没有更多数据
                            commentAdapter.loadMoreEnd(false);
                        } else { // 隐藏正在加载更多数据...
                            commentAdapter.setEnableLoadMore(false);
                        }
                    }
                }
                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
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
     * Sends the current pageIndex, so callers set it first. Refresh paths set it to 1, and
     * callBack advances it after a full page.
     */
    private void loadComments() {
        // The request type is 1 or 2: the stored 0 is sent as 1 and the stored 1 as 2. messageType
        // itself is not changed, so every call sends the same type.
        new Api(callBack, mApp).commentMessage(pageIndex, pageSize, messageType + 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both fields are set in onCreateView, so they are non-null once a view has been created.
        if (localBroadcastManager != null && broadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Decides from the last parsed response. A full page requests pageIndex, which callBack
        // has already advanced. A short page ends or disables load more, as callBack does.
        if(msgComment.items.size() >= pageSize) {
            loadComments();
        } else {
            if(pageIndex > 1) {
                commentAdapter.loadMoreEnd(false);
            } else {
                commentAdapter.setEnableLoadMore(false);
            }
        }
    }
}
