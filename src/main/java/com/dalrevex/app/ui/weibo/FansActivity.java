/*
 * Shows a paged list of users whose source depends on the type intent extra. Types 0 and 1 call
 * userFans and userAttention with the uuid extra, and types 3 and 4 call myFans and myFocus
 * without it. linkUiVar wires pull-to-refresh and ensureUi sends the first request. listCallBack
 * builds the adapter once, then replaces rows on refresh or appends them on load more, advancing
 * page only after a full page. Row taps either send a follow request, handled by followCallBack,
 * or open HomePageActivity.
 */
package com.dalrevex.app.ui.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.FansAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.FansType;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class FansActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewLine)
    View viewLine;
    FansAdapter adapter;
    /**
     * Holds the last parsed response; onLoadMoreRequested checks its item count.
     */
    FansType fansData;

    /**
     * Read once in ensureUi and reused by refresh, load more and followCallBack to pick the Api
     * list call.
     */
    int type;
    String uuid;
    /**
     * The next page to request; listCallBack increments it after each full page.
     */
    int page = 1;
    int pageSize = 20;
    boolean refreshing = false;
    /**
     * clickedPosition and selectedItem describe the row whose button was last tapped, and
     * followCallBack reads them later.
     */
    private int clickedPosition;
    FansType.ItemsBean selectedItem;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list3);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }


    @Override
    public void linkUiVar() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshing = true;
                page = 1;
                refreshing = true;
                // Refresh restarts at page 1 with refreshing set, so listCallBack replaces the
                // rows. A type outside 0, 1, 3 and 4 sends no request.
                if (type == 0) {
                    new Api(listCallBack, mApp).userFans(page, pageSize, uuid);
                } else if (type == 1) {
                    new Api(listCallBack, mApp).userAttention(page, pageSize, uuid);
                } else if (type == 3) {
                    new Api(listCallBack, mApp).myFans(page, pageSize);
                } else if (type == 4) {
                    new Api(listCallBack, mApp).myFocus(page, pageSize);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        // type defaults to 0 when the extra is missing; uuid is passed only for types 0 and 1.
        type = getIntent().getIntExtra("type", 0);
        uuid = getIntent().getStringExtra("uuid");
        showLoadingLayout();
        if (type == 0) {
            this.setNavbarTitleText("粉丝");
            new Api(listCallBack, mApp).userFans(page, pageSize, uuid);
        } else if (type == 1) {
            this.setNavbarTitleText("关注");
            new Api(listCallBack, mApp).userAttention(page, pageSize, uuid);
        }
        // This chain is separate from the one above, but since type holds a single value, at most
        // one request is sent.
        if (type == 3) {
            this.setNavbarTitleText("我的粉丝");
            new Api(listCallBack, mApp).myFans(page, pageSize);
        } else if (type == 4) {
            this.setNavbarTitleText("我的关注");
            new Api(listCallBack, mApp).myFocus(page, pageSize);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    CallBack listCallBack = new CallBack() {
        @Override
        public void onSuccess(String jsonString) {
            Gson gson = new Gson();
            try {
                fansData = gson.fromJson(jsonString, FansType.class);
                // A response without items skips every adapter update but still completes the
                // refresh and hides the loading layout.
                if (fansData != null && fansData.items != null) {
                    if (adapter != null) {
                        if (refreshing) {
                            refreshing = false;
                            adapter.setNewData(fansData.items);
                        } else {
                            adapter.addData(fansData.items);
                            adapter.notifyDataSetChanged();
                        }
                        adapter.loadMoreComplete();
                    } else {
                        // The first successful response builds the adapter with these items, so
                        // refreshing is cleared because there is nothing to replace.
                        refreshing = false;
                        adapter = new FansAdapter(R.layout.list_item_weibo_fans, fansData.items, fansData.items.size(), mContext);
                        adapter.loadMoreComplete();
                        // Makes this activity's onLoadMoreRequested run when the list is scrolled
                        // to its end.
                        adapter.setOnLoadMoreListener(FansActivity.this, recyclerView);
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // The tapped row is stored for followCallBack. btnSub sends a
                                // follow request for the row's uuid, and imageUser opens
                                // HomePageActivity with that uuid.
                                selectedItem = (FansType.ItemsBean) adapter.getData().get(position);
                                clickedPosition = position;
                                Intent intent;
                                switch (view.getId()) {
                                    case R.id.btnSub:
                                        new Api(followCallBack, mApp).follow(selectedItem.uuid);
                                        break;
                                    case R.id.imageUser:
                                        intent = new Intent(mContext, HomePageActivity.class);
                                        intent.putExtra("uuid", selectedItem.uuid);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                    // A full page means more may follow. With pageSize 20, a first page of 20
                    // items sets page to 2 and keeps load more on, while 7 items turn it off and
                    // show the end.
                    if (fansData.items.size() >= pageSize) {
                        page++;
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd();
                    }
                }
                // Both run only when nothing above threw an exception.
                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errorCode) {
            super.onFailure(errorCode);
            swipeRefreshLayout.completeFail();
            if (adapter != null)
                adapter.loadMoreComplete();
            dismissLoadingLayout();
        }
    };

    CallBack followCallBack = new CallBack() {
        @Override
        public void onSuccess(String jsonString) {
            // For type 4 the list is reloaded from page 1, with load more off until the response
            // arrives; inside this branch only the type 4 call of the chain can run.
            if (type == 4) {
                adapter.setEnableLoadMore(false);
                page = 1;
                refreshing = true;
                if (type == 0) {
                    new Api(listCallBack, mApp).userFans(page, pageSize, uuid);
                } else if (type == 1) {
                    new Api(listCallBack, mApp).userAttention(page, pageSize, uuid);
                } else if (type == 3) {
                    new Api(listCallBack, mApp).myFans(page, pageSize);
                } else if (type == 4) {
                    new Api(listCallBack, mApp).myFocus(page, pageSize);
                }
            } else {
                // Otherwise the state is toggled locally from the clicked row's focused value
                // before the request: 0 becomes 1 and anything else becomes 0. The change is
                // applied to every row with the same uuid, so duplicate rows stay consistent.
                if (adapter.getData().get(clickedPosition).focused == 0) {
                    showMessage("关注成功");
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (selectedItem.uuid.equals(adapter.getData().get(i).uuid))
                            adapter.getData().get(i).focused = 1;
                    }
                } else {
                    showMessage("取消关注");
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (selectedItem.uuid.equals(adapter.getData().get(i).uuid))
                            adapter.getData().get(i).focused = 0;
                    }
                }
            }
            // Every success broadcasts the selected user's uuid under this action and then redraws
            // all rows.
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_HOT_ATTEN");
            intent.putExtra("uuid", selectedItem.uuid);
            FansActivity.this.sendBroadcast(intent);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String errorCode) {
            super.onFailure(errorCode);
            // On failure no local state changes; only the error is shown.
            showMessage(errorCode);
        }
    };


    @Override
    public void onLoadMoreRequested() {
        // If the last response was full, this requests page, which listCallBack has already
        // advanced, using the same type choice. Otherwise it marks the list as ended.
        if (fansData.items.size() >= pageSize) {
            if (type == 0) {
                new Api(listCallBack, mApp).userFans(page, pageSize, uuid);
            } else if (type == 1) {
                new Api(listCallBack, mApp).userAttention(page, pageSize, uuid);
            } else if (type == 3) {
                new Api(listCallBack, mApp).myFans(page, pageSize);
            } else if (type == 4) {
                new Api(listCallBack, mApp).myFocus(page, pageSize);
            }
        } else {
            adapter.loadMoreEnd();
        }
    }
}
