/*
 * Shows the user's favourite news in a RecyclerView, fetched page by page through Api.myCollection
 * with the stored latitude and longitude. onCreateView binds the views, registers the refresh
 * receiver, shows the loading layout and sends the first request. Every response lands in
 * callBack, which either shows the empty layout or creates, replaces or appends to the adapter.
 * The fields page and refreshing are shared by callBack, refresh and onLoadMoreRequested: page is
 * the next page to ask for, and refreshing tells callBack to replace the list rather than append.
 * The adapter and the RecyclerView's layout manager are created only on the first non-empty
 * response.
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
import com.dalrevex.app.adapter.FavNewsAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.News;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Lists favourite news items, 20 per request, with pull-to-refresh and load-more paging. Registers
 * for the "com.dalrevex.FAV_REFRESH" local broadcast, which reloads the list.
 */
public class FavNewsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    /**
     * Null until the first response with items; callBack uses null to decide whether to build it.
     */
    FavNewsAdapter newsAdapter;
    /**
     * Last parsed response; onLoadMoreRequested reads its item count to decide whether another
     * page exists.
     */
    News news;

    /**
     * Next page to request, starting at 1; callBack increments it after a full page and refresh
     * resets it.
     */
    int page = 1;
    /**
     * A response shorter than this is taken as the last page.
     */
    int pageSize = 20;
    /**
     * Set by refresh so the next successful response replaces the adapter's data instead of
     * appending to it.
     */
    boolean refreshing = false;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.includEmpty)
    LinearLayout includEmpty;

    String latitude;
    String longitude;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver refreshReceiver;
    /**
     * Read from the arguments in onCreate and passed to the adapter when callBack creates it.
     */
    int type;

    public static FavNewsFragment newInstance(int type) {
        FavNewsFragment f = new FavNewsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    /**
     * Writes the new value into the arguments bundle as well as the field, so onCreate reads the
     * same value if the fragment is recreated; with a null bundle only the field changes.
     */
    public void updateArguments(int position) {
        type = position;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("type", position);
        }
    }

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                news = gson.fromJson(result, News.class);
                if (news != null && news.items != null) {
                    // An empty first page shows the empty layout and clears any existing list;
                    // page stays at 1 and the load-more state is left as it is.
                    if (page == 1 && news.items.size() == 0) {
                        includEmpty.setVisibility(View.VISIBLE);
                        refreshing = false;
                        if (newsAdapter != null) {
                            newsAdapter.setNewData(news.items);
                        }
                    }
                    else {
                        includEmpty.setVisibility(View.GONE);
                        if (newsAdapter != null) {
                            // After refresh, page 1 replaces the list; otherwise the page is a
                            // load-more result and is appended.
                            if (refreshing) {
                                refreshing = false;
                                newsAdapter.setNewData(news.items);
                            } else {
                                newsAdapter.addData(news.items);
                                newsAdapter.notifyDataSetChanged();
                            }
                            newsAdapter.loadMoreComplete();
                        } else {
                            // The adapter is first built here, together with the load-more view,
                            // listener and layout manager, so the RecyclerView has no layout
                            // manager until data arrives.
                            newsAdapter = new FavNewsAdapter(R.layout.list_item_news, news.items, mContext,type);
                            newsAdapter.loadMoreComplete();
                            newsAdapter.setLoadMoreView(new CustomLoadMoreView());
                            newsAdapter.setOnLoadMoreListener(FavNewsFragment.this, recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            recyclerView.setAdapter(newsAdapter);
                        }

                        // With pageSize 20, a first page of 20 moves page to 2 and keeps load-more
                        // on; if page 2 then returns 0 items it skips the empty branch because
                        // page is not 1, appends nothing and calls loadMoreEnd. A first page of 7
                        // just disables load-more.
                        if (news.items.size() >= pageSize) {
                            page++;
                            newsAdapter.setEnableLoadMore(true);
                        } else {
                            if (page > 1) {
                                newsAdapter.loadMoreEnd(false);
                            } else {
                                newsAdapter.setEnableLoadMore(false);
                            }
                        }
                    }
                }
                // Runs also when the parsed response or its items are null, so the loading layout
                // and refresh header close in that case too.
                dismissLoadingLayout();
                swipeRefreshLayout.complete();
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoadingLayout();
                swipeRefreshLayout.completeFail();
            }
        }

        @Override
        public void onFailure(String message) {
            // Shows the failure message and releases the load-more footer so it does not stay in
            // its loading state.
            super.onFailure(message);
            showMessage(message);
            if (newsAdapter != null) {
                newsAdapter.loadMoreComplete();
            }
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params from a container are applied to the root.
        View view = inflater.inflate(R.layout.activity_list3, null);
        ButterKnife.bind(this, view);

        super.setLlayoutOverViewRsID(R.id.llayoutOverView);

        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);

        latitude = mApp.getPreference("local.union.LAT");
        longitude = mApp.getPreference("local.union.LNG");

        // Must follow ButterKnife.bind, since registerRefreshReceiver also configures the bound
        // empty-state views.
        registerRefreshReceiver();
        // The loading layout shown here is dismissed by callBack on success or failure.
        showLoadingLayout();
        requestData();

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });

        return view;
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
     * Besides registering for the refresh broadcast, sets up the empty state: hides textGoadd,
     * sets the message and sizes the image to 184 by 140 dp with an 80 dp top margin.
     */
    private void registerRefreshReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.FAV_REFRESH")) {
                    refresh();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.FAV_REFRESH");
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);

        textGoadd.setVisibility(View.GONE);
        textEmpty.setText("还没有收藏，赶紧去收藏吧！");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Validate.dip2px(mContext, 184), Validate.dip2px(mContext, 140));
        params.topMargin = Validate.dip2px(mContext, 80);
        imageEmpty.setLayoutParams(params);
        imageEmpty.setImageResource(R.mipmap.empty_fav);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver is also unregistered in onDestroyView, which runs first;
        // LocalBroadcastManager ignores a receiver that is no longer registered.
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sends the current page and pageSize, so callers set page before calling; each call makes a
     * new Api bound to callBack.
     */
    private void requestData() {
        Api api = new Api(callBack, mApp);
        api.myCollection(page, pageSize,1, latitude, longitude);
    }

    /**
     * Used by pull-to-refresh and the broadcast: restarts at page 1 and marks the next response to
     * replace the list.
     */
    private void refresh() {
        page = 1;
        refreshing = true;
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }


    @Override
    public void onLoadMoreRequested() {
        // callBack has already advanced page after a full page, so this requests the next one; the
        // other branches repeat callBack's end-of-list handling.
        if (news.items.size() >= pageSize) {
            requestData();
        } else if (page > 1) {
            newsAdapter.loadMoreEnd(false);
        } else {
            newsAdapter.setEnableLoadMore(false);
        }
    }


    /**
     * Bound to taps on the empty layout; it takes no action.
     */
    @OnClick(R.id.includEmpty)
    public void onViewClicked() {
    }
}
