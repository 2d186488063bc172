/*
 * Shows the user's favourite shops in a RecyclerView, fetched page by page through
 * Api.myCollection with the stored latitude and longitude. onCreateView binds views, sets the
 * layout manager, hooks pull-to-refresh, registers the receiver and sends the first request with
 * the loading layout shown; every response lands in callBack. page and refreshing are shared by
 * callBack, refresh, the receiver and onLoadMoreRequested. callBack treats a null shopAdapter as
 * the signal to build a new one, which the receiver and the empty-first-page case arrange by
 * nulling it.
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
import com.dalrevex.app.adapter.FavShopAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.BusinessType;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Lists favourite shops, 20 per request, with pull-to-refresh and load-more paging. The
 * "com.dalrevex.FAV_REFRESH" broadcast rebuilds the list from page 1.
 */
public class FavShopFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    /**
     * Null before the first non-empty response, after an empty first page and after the broadcast;
     * callBack then builds a new one.
     */
    FavShopAdapter shopAdapter;
    /**
     * Last parsed response; onLoadMoreRequested reads its item count.
     */
    BusinessType businessType;

    /**
     * Next page to request; callBack increments it after a full page, and refresh and the receiver
     * reset it to 1.
     */
    int page = 1;
    /**
     * A response with fewer items than this ends paging.
     */
    int pageSize = 20;
    /**
     * True from a refresh until the next successful response, which then replaces the list instead
     * of appending.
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
     * Set from the arguments in onCreate or by updateArguments.
     */
    int type;

    public static FavShopFragment newInstance(int type) {
        FavShopFragment f = new FavShopFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    /**
     * Updates the field and, when present, the arguments bundle, so the value onCreate reads on
     * recreation matches.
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
                businessType = gson.fromJson(result, BusinessType.class);
                if (businessType != null && businessType.items != null) {
                    // An empty first page shows the empty layout and detaches the adapter, so the
                    // next non-empty response builds a new one rather than appending to old rows.
                    if (page == 1 && businessType.items.size() == 0) {
                        includEmpty.setVisibility(View.VISIBLE);
                        refreshing = false;
                        shopAdapter = null;
                        recyclerView.setAdapter(null);
                    }
                    else {
                        includEmpty.setVisibility(View.GONE);
                        if (shopAdapter != null) {
                            // With an existing adapter, a refresh result replaces the list and a
                            // load-more result is appended.
                            if (refreshing) {
                                refreshing = false;
                                shopAdapter.setNewData(businessType.items);
                            } else {
                                shopAdapter.addData(businessType.items);
                                shopAdapter.notifyDataSetChanged();
                            }
                            shopAdapter.loadMoreComplete();
                        } else {
                            // Built on the first non-empty response, or again after the broadcast
                            // or an empty first page has nulled it. The layout manager is already
                            // set in onCreateView.
                            refreshing = false;
                            // The new adapter starts with only this page's items and gets the
                            // custom load-more footer; its load-more requests then reach
                            // onLoadMoreRequested.
                            shopAdapter = new FavShopAdapter(R.layout.list_item_shop, businessType.items, mContext);
                            shopAdapter.loadMoreComplete();
                            shopAdapter.setLoadMoreView(new CustomLoadMoreView());
                            shopAdapter.setOnLoadMoreListener(FavShopFragment.this, recyclerView);

                            recyclerView.setAdapter(shopAdapter);
                        }

                        // With pageSize 20, 45 favourites arrive as pages of 20, 20 and 5, so page
                        // moves 1, 2, 3 and the short third response, with page above 1, calls
                        // loadMoreEnd; 12 favourites give one short first page, which just
                        // disables load-more.
                        if (businessType.items.size() >= pageSize) {
                            page++;
                            shopAdapter.setEnableLoadMore(true);
                        } else {
                            if (page > 1) {
                                shopAdapter.loadMoreEnd(false);
                            } else {
                                shopAdapter.setEnableLoadMore(false);
                            }
                        }
                    }
                }
                // Reached also when the parsed response or its item list is null, so the refresh
                // header and loading layout close then too.
                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            // Shows the failure message, releases the load-more footer if there is an adapter, and
            // ends the refresh as failed.
            super.onFailure(message);
            showMessage(message);
            if (shopAdapter != null) {
                shopAdapter.loadMoreComplete();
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

        // Set once here, so each adapter callBack builds later uses this layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });

        latitude = mApp.getPreference("local.union.LAT");
        longitude = mApp.getPreference("local.union.LNG");

        // Must follow ButterKnife.bind, since it also configures the bound empty-state views.
        registerRefreshReceiver();

        // callBack dismisses this loading layout on success or failure.
        showLoadingLayout();
        requestData();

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
     * Besides registering the receiver, sets up the empty state: hides textGoadd, sets the message
     * and sizes the image to 184 by 140 dp with an 80 dp top margin.
     */
    private void registerRefreshReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.FAV_REFRESH")) {
                    // Unlike refresh, this also drops the adapter, so the response builds a fresh
                    // one instead of replacing the data in the old one.
                    page = 1;
                    refreshing = true;
                    shopAdapter = null;
                    requestData();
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

        // onDestroyView has already unregistered the receiver; LocalBroadcastManager ignores a
        // receiver that is no longer registered.
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Requests whatever page currently holds, so callers set page first; each call makes a new Api
     * bound to callBack.
     */
    private void requestData() {
        Api api = new Api(callBack, mApp);
        api.myCollection( page, pageSize,4, latitude, longitude);
    }

    /**
     * Pull-to-refresh keeps the adapter and has callBack replace its data starting from page 1.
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
        // page was already advanced when the last response was full, so this fetches the next
        // page; otherwise the end-of-list handling matches callBack.
        if (businessType.items.size() >= pageSize) {
            requestData();
        } else if (page > 1) {
            shopAdapter.loadMoreEnd(false);
        } else {
            shopAdapter.setEnableLoadMore(false);
        }
    }


    /**
     * Handles taps on the empty layout with no action.
     */
    @OnClick(R.id.includEmpty)
    public void onViewClicked() {
    }
}
