/*
 * Shows a paged list of events from myActivityList, with pull-to-refresh, load-more, and an empty
 * view whose button opens ListActivity. onCreateView sends the first request, then installs the
 * listeners and a local broadcast receiver; its sign-in, sign-out and event actions restart
 * loading at page 1. Each response goes through callBack, which builds the adapter on first data,
 * replaces or appends items according to refreshing, and advances page after a full page. page,
 * refreshing, adapter and the latest event response are shared by the callback, the listeners and
 * onLoadMoreRequested.
 */
package com.dalrevex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.EventListAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.Event;
import com.dalrevex.app.ui.event.ListActivity;
import com.dalrevex.app.utils.LogUtils;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class GrowFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.textNavbarTitle)
    TextView textNavbarTitle;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;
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
    @BindView(R.id.cardView)
    CardView cardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tab_event, null);
        ButterKnife.bind(this, view);
        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);
        showLoadingLayout();
        // page is 1 here on first creation and again after onDestroyView resets it.
        new Api(callBack, mApp).myActivityList(page, pageSize);
        setupListeners();


        // Below API 19 the navbar is a plain 44 dp. From 19 on it is taller by the status bar
        // height and padded by the same amount at the top, so its content keeps 44 dp below the
        // status bar area.
        if (Build.VERSION.SDK_INT < 19) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Validate.dip2px(mContext, 44));
            rlayoutNavbar.setLayoutParams(layoutParams);
            rlayoutNavbar.setPadding(0, 0, 0, 0);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Validate.dip2px(mContext, 44) + getStatusBarHeight(mContext));
            rlayoutNavbar.setLayoutParams(layoutParams);
            rlayoutNavbar.setPadding(0, getStatusBarHeight(mContext), 0, 0);
        }


        return view;
    }

    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1; refreshing makes the next success replace
                // the adapter data.
                page=1;
                refreshing=true;
                new Api(callBack, mApp).myActivityList(page, pageSize);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        localBroadcastManager=LocalBroadcastManager.getInstance(mContext);
        userReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Sign-in and the event action just reload page 1. Sign-out also sets signedOut,
                // so a login-required failure in the reply does not open the login dialog.
                if (intent.getAction().equals("union.city.USERSIGNIN")||intent.getAction().equals("union.city.EVENT3")) {
                    page=1;
                    refreshing=true;
                    new Api(callBack, mApp).myActivityList(page, pageSize);
                } else if (intent.getAction().equals("union.select.USERSIGNOUT")) {
                    signedOut=1;
                    page=1;
                    refreshing=true;
                    new Api(callBack, mApp).myActivityList(page, pageSize);
                }
            }
        };
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("union.city.USERSIGNIN");
        intentFilter.addAction("union.select.USERSIGNOUT");
        intentFilter.addAction("union.city.EVENT3");
        localBroadcastManager.registerReceiver(userReceiver,intentFilter);

        textGoadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    boolean refreshing;
    EventListAdapter adapter;

    /**
     * The receiver registered through setupListeners in onCreateView is removed here to match it.
     * Clearing adapter and page means a recreated view builds a new adapter and requests page 1
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        localBroadcastManager.unregisterReceiver(userReceiver);
        adapter = null;
        page = 1;
    }

    /**
     * page already points past the last full page. With pageSize 10, a 10-item page 1 leaves page
     * at 2, so this call asks for page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        if (event.items.size() >= pageSize) {
            new Api(callBack, mApp).myActivityList(page, pageSize);
        } else {
            if(page>1){
                adapter.loadMoreEnd(false);
            }else {
                adapter.setEnableLoadMore(false);
            }
        }
    }

    int page = 1;
    int pageSize = 10;
    Event event;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver userReceiver;
    /**
     * Set to 1 by a sign-out broadcast and cleared by the next login-required failure, so that
     * failure shows no dialog.
     */
    int signedOut;

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String strResult) {
            Gson gson = new Gson();
            try {
                event = gson.fromJson(strResult, Event.class);
                // An unusable response returns before any view or state change.
                if (event == null || event.items == null) {
                    return;
                }
                // Empty first page: the empty view gets its text, button label and a 122 by 136 dp
                // image with a 78 dp top margin, cardView is hidden, and the refresh finishes. The
                // early return skips the paging logic below, so page stays 1.
                if (page==1&&event.items.size() == 0) {
                    LogUtils.e("还未参加活动");
                    textEmpty.setText("还未参加活动");
                    textGoadd.setText("去报名");
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Validate.dip2px(mContext,122), Validate.dip2px(mContext,136));
                    layoutParams.topMargin = Validate.dip2px(mContext, 78);;
                    imageEmpty.setLayoutParams(layoutParams);
                    imageEmpty.setImageResource(R.mipmap.empty_graw);
                    includEmpty.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                    refreshing=false;
                    swipeRefreshLayout.complete();
                    dismissLoadingLayout();
                    return;
                }
                cardView.setVisibility(View.VISIBLE);
                includEmpty.setVisibility(View.GONE);
                // After the first data only the adapter's contents change; refreshing chooses full
                // replacement over appending.
                if (adapter != null) {
                    if (refreshing) {
                        adapter.setNewData(event.items);
                        refreshing=false;
                    } else {
                        adapter.addData(event.items);
                        adapter.notifyDataSetChanged();
                    }
                    adapter.loadMoreComplete();
                } else {
                    adapter = new EventListAdapter(R.layout.list_item_event, event.items, event.items.size(), mContext,GrowFragment.this);
                    adapter.loadMoreComplete();
                    adapter.setOnLoadMoreListener(GrowFragment.this, recyclerView);
                    adapter.setLoadMoreView(new CustomLoadMoreView());
                    recyclerView.setAdapter(adapter);
                }

                // With pageSize 10, a 10-item response advances page and keeps load-more on. Four
                // items on page 1 turn load-more off, while four items on a later page show the
                // end footer.
                if (event.items.size() >= pageSize) {
                    page++;
                    adapter.setEnableLoadMore(true); //启用加载更多
                } else {
                    if(page>1){
                        adapter.loadMoreEnd(false);
                    }else {
                        adapter.setEnableLoadMore(false);
                    }
                }
                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
            if (adapter != null) {
                // loadMoreFail puts the footer in its failed state. page was not advanced, so a
                // retry asks for the same page.
                adapter.loadMoreFail();
            }
            // This exact message clears the stored token. Right after a sign-out the failure is
            // expected, so the flag is cleared instead of calling showDialog. Any other message is
            // shown as is.
            if (msg.equals("请先登录")) {
                mApp.setPreference("local.union.token", null);
                if (signedOut == 1) {
                    signedOut = 0;
                } else {
                    showDialog();
                }
            } else {
                showMessage(msg);
            }
        }
    };

}
