/*
 * Shows a paged award list, loaded either from awardList (type 0) or myAwardList (any other type),
 * with pull-to-refresh and load-more. onCreate reads type from the arguments. onCreateView binds
 * views, registers the overlay resource ids with BaseFragment, wires refresh, and requests the
 * first page. listCallBack parses each response into AwardType, switches between the empty view
 * and the list, then creates the adapter or updates it. pageIndex advances only after a full page
 * arrives. refreshList resets to page 1 and sets refreshing, so the next successful response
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
import com.dalrevex.app.adapter.AwardListAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.AwardType;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class AwardFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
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
    @BindView(R.id.llayout)
    LinearLayout llayout;

    /**
     * Created on the first non-empty first page and kept on the fragment. onCreateView reattaches
     * it if the view is rebuilt.
     */
    AwardListAdapter adapter;
    /**
     * Last parsed response. onLoadMoreRequested checks its item count to decide whether another
     * page may exist.
     */
    AwardType awardData;
    /**
     * pageIndex is the 1-based page to request next. pageSize is also the threshold that counts a
     * response as full.
     */
    int pageIndex = 1, pageSize = 20;
    /**
     * Set by refreshList and cleared on the next successful non-empty response, which tells the
     * callback to replace data instead of appending.
     */
    boolean refreshing = false;
    /**
     * 0 selects the public award list and shows the loading overlay. Any other value selects the
     * user's own list.
     */
    int type = 0;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver receiver;

    /**
     * Stores type in the arguments Bundle so it survives fragment re-creation. onCreate reads it
     * back.
     */
    public static AwardFragment newInstance(int  type) {
        AwardFragment awardFragment = new AwardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        awardFragment.setArguments(bundle);
        return awardFragment;
    }
    
    /**
     * Updates both the field and the arguments, but does not reload. The next request uses the new
     * type.
     */
    public void updateArguments(int type) {
        this.type = type;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("type", type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list3, null);
        ButterKnife.bind(this, view);

        // These ids must be set before showLoadingLayout, which logs and returns when they are
        // still 0.
        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Restores the existing adapter when the view is recreated, so already loaded pages stay
        // visible.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshList();
            }
        });

        initViews();
        // Only type 0 shows the overlay, but the callback calls dismissLoadingLayout for every
        // type.
        if (type == 0) {
            super.showLoadingLayout();
        }
        requestAwardList();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // onCreate runs before onCreateView, so type is known when the first request is made.
            type = args.getInt("type");
        }
    }

    private void initViews() {
        // The receiver registered here is paired with the unregisterReceiver call in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        final IntentFilter filter = new IntentFilter();
        localBroadcastManager.registerReceiver(receiver, filter);

        // Empty-state message; the add link is hidden for this screen.
        textEmpty.setText("奖品光光啦，点击右上角[赞助奖品]，只要你和商家说得通，你也可以帮他们发布奖品，有分赚哦！");
        textGoadd.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shared by both list endpoints. Any exception inside onSuccess, including a JSON parse error,
     * goes to the catch block, which only prints the stack trace.
     */
    CallBack listCallBack = new CallBack() {
        @Override
        public void onSuccess(String res) {
            Gson gson = new Gson();
            try {
                awardData = gson.fromJson(res, AwardType.class);

                if (awardData != null && awardData.items != null) {
                    // The empty view is shown only for an empty first page. An empty later page
                    // takes the else branch, appends nothing, and disables load-more because 0 <
                    // pageSize.
                    if (pageIndex == 1 && awardData.items.size() == 0) {
                        includEmpty.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    }
                    else {
                        includEmpty.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);

                        if (adapter != null) {
                            // After a pull-to-refresh, setNewData replaces the list. Otherwise the
                            // new page is appended.
                            if (refreshing) {
                                refreshing = false;
                                adapter.setNewData(awardData.items);
                            }
                            else {
                                adapter.addData(awardData.items);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreComplete();
                        }
                        else {
                            // First data arrival creates the adapter and registers this fragment
                            // as its load-more listener on the recycler view.
                            adapter = new AwardListAdapter(R.layout.list_item_award, awardData.items, type, mContext);
                            adapter.loadMoreComplete();
                            adapter.setOnLoadMoreListener(AwardFragment.this, recyclerView);
                            recyclerView.setAdapter(adapter);
                        }


                        // With pageSize 20, a page of 20 items on page 1 moves pageIndex to 2 and
                        // keeps load-more on. A page of 12 items leaves pageIndex at 1 and shows
                        // the end-of-list footer.
                        if (awardData.items.size() >= pageSize) {
                            pageIndex++;
                            adapter.setEnableLoadMore(true);
                        }
                        else {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();
                        }
                    }
                }
                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String err) {
            super.onFailure(err);
            showMessage(err);
            swipeRefreshLayout.complete();
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            dismissLoadingLayout();
        }
    };

    /**
     * Both branches send the current pageIndex and pageSize and report to the same listCallBack.
     */
    private void requestAwardList() {
        if (type == 0) {
            new Api(listCallBack, mApp).awardList(pageIndex, pageSize);
        }
        else {
            new Api(listCallBack, mApp).myAwardList(pageIndex, pageSize);
        }
    }

    /**
     * Going back to page 1 with refreshing set means the response replaces the adapter's data
     * rather than adding to it.
     */
    private void refreshList() {
        pageIndex = 1;
        refreshing = true;
        requestAwardList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Has no body, so clicks routed here have no effect.
     */
    @OnClick(R.id.textGoadd)
    public void onViewClicked() {
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex was already advanced when the last full page arrived, so requestAwardList
        // fetches the following page. A short last page means there is nothing more to load.
        if (awardData.items.size() >= pageSize) {
            adapter.loadMoreEnd(true);
            requestAwardList();
        }
        else {
            adapter.loadMoreEnd(false);
        }
    }
}
