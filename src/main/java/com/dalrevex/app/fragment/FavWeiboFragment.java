/*
 * Displays a paged favourites list in a RecyclerView with pull-to-refresh and load-more.
 * onCreateView binds the views, reads the saved coordinates, registers the refresh receiver and
 * sends the first request. Each response arrives in callBack, which shows the empty view, builds
 * the adapter on first data, or replaces or appends items according to the refreshing flag. The
 * page counter is shared state: callBack advances it after a full page, onLoadMoreRequested relies
 * on that, and refresh and the broadcast reset it to 1.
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
import com.dalrevex.app.adapter.FavWeiboAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Shows the favourites list, loaded a page at a time through myCollection with the stored
 * location. A "com.dalrevex.FAV_REFRESH" local broadcast reloads it from page 1.
 */
public class FavWeiboFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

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
    /**
     * Created in setupViews and kept so onDestroy can unregister the same receiver instance.
     */
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver refreshReceiver;
    /**
     * Coordinates read from preferences in onCreateView and passed to myCollection with every
     * request.
     */
    String latitude;
    String longitude;

    /**
     * Puts type into the arguments Bundle, so onCreate can restore it even when the system
     * recreates the fragment.
     */
    public static FavWeiboFragment newInstance(final int type) {
        FavWeiboFragment actionFragment = new FavWeiboFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        actionFragment.setArguments(args);
        return actionFragment;
    }

    /**
     * Updates both the live field and the arguments Bundle, so a later recreation through onCreate
     * sees the new type rather than the one given to newInstance; with no arguments only the field
     * changes.
     */
    public void updateArguments(final int type) {
        this.type = type;
        Bundle args = this.getArguments();
        if (args != null) {
            args.putInt("type", type);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list3, null);
        ButterKnife.bind(this, view);
        // Tells the base class which container and layouts to use for its loading and tips
        // overlays; showLoadingLayout runs only after this.
        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Location is read before loadData, which sends these strings with this and every later
        // request.
        latitude= mApp.getPreference("local.union.LAT");
        longitude= mApp.getPreference("local.union.LNG");

        // setupViews registers the refresh receiver and styles the empty view. The loading overlay
        // shown next stays up until callBack's onSuccess or onFailure dismisses it.
        setupViews();
        showLoadingLayout();
        loadData();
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

    private void setupViews() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Resets page and sets refreshing. Dropping adapter makes onSuccess build a new
                // adapter and set it on the RecyclerView instead of updating the old one.
                if (intent.getAction().equals("com.dalrevex.FAV_REFRESH")) {
                    page=1;
                    refreshing=true;
                    adapter = null;
                    loadData();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.FAV_REFRESH");
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);
        // This empty view has no action button, only a message and an image of 184 by 140 dp with
        // an 80 dp top margin, converted to pixels for the device density.
        textGoadd.setVisibility(View.GONE);
        textEmpty.setText("还没有收藏，赶紧去收藏吧！");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Validate.dip2px(mContext,184), Validate.dip2px(mContext,140));
        layoutParams.topMargin = Validate.dip2px(mContext, 80);;
        imageEmpty.setLayoutParams(layoutParams);
        imageEmpty.setImageResource(R.mipmap.empty_fav);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in setupViews.
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Requests page number page with pageSize items. Both results and errors are delivered to
     * callBack.
     */
    private void loadData() {
        new Api(callBack, mApp).myCollection(page, pageSize, 3,latitude,longitude);
    }

    /**
     * Pull-to-refresh handler. Returning to page 1 with refreshing set makes onSuccess replace the
     * list with setNewData instead of appending. Unlike the broadcast path, the existing adapter
     * is kept.
     */
    private void refresh() {
        page=1;
        refreshing=true;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    FavWeiboAdapter adapter;

    /**
     * Called by the adapter when the list scrolls to its end. onSuccess already advanced page
     * after a full response, so loadData fetches the following page. If the last response was
     * short, load-more is ended or disabled instead.
     */
    @Override
    public void onLoadMoreRequested() {
        if (weiboList.items.size() >= pageSize) {
            loadData();
        } else {
            if (page > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }

    int type;
    int page = 1;              //设置默认页码为1
    int pageSize = 20;
    /**
     * Set by refresh and the broadcast. onSuccess reads it to choose setNewData over addData and
     * then clears it.
     */
    boolean refreshing = false;
    /**
     * Holds only the latest response; onLoadMoreRequested reads its item count to decide whether
     * another page may exist.
     */
    WeiboListType weiboList;   //自定义Java Bean类型


    CallBack callBack = new CallBack() {

        @Override
        public void onSuccess(String strResult) {
            Gson gson = new Gson();
            try {
                //解析获取到的 JSON 数据
                weiboList = gson.fromJson(strResult, WeiboListType.class);
                // A null result or null items skips every list change, but the refresh indicator
                // and loading overlay are still closed below.
                if (weiboList != null && weiboList.items != null) {
                    // Only an empty first page shows the empty view. An empty later page falls
                    // through, appends nothing and then ends load-more.
                    if (page==1&&weiboList.items.size() == 0) {
                        includEmpty.setVisibility(View.VISIBLE);
                    } else {
                        includEmpty.setVisibility(View.GONE);
                        if (adapter != null) {
                            if (refreshing) {
                                refreshing=false;
                                adapter.setNewData(weiboList.items);
                            } else {
                                adapter.addData(weiboList.items);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreComplete();
                        } else {
                            refreshing=false;
                            // First data builds the adapter and connects it, through the
                            // RecyclerView, to this fragment's onLoadMoreRequested.
                            adapter = new FavWeiboAdapter(R.layout.list_item_weibo, weiboList.items, weiboList.items.size(), mContext);
                            adapter.loadMoreComplete();
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            adapter.setOnLoadMoreListener(FavWeiboFragment.this, recyclerView);
                            recyclerView.setAdapter(adapter);
                        }

                        //整页返回时还可能有下一页
                        if (weiboList.items.size() >= pageSize) {
                            // With pageSize 20, a 20-item response moves page from 1 to 2 for the
                            // next request. Twelve items on page 1 disable load-more entirely,
                            // while twelve items on page 3 show the no-more-data footer instead.
                            page++;
                            adapter.setEnableLoadMore(true); //启用加载更多
                        } else {
                            if (page > 1) {
                                adapter.loadMoreEnd(false); //没有更多数据
                            } else {
                                adapter.setEnableLoadMore(false); //禁用加载更多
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
        public void onFailure(String msg) {
            // Failure leaves page unchanged, so a later load-more asks for the same page again.
            // The load-more footer is reset only if an adapter already exists.
            super.onFailure(msg);
            showMessage(msg);
            if (adapter != null) {
                adapter.loadMoreComplete();
            }
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
        }
    };

    @OnClick(R.id.includEmpty)
    public void onViewClicked() {
    }
}
