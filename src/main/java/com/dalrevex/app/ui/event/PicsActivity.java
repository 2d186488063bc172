/*
 * Shows a three-column grid of shared photos, with pull-to-refresh and load-more. The intent's
 * "type" extra chooses between the photos of one event and the user's own photos. ensureUi reads
 * the event id and the type and requests page 1; from then on listType picks myPhotos or photoList
 * for every request. Each response goes through callBack, which parses an EventPic, switches
 * between the empty view and the card, and creates, replaces or appends to the EventPicAdapter.
 * page, isRefresh, adapter and the last eventPic are shared by the refresh listener, callBack and
 * onLoadMoreRequested.
 */
package com.dalrevex.app.ui.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalrevex.app.adapter.EventPicAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.EventPic;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * listType 0:活动中照片  1：个人中心照片
 */
public class PicsActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.includEmpty)
    LinearLayout includEmpty;

    /**
     * eventId comes from the "id" extra, with 0 as the default, and is only sent with photoList
     * requests.
     */
    int eventId;
    int listType; //0:活动中照片 1：个人中心照片
    EventPic eventPic;
    int page = 1;
    /**
     * pageSize is both the request size and the full-page threshold: 30 items advance page, and
     * fewer end loading.
     */
    int pageSize = 30;
    boolean isRefresh = false;
    EventPicAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list_sw);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        textEmpty.setText("没有分享的照片");
        textGoadd.setText("去报名");
        textGoadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-up link opens the event list. It is hidden right after this, so it only
                // acts if something makes it visible again.
                PicsActivity.this.startActivity(new Intent(mContext, ListActivity.class));
            }
        });
        textGoadd.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Adds 10dp of padding on top, left and bottom and none on the right, converted to pixels
        // for the device density.
        recyclerView.setPadding(Validate.dip2px(mContext, 10F), Validate.dip2px(mContext, 10F), 0, Validate.dip2px(mContext, 10F));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //重置页码，重新加载照片
                page = 1;
                isRefresh = true;
                // Clearing adapter makes the next response build a new adapter and set it on the
                // RecyclerView, instead of calling setNewData on the old one.
                adapter = null;
                if (listType == 1) {
                    new Api(callBack, mApp).myPhotos(page, pageSize);
                } else {
                    new Api(callBack, mApp).photoList(eventId, page, pageSize);
                }
            }
        });
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("分享的照片");
        eventId = getIntent().getIntExtra("id", 0);
        listType = getIntent().getIntExtra("type", 0);
        // Type 1 switches to the personal-photos title. Any other value keeps the event title and
        // loads photos by eventId.
        if (listType == 1) {
            setNavbarTitleText("我的分享");
        }
        if (listType == 1) {
            new Api(callBack, mApp).myPhotos(page, pageSize);
        } else {
            new Api(callBack, mApp).photoList(eventId, page, pageSize);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                eventPic = gson.fromJson(result, EventPic.class);
                if (eventPic != null && eventPic.items != null) {
                    // Only an empty first page shows the placeholder. An empty later page goes to
                    // the else branch and ends loading.
                    if (eventPic.items.size() == 0 && page == 1) {
                        showEmpty();
                    } else {
                        //fillContent
                        disEmpty();
                        if (adapter != null) {
                            if (isRefresh) {
                                isRefresh = false;
                                adapter.setNewData(eventPic.items);
                            } else {
                                adapter.addData(eventPic.items);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreComplete();
                        } else {
                            // The new adapter already holds this page, so a pending refresh is
                            // used up here as well.
                            isRefresh = false;
                            adapter = new EventPicAdapter(R.layout.list_item_weibo_image, eventPic.items, mContext, PicsActivity.this);
                            adapter.loadMoreComplete();
                            adapter.setOnLoadMoreListener(PicsActivity.this, recyclerView);
                            recyclerView.setAdapter(adapter);
                        }
                        // For example, 30 items on page 1 move page to 2 and keep load-more on. 12
                        // items turn load-more off and mark the end.
                        if (eventPic.items.size() >= pageSize) {
                            page++;
                            adapter.setEnableLoadMore(true);//开启自动加载
                        } else {
                            adapter.setEnableLoadMore(false);//关闭自动加载
                            adapter.loadMoreEnd();
                        }
                    }
                    swipeRefreshLayout.complete();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // This runs after every success callback, whether or not parsing produced items,
            // unlike the refresh completion above.
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
            showMessage(message);
        }
    };

    /**
     * showEmpty and disEmpty set the placeholder and the photo card to opposite visibility, so
     * only one of them shows at a time.
     */
    public void showEmpty() {
        includEmpty.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);
    }

    public void disEmpty() {
        includEmpty.setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreRequested() {
        // A full last page means callBack already moved page forward, so this fetches the next
        // page from the source that listType chose.
        if (eventPic.items.size() >= pageSize) {
            if (listType == 1) {
                new Api(callBack, mApp).myPhotos(page, pageSize);//加载更多
            } else {
                new Api(callBack, mApp).photoList(eventId, page, pageSize);//加载更多
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

}
