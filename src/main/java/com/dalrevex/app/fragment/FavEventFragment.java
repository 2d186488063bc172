/*
 * onCreate restores type from the arguments bundle. onCreateView then binds the views, sets up the
 * base class's overlay layouts, the pull-to-refresh listener, the broadcast receiver and the empty
 * placeholder, reads the saved coordinates and requests page 1. Every response arrives in
 * callBack, which shares page, refreshing, adapter and event with reload, the receiver and
 * onLoadMoreRequested to decide whether to replace, append or rebuild the list and whether paging
 * goes on. Pull-to-refresh keeps the adapter and replaces its data, while the broadcast discards
 * the adapter so a new one is built. onDestroy unregisters the receiver.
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
import com.dalrevex.app.adapter.FavEventAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.Event;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Paged list of the user's favourites, with pull-to-refresh, load-more and an empty placeholder; a
 * "com.dalrevex.FAV_REFRESH" broadcast reloads it from page 1.
 */
public class FavEventFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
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

    int type;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver favRefreshReceiver;
    FavEventAdapter adapter;

    String latitude;
    String longitude;

    /**
     * Next page to request; reload and the broadcast reset it to 1, and it is incremented after a
     * full page arrives.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Set by reload and the broadcast; the next successful response clears it and, when an adapter
     * exists, replaces its data through setNewData.
     */
    boolean refreshing = false;

    Event event;

    /**
     * Stores type in the arguments bundle so onCreate can restore it when the fragment is
     * recreated.
     */
    public static FavEventFragment newInstance(int type) {
        FavEventFragment fragment = new FavEventFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Changes the field and the existing arguments, so a later onCreate sees the new value; it
     * does not send a new request.
     */
    public void updateArguments(int type) {
        this.type = type;
        Bundle bundle = getArguments();
        if(bundle != null) {
            bundle.putInt("type", type);
        }
    }

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            // 解析数据
            Gson gson = new Gson();

            try {
                event = gson.fromJson(response, Event.class);
                if (event != null && event.items != null) {

                    // The placeholder is shown only when the first page is empty; an empty later
                    // page takes the other branch and ends paging below.
                    if (page == 1 && event.items.size() == 0) {
                        includEmpty.setVisibility(View.VISIBLE);
                    } else {
                        includEmpty.setVisibility(View.GONE);

                        // 有数据
                        if (adapter != null) {
                            if (refreshing) {
                                refreshing = false;
                                adapter.setNewData(event.items);
                            } else {
                                adapter.addData(event.items);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreComplete();
                        } else {
                            // A fresh adapter already holds this page, so a pending refresh is
                            // cleared here, as after a broadcast reset.
                            refreshing = false;
                            adapter = new FavEventAdapter(R.layout.list_item_event, event.items, mContext, FavEventFragment.this);
                            adapter.loadMoreComplete();
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            adapter.setOnLoadMoreListener(FavEventFragment.this, recyclerView);
                            recyclerView.setAdapter(adapter);
                        }

                        // Example with pageSize 20: 20 items on page 1 advance page to 2 and keep
                        // load-more on. 7 items on page 1 disable it, and 7 items on page 3 call
                        // loadMoreEnd(false).
                        if (event.items.size() >= pageSize) {
                            page++;
                            adapter.setEnableLoadMore(true);
                        } else {
                            if(page > 1) {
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
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            showMessage(errorMsg);
            if (adapter != null) {
                // Completes rather than fails the load-more footer; page stays unchanged, so the
                // next load-more request repeats the same page.
                adapter.loadMoreComplete();
            }
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list3, null);
        ButterKnife.bind(this, view);

        // The overlay container and layouts are configured before showLoadingLayout runs further
        // down.
        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }
        });

        // Coordinates come from saved preferences and are sent with every request.
        latitude = mApp.getPreference("local.union.LAT");
        longitude = mApp.getPreference("local.union.LNG");

        setupRefreshAndEmpty();

        showLoadingLayout();

        loadCollections();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null) {
            type = bundle.getInt("type");
        }
    }

    private void setupRefreshAndEmpty() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);

        favRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.FAV_REFRESH")) {
                    page = 1;
                    refreshing = true;
                    // Dropping the adapter makes the next success build a new one and set it on
                    // recyclerView, rather than reusing the old list.
                    adapter = null;

                    loadCollections();
                }
            }
        };

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.dalrevex.FAV_REFRESH");
        localBroadcastManager.registerReceiver(favRefreshReceiver, filter2);

        textGoadd.setVisibility(View.GONE);
        textEmpty.setText("还没有收藏，赶紧去收藏吧！");

        // Sizes the empty image at 184 by 140 dp with an 80 dp top margin, each converted to
        // pixels by Validate.dip2px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Validate.dip2px(mContext, 184.0F), Validate.dip2px(mContext, 140.0F));
        layoutParams.topMargin = Validate.dip2px(mContext, 80.0F);
        imageEmpty.setLayoutParams(layoutParams);
        imageEmpty.setImageResource(R.mipmap.empty_fav);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupRefreshAndEmpty; the receiver is released in
        // onDestroy, not in onDestroyView.
        localBroadcastManager.unregisterReceiver(favRefreshReceiver);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void loadCollections() {
        // Sends the current page and pageSize, a fixed 2 and the stored coordinates; the result
        // comes back through callBack.
        new Api(callBack, mApp).myCollection(page, pageSize, 2, latitude, longitude);
    }

    private void reload() {
        // Keeps the existing adapter, so the reply replaces its items through setNewData instead
        // of appending to them.
        this.page = 1;
        refreshing = true;

        loadCollections();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onLoadMoreRequested() {
        // Uses the last response's size: a full page of 20 means another request for the already
        // advanced page, and otherwise paging ends.
        if(event.items.size() >= pageSize) {
            loadCollections();
        } else {
            if(page > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Clicks on the empty placeholder are bound here but trigger no action.
     */
    @OnClick(R.id.includEmpty)
    public void onViewClicked() {
    }
}
