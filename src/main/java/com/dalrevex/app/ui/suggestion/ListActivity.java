/*
 * Shows a paged list of suggestions for the item id passed in the launching intent, loading pages
 * through Api.myAdviceList into the shared callBack. Pull-to-refresh and the "union.city.REFRESH"
 * local broadcast reset page to 1 and set refreshing before requesting; the initial load in
 * ensureUi requests page 1 directly. The callback parses the JSON into suggestion, picks between
 * the empty notice and the list, replaces or appends adapter data depending on refreshing, and
 * advances page only when a full page came back. The navbar button and textGoadd both gate opening
 * SubViewActivity on login and account-status preferences.
 */
package com.dalrevex.app.ui.suggestion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.SuggestionListAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Suggestion;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class ListActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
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
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;
    @BindView(R.id.includEmpty)
    LinearLayout includEmpty;

    /**
     * The title and item id come from the launching intent in ensureUi. suggestion holds the last
     * parsed response and is read again by onLoadMoreRequested.
     */
    String title;
    int itemId;
    Suggestion suggestion;

    /**
     * page is the next page to request, starting at 1. A response with at least pageSize items
     * advances it, so with pageSize 10 a first response of 10 items moves page to 2.
     */
    int page = 1;
    int pageSize = 10;
    SuggestionListAdapter adapter;

    // 刷新时用新数据替换列表
    boolean refreshing;
    // 本地刷新广播
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver refreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list_suggestion);
        // Binding must follow navSetContentView, because the views are looked up in the layout it
        // just set. linkUiVar and ensureUi then use those bound fields.
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();

        // 注册刷新广播
        registerRefreshReceiver();
    }

    /**
     * The receiver is registered with the app-local broadcast manager, so only broadcasts sent
     * through LocalBroadcastManager in this process reach it. onDestroy unregisters it.
     */
    private void registerRefreshReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // This is the same reset as pull-to-refresh: back to page 1 with refreshing set,
                // so the response replaces the list instead of appending to it.
                if (intent.getAction().equals("union.city.REFRESH")) {
                    page = 1;
                    refreshing = true;
                    new Api(callBack, mApp).myAdviceList(itemId, page, pageSize);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("union.city.REFRESH");
        localBroadcastManager.registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate. Without it, the manager would keep the
        // receiver, and through it this activity, after destruction.
        localBroadcastManager.unregisterReceiver(refreshReceiver);// 取消广播注册
    }

    @Override
    public void linkUiVar() {
        // textGoadd starts hidden here; the navbar button set in ensureUi runs the same status
        // checks.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        textGoadd.setVisibility(View.GONE);

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshing = true;
                new Api(callBack, mApp).myAdviceList(itemId, page, pageSize);
            }
        });
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        // A missing "id" extra defaults to 0, which is still sent as the item id. A null or empty
        // title falls back to the built-in navbar title.
        itemId = getIntent().getIntExtra("id", 0);// 接收上一页传递过来id
        title = getIntent().getStringExtra("title");// 接收上一页传递过来title
        if (title != null && !title.isEmpty()) {
            setNavbarTitleText(title);
        } else {
            setNavbarTitleText("意见反馈");
        }

        // The loading layout shown here is dismissed on both callback paths. This first request
        // uses page 1 with refreshing false, and its response creates the adapter.
        showLoadingLayout();
        new Api(callBack, mApp).myAdviceList(itemId, page, pageSize);

        getRight().setText("我要反馈");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of checks matters. With no token, showDialog() runs. With a token,
                // STATUS "2" shows the disabled-account message, STATUS "1" opens SubViewActivity
                // with this item id, otherwise completed "1" reports that the submission awaits
                // review, and anything else calls showInfoDialog(). For example, a token with
                // STATUS "3" and completed "1" gets the awaiting-review message.
                if (mApp.getPreference("local.union.token") != null) {//审核判断登录
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        //被禁用
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        Intent intent = new Intent(mContext, SubViewActivity.class);
                        intent.putExtra("id", itemId);
                        startActivity(intent);
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.textGoadd)
    public void onClick() {
        // Mirrors the navbar button's checks in ensureUi; a change to one should be made to both
        // so the two entry points behave alike.
        if (mApp.getPreference("local.union.token") != null) {//审核判断登录
            if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                //被禁用
                showMessage("你已被禁用，如需解禁联系主席");
            } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                Intent intent = new Intent(mContext, SubViewActivity.class);
                intent.putExtra("id", itemId);
                startActivity(intent);
            } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                showMessage("信息已提交，请等待审核");
            } else {
                showInfoDialog();
            }
        } else {
            showDialog();
        }
    }

    /**
     * Created as a field at construction, so it exists before ensureUi issues the first request.
     * Every Api call in this class reports here.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String rs) {
            Gson gson = new Gson();
            try {
                suggestion = gson.fromJson(rs, Suggestion.class);
                // A null response or a null items list skips all view updates, leaving only the
                // final dismissLoadingLayout to run.
                if (suggestion != null && suggestion.items != null) {
                    // 清空列表，显示栏目升级提示
                    suggestion.items.clear();
                    imageEmpty.setVisibility(View.INVISIBLE);
                    textEmpty.setText("职工提案即合理化建议，本栏目将优化\n升级，敬请期待。");
                    if (page == 1 && suggestion.items.size() == 0) {
                        includEmpty.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    } else {
                        includEmpty.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);

                        if (adapter != null) {
                            // refreshing means pull-to-refresh or the broadcast asked for page 1,
                            // so setNewData replaces the rows; otherwise the page is appended. The
                            // flag is cleared only here.
                            if (refreshing) {
                                adapter.setNewData(suggestion.items);
                                refreshing = false;
                            } else {
                                adapter.addData(suggestion.items);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreComplete();
                        } else {
                            // Created on the first pass through this branch. It registers this
                            // activity as the load-more listener on recyclerView.
                            adapter = new SuggestionListAdapter(R.layout.list_item_feedback, suggestion.items, mContext, ListActivity.this);
                            adapter.loadMoreComplete();
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            adapter.setOnLoadMoreListener(ListActivity.this, recyclerView);// 上拉加载
                            recyclerView.setAdapter(adapter);
                        }
                        // Worked case with pageSize 10: 10 items on page 1 advance page to 2 and
                        // enable load more. A later 4-item response at page 2 calls
                        // loadMoreEnd(false), and fewer than 10 items on page 1 just disable load
                        // more.
                        if (suggestion.items.size() >= pageSize) {
                            page++;
                            adapter.setEnableLoadMore(true);
                        } else {
                            if (page > 1) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.setEnableLoadMore(false);
                            }
                        }
                        swipeRefreshLayout.complete();
                    }
                    dismissLoadingLayout();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String rs) {
            // The failure text from the Api is shown as is, and completeFail ends the refresh
            // indicator.
            showMessage(rs);
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // Decides from the last response's size. A full page means the already-incremented page is
        // requested; otherwise the list is marked finished, as in onSuccess. It reads suggestion,
        // so a response must have been parsed first.
        if (suggestion.items.size() >= pageSize) {
            new Api(callBack, mApp).myAdviceList(itemId, page, pageSize);
        } else {
            if (page > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }
}
