/*
 * Lists the people who applied to one event in a paged RecyclerView with load-more. initViews
 * inflates and binds the layout and registers a local receiver for a refresh broadcast; initData
 * then requests the first page. Each reply in callBack either builds the adapter, replaces its
 * data when isRefreshing is set, or appends to it. The reply's more field then decides whether
 * page advances and whether load-more stays enabled. page, isRefreshing and eventPeople are shared
 * by the callback, the receiver and onLoadMoreRequested.
 */
package com.dalrevex.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.EventJoinAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.LazyLoadFragment;
import com.dalrevex.app.type.EventPeople;

public class EventPeolpeFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    EventJoinAdapter adapter;

    EventPeople eventPeople;

    /**
     * page is the next page to request; it starts at 1 and rises only when a reply reports more
     * items.
     */
    int page = 1;
    int pageSize = 20;

    LocalBroadcastManager broadcastManager;
    BroadcastReceiver receiver;

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String s) {

            Gson gson = new Gson();
            try {
                // eventPeople always holds the latest parsed reply, which the receiver and
                // onLoadMoreRequested read later.
                eventPeople = gson.fromJson(s, EventPeople.class);
                if (eventPeople != null && eventPeople.items != null) {
                    if (adapter != null) {
                        // isRefreshing is set by the refresh broadcast, so the first reply after
                        // it replaces the list instead of appending, and the flag is then cleared.
                        if (isRefreshing) {
                            adapter.setNewData(eventPeople.items);
                            isRefreshing = false;
                        } else {
                            adapter.addData(eventPeople.items);
                            adapter.notifyDataSetChanged();
                        }

                        adapter.loadMoreComplete();
                    } else {
                        // The first reply with items builds the adapter and attaches it with a
                        // linear layout manager; later replies reuse it.
                        adapter = new EventJoinAdapter(R.layout.list_item_event_people, eventPeople.items, eventPeople.items.size(), mContext);
                        adapter.setOnLoadMoreListener(EventPeolpeFragment.this, recyclerView);
                        adapter.loadMoreComplete();
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(adapter);
                    }


                    // A positive more advances page, so after page 1 the next load-more requests
                    // page 2. With no more on a later page, load-more ends with its end view; on
                    // the first page it is turned off.
                    if (eventPeople.more > 0) {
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


                // Runs after every reply that parses, with or without items.
                dismissLoadingLayout();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String strResult) {
            super.onFailure(strResult);
            showMessage(strResult);
            dismissLoadingLayout();
        }
    };

    public EventPeolpeFragment() {
    }

    int eventId;

    @SuppressLint("ValidFragment")
    public EventPeolpeFragment(int eventId) {
        // eventId selects the event whose applicants loadPeople requests.
        this.eventId = eventId;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_event_people, null);
        ButterKnife.bind(this, view);
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("union.city.EVENT3")) {
                    if (adapter != null) {
                        // Removes the latest reply's items before reloading from page 1; with
                        // isRefreshing set, that reply then replaces the whole list.
                        adapter.getData().removeAll(eventPeople.items);
                        adapter.notifyDataSetChanged();
                    }

                    page = 1;
                    isRefreshing = true;
                    loadPeople();
                }
            }
        };
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("union.city.EVENT3");
        broadcastManager.registerReceiver(receiver, mFilter);


        return view;
    }

    @Override
    protected void initData() {
        loadPeople();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so no broadcast reaches a destroyed fragment.
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    private void loadPeople() {
        Api api = new Api(callBack, mApp);
        // Requests one page of pageSize (20) applicants for eventId; the reply goes to callBack.
        api.applicant(eventId, page, pageSize);
    }

    boolean isRefreshing = false;


    @Override
    public void onLoadMoreRequested() {
        // A last reply with fewer than pageSize items means there is no further page, such as 13
        // items when pageSize is 20. Load-more is then ended, or disabled if still on the first
        // page.
        if(eventPeople.items.size()>=pageSize)
        {
            loadPeople();
        }
        else {
            if (page > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }
}
