/*
 * Shows a paged list of events with pull-to-refresh and load-more. ensureUi requests page 1, and
 * every response lands in callBack. callBack parses the response as an Event, switches between the
 * empty placeholder and the card, and then builds the EventListAdapter on first data, replaces its
 * data after a refresh, or appends a further page. The page counter, the isRefresh flag and the
 * last parsed event are shared by the refresh listener, callBack and onLoadMoreRequested. page
 * only advances when a full page of pageSize items arrives, so the next request asks for the
 * following page.
 */
package com.dalrevex.app.ui.event;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dalrevex.app.adapter.EventListAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Event;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class ListActivity extends FLActivity  implements BaseQuickAdapter.RequestLoadMoreListener{
    //Layout的属性
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.includEmpty)
    LinearLayout includEmpty;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    //代码动态用到的变量
    int page=1;
    /**
     * pageSize is both the request size and the full-page threshold: 10 items mean more may
     * follow, fewer end loading.
     */
    int pageSize = 10;
    /**
     * isRefresh tells callBack to replace the adapter's data instead of appending; the refresh
     * listener sets it, and it is cleared once the replacement is done.
     */
    boolean isRefresh;
    Event event;//原始数据
    EventListAdapter adapter;

    /**
     * flag is read from the launching intent, with 0 as the default, and is only handed on to
     * EventListAdapter.
     */
    int flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list_sw);
        ButterKnife.bind(this);
        // ButterKnife.bind must come first, because linkUiVar uses the bound views; ensureUi runs
        // last because it starts the first request.
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        textGoadd.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //重置页码，重新加载活动列表
                page = 1;
                isRefresh = true;
                new Api(callBack, mApp).activityList(page,pageSize);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));//用以实现分页的滚动视图
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("活动");
        flag = getIntent().getIntExtra("flag",0);
        showLoadingLayout();
        new Api(callBack, mApp).activityList(page,pageSize);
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
                event = gson.fromJson(result, Event.class);
                if (event != null && event.items!=null) {
                    // Only an empty first page shows the placeholder. An empty later page takes
                    // the else branch, appends nothing and ends load-more.
                    if (page == 1 && event.items.size()==0) {
                        textEmpty.setText("暂无活动");
                        includEmpty.setVisibility(View.VISIBLE);
                        cardView.setVisibility(View.GONE);
                    } else {
                        //fillContent
                        cardView.setVisibility(View.VISIBLE);
                        includEmpty.setVisibility(View.GONE);
                        if(adapter!=null){
                            if(isRefresh){
                                adapter.setNewData(event.items);
                                isRefresh = false;
                            }else{
                                adapter.addData(event.items);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreComplete();
                        }else{
                            // The adapter is created on the first non-empty data, and this
                            // activity is registered as its load-more listener, so
                            // onLoadMoreRequested only runs once an adapter exists.
                            adapter = new EventListAdapter(R.layout.list_item_event,event.items,event.items.size(),mContext,ListActivity.this,flag);
                            adapter.loadMoreComplete();
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            adapter.setOnLoadMoreListener(ListActivity.this, recyclerView);

                            recyclerView.setAdapter(adapter);
                        }

                        // For example, 10 items on page 1 move page to 2 and keep load-more on. 4
                        // items on page 3 call loadMoreEnd, while 4 items on page 1 just turn
                        // load-more off.
                        if (event.items.size() >= pageSize) {
                            page++;
                            adapter.setEnableLoadMore(true);//开启自动加载
                        } else{
                            if(page>1){
                                adapter.loadMoreEnd(false);//通知Adapter结束加载
                            }else{
                                adapter.setEnableLoadMore(false);//关闭自动加载
                            }
                        }

                    }
                    // These two calls run only when the response parsed to an Event with a
                    // non-null items list.
                    swipeRefreshLayout.complete();
                    dismissLoadingLayout();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onFailure(String message) {
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
            // For this message a stored token is cleared and the same page is requested again.
            // Any other message, or this one without a token, is shown to the user.
            if (message.equals("请先登录") && mApp.getToken() != null){
                //清除本地token后重新请求
                mApp.setPreference("local.union.token", null);
                // The retry uses the unchanged page and pageSize and the same callBack, so its
                // result goes through onSuccess like any other response.
                new Api(callBack, mApp).activityList(page,pageSize);
            }else{
                showMessage(message);
            }
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // The decision uses the last response. A full page means callBack has already advanced
        // page, so this requests that next page; a short page ends loading the same way callBack
        // does.
        if (event.items.size() >= pageSize) {
            new Api(callBack, mApp).activityList(page,pageSize);//加载更多
        }else{
            if(page>1){
                adapter.loadMoreEnd(false);//通知Adapter结束加载
            }else{

                adapter.setEnableLoadMore(false);//关闭自动加载
            }
        }
    }
}
