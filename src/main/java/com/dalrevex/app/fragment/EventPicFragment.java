/*
 * Shows a paged three-column grid of event pictures for one type, fetched through Api.photoList
 * and parsed from JSON by the shared callBack. initData sends the first request. Each successful
 * response either builds the adapter and attaches it to recyclerView or adds to the existing one,
 * then advances page when the server reports more. Load-more calls onLoadMoreRequested, and a
 * "union.city.EVENT2" local broadcast drops the adapter and restarts from page 1. The receiver is
 * registered in initViews and unregistered in onDestroy.
 */
package com.dalrevex.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.EventPicsAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.LazyLoadFragment;
import com.dalrevex.app.type.EventPic;
import com.dalrevex.app.ui.event.EventPicViewActivity;

public class EventPicFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver eventReceiver;
    EventPicsAdapter adapter;
    int type;
    EventPic eventPic;
    /**
     * Next page to request; starts at 1 and is incremented only after a successful response that
     * reports more data.
     */
    int page = 1;
    int pageSize = 30;
    /**
     * When true, the next successful page replaces the adapter's list instead of appending to it,
     * and the flag is then cleared.
     */
    boolean refreshing = false;

    public EventPicFragment() {

    }

    /**
     * Keeps type only in a field; the no-arg constructor leaves it at 0.
     */
    @SuppressLint("ValidFragment")
    public EventPicFragment(int type) {
        this.type = type;
    }

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            // 解析数据
            Gson gson = new Gson();

            try {
                eventPic = gson.fromJson(response, EventPic.class);
                // A null response or null items skips every list update, but the loading layout is
                // still dismissed below.
                if (eventPic != null && eventPic.items != null) {

                    if (adapter != null) {
                        if (refreshing) {
                            adapter.setNewData(eventPic.items);
                            refreshing = false;
                        } else {
                            adapter.addData(eventPic.items);
                            adapter.notifyDataSetChanged();
                        }
                        adapter.loadMoreComplete();
                    } else {
                        // A null adapter means the first load or a reset by broadcast, so a new
                        // adapter is built from this page and set on recyclerView, replacing any
                        // previous one.
                        adapter = new EventPicsAdapter(R.layout.list_item_weibo_image, eventPic.items, eventPic.items.size(), mContext);
                        adapter.setOnLoadMoreListener(EventPicFragment.this, recyclerView);
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(mContext, EventPicViewActivity.class);
                                // The adapter passed in is the one that was clicked, so its item
                                // at position supplies the id extra for the viewer screen.
                                intent.putExtra("id", ((EventPic.ItemsBean) adapter.getData().get(position)).id);
                                getActivity().startActivity(intent);
                            }
                        });
                        adapter.loadMoreComplete();
                        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                        recyclerView.setAdapter(adapter);
                    }

                    // Example: page 1 returns more=1, so page becomes 2 and the next load-more
                    // asks for page 2. If more is 0 on page 1, the load-more footer is disabled;
                    // on a later page, loadMoreEnd(false) marks the end.
                    if (eventPic.more > 0) {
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

                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            if (adapter != null) {
                // Puts the footer in its failed state; page was not advanced, so a retry asks for
                // the same page.
                adapter.loadMoreFail();
            }
            showMessage(errorMsg);
            dismissLoadingLayout();
        }
    };

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_pic, null);
        ButterKnife.bind(this, view);

        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);

        eventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // With adapter null, the next successful response builds and attaches a fresh
                // adapter instead of adding to the old list.
                if (intent.getAction().equals("union.city.EVENT2")) {
                    adapter = null;
                    page = 1;
                    loadPhotos();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("union.city.EVENT2");
        localBroadcastManager.registerReceiver(eventReceiver, filter);

        return view;
    }

    @Override
    protected void initData() {
        loadPhotos();
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(eventReceiver);
    }

    private void loadPhotos() {
        new Api(callBack, mApp).photoList(type, page, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Decides from the previous response: a full page of 30 items triggers another request,
        // and fewer ends paging as in the callback.
        if(eventPic.items.size() >= pageSize) {
            loadPhotos();
        } else {
            if(page > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }

}
