/*
 * Lists paged results from Api.myOrders for one type value in a RecyclerView backed by a
 * BaseQuickAdapter. Pull-to-refresh and the comment broadcast both reset page to 1 and set
 * needRefresh before calling loadOrders, so the shared responseCallback replaces the list instead
 * of appending to it. Reaching the end of the list calls onLoadMoreRequested, which fetches the
 * current page. page only advances in onSuccess when a full page of pageSize items comes back. An
 * empty first page hides the list and shows the empty-state layout instead.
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
import com.dalrevex.app.adapter.MyCommentListAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.CommentShopType;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Shows one page of the user's orders at a time, filtered by type, and reloads from page 1 when
 * the local broadcast "com.dalrevex.SHOP_COMMENT" arrives.
 */
public class MyCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView ( R.id.recyclerView )RecyclerView recyclerView;
    @BindView ( R.id.swipeRefreshLayout )  SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;

    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.includEmpty)
    LinearLayout includEmpty;

    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver commentReceiver;

    CommentShopType comments;
    MyCommentListAdapter adapter;
    /**
     * page is the next page to request. It starts at 1, and onSuccess increments it after each
     * full page, so it always points at a page not yet fetched. pageSize also decides whether more
     * pages may exist.
     */
    int type, page = 1, pageSize = 20;
    /**
     * Set by the refresh paths so the next successful response replaces the adapter data instead
     * of appending to it, and cleared once that response uses it.
     */
    boolean needRefresh = false;

    /**
     * Stores type in the arguments so onCreate can restore it when the fragment is recreated.
     */
    public static MyCommentFragment newInstance(int type) {
        MyCommentFragment myOrderFragment = new MyCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        myOrderFragment.setArguments(bundle);
        return myOrderFragment;
    }

    /**
     * Updates both the field and the arguments bundle, so a later recreation through onCreate
     * reads the new type. It does not reload the list.
     */
    public void updateArguments(int type) {
        this.type = type;
        Bundle b = getArguments();
        if (null != b) {
            b.putInt("type", type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list3, null);
        ButterKnife.bind(this, view);

        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshOrders();
            }
        });
        initBroadcastAndEmptyView();
        // Only type 0 shows the loading overlay. Both callback outcomes call dismissLoadingLayout.
        if (type == 0) {
            showLoadingLayout();
        }
        loadOrders();
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (null != b) {
            type = b.getInt("type");
        }
    }
    private void initBroadcastAndEmptyView() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        commentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Resets paging the same way refreshOrders does, so a comment made elsewhere
                // reloads the list from the first page.
                if (intent.getAction().equals("com.dalrevex.SHOP_COMMENT")) {
                    page = 1;
                    needRefresh = true;
                    loadOrders();
                }
            }
        };
        IntentFilter filer = new IntentFilter();
        filer.addAction("com.dalrevex.SHOP_COMMENT");
        localBroadcastManager.registerReceiver(commentReceiver, filer);
        //空白布局
        textGoadd.setVisibility(View.GONE);
        // The empty-state message depends on type: 0 gets the first text and every other value
        // gets the second.
        if (type == 0) {
            textEmpty.setText("咦，您没有订单记录，快去下单吧！");
        } else {
            textEmpty.setText("您还有未评价的订单，快去评价吧！");
        }
        // Sizes the empty image at 150 by 122 dp with an 80 dp top margin, converted to pixels for
        // the screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Validate.dip2px(mContext, 150), Validate.dip2px(mContext, 122));
        params.topMargin = Validate.dip2px(mContext, 80);
        imageEmpty.setLayoutParams(params);
        imageEmpty.setImageResource(R.mipmap.empty_order);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered in onCreateView and unregistered in onDestroyView and here.
        localBroadcastManager.unregisterReceiver(commentReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Creates a new Api for each request with the shared responseCallback. page, pageSize and type
     * are read at call time, so callers set page first.
     */
    private void loadOrders() {
        Api api = new Api(responseCallback, mApp);
        api.myOrders(page, pageSize, type);
    }

    private void refreshOrders() {
        page = 1;
        needRefresh = true;
        loadOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        localBroadcastManager.unregisterReceiver(commentReceiver);
    }

    CallBack responseCallback = new CallBack() {

        @Override
        public void onSuccess(final String result) {
            Gson gson = new Gson();
            try {
                comments = gson.fromJson(result, CommentShopType.class);

                // A null parse result or a missing items list leaves the views unchanged, but the
                // code still finishes the refresh and hides the loading overlay below.
                if (null != comments && null != comments.items) {
                    // Only an empty first page shows the empty layout. An empty later page takes
                    // the else branch and ends load-more through the size check.
                    if (page == 1 && comments.items.size() == 0) {
                        includEmpty.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    } else {
                        includEmpty.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        if (null != adapter) {
                            if (needRefresh) {
                                needRefresh = false;
                                adapter.setNewData(comments.items);
                            } else {
                                adapter.addData(comments.items);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreComplete();
                        } else {
                            // The first successful response creates the adapter and attaches the
                            // load-more listener. Later responses reuse it.
                            adapter = new MyCommentListAdapter(R.layout.list_item_user_comment_shop, comments.items,comments.items.size(), mContext,type);
                            adapter.loadMoreComplete();
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            adapter.setOnLoadMoreListener(MyCommentFragment.this, recyclerView);
                            recyclerView.setAdapter(adapter);
                        }


                        // Example with pageSize 20: 20 items on page 1 moves page to 2 and keeps
                        // load-more on. 7 items on page 3 calls loadMoreEnd. 7 items on page 1
                        // just disables load-more.
                        if (comments.items.size() >= pageSize) {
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
                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(final String message) {
            // Closes any pending load-more and refresh and hides the loading overlay. page is
            // unchanged, so a retry requests the same page again.
            super.onFailure(message);
            showMessage(message);
            if (null != adapter) {
                adapter.loadMoreComplete();
            }
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
        }

    };


    @Override
    public void onLoadMoreRequested() {
        // Relies on the last response's size. If that response filled a page, onSuccess has
        // already advanced page, so loadOrders fetches the next one.
        if (comments.items.size() >= pageSize) {
            loadOrders();
        } else {
            if (page > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Bound to the empty-state layout. Clicking it does nothing.
     */
    @OnClick ( R.id.includEmpty)
    public void onViewClicked() {
    }
}
