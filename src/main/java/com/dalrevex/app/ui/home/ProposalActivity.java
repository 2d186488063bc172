/*
 * ensureUi reads the union id, list type, name, flag and union type from Intent extras and
 * requests page 1. getData always sends the current page, search key, category id and flag
 * together. Pull-to-refresh, the keyboard search action, picking a category and the local
 * broadcast all go through refData, which restarts at page 1 with refreshing set. listCallBack
 * builds the adapter on the first reply, and afterwards replaces or appends rows; it pages onward
 * while the reply's more field is positive. The category list is fetched on the first tap of
 * tvCategory and cached in categories.
 */
package com.dalrevex.app.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.ProposalAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.type.ListBean;
import com.dalrevex.app.ui.user.PointDescActivity;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Proposal list for one union, with keyword search, category filter, paging, and refresh driven by
 * the "com.dalrevex.PROPOSAL_REFRESH" local broadcast.
 */
public class ProposalActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;
    @BindView(R.id.ivOpen)
    ImageView ivOpen;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.vline)
    View vline;
    @BindView(R.id.llCategory)
    RelativeLayout llCategory;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.textMy)
    TextView textMy;
    @BindView(R.id.llayoutButtom)
    LinearLayout llayoutButtom;
    @BindView(R.id.btnNotice)
    Button btnNotice;

    /**
     * Stays null until the first successful category fetch. After that, tapping tvCategory just
     * reopens the panel without another request.
     */
    ArrayList<CategoryType> categories;

    /**
     * The last parsed page. onLoadMoreRequested compares its item count with pageSize.
     */
    ListBean result;
    boolean refreshing;
    ProposalAdapter adapter;

    int unionId;
    int listType;
    String unionName;

    /**
     * Changes only when the keyboard search action fires, so typing alone does not alter the query
     * sent by getData.
     */
    String searchKey = "";

    /**
     * Sent on every list request and replaced by the id of the category the user taps.
     */
    String categoryId = "0";

    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Overwritten by the "flag" extra and passed through to the list request unchanged.
     */
    int listFlag = 1;
    int unionType;

    LocalBroadcastManager broadcastManager;
    BroadcastReceiver refreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_list);
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

        broadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        // The receiver is registered after ensureUi, so the first page request is already in
        // flight before any broadcast can trigger refData.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.PROPOSAL_REFRESH")) {
                    refData();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.PROPOSAL_REFRESH");
        broadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // LocalBroadcastManager keeps registered receivers, and this anonymous receiver references
        // the activity, so it must be removed here.
        broadcastManager.unregisterReceiver(refreshReceiver);
    }

    /**
     * 导航栏高度与状态栏适配
     */
    @Override
    public void linkUiVar() {
        // Before API 19 the bar is 44dp with no padding. From API 19 on, the bar grows by the
        // status bar height and pads its content down by the same amount. For example, if 44dp is
        // 132px and the status bar is 72px, height is 204 and paddingTop is 72.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            height = Validate.dip2px(mContext, 44);
            paddingTop = 0;
        } else {
            height = Validate.dip2px(mContext, 44) + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
        }

        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        rlayoutNavbar.setLayoutParams(rparams);
        rlayoutNavbar.setPadding(0, paddingTop, 0, 0);

    }

    /**
     * 全局监听
     */
    @Override
    public void bindListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refData();
            }
        });

        //输入监听
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is captured only here. refData then resends it together with the
                    // current category, starting from page 1.
                    searchKey = editSearch.getText().toString();

                    hideSoftInput(editSearch);

                    showLoadingLayout();
                    refData();
                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * 界面展示设置
     */
    @Override
    public void ensureUi() {
        //加载动画显示
        showLoadingLayout();

        // Missing extras fall back to the defaults here: type 0, id 0, flag 1, union_type 0.
        // union_name becomes null.
        listType = getIntent().getIntExtra("type", 0);
        unionId = getIntent().getIntExtra("id", 0);
        unionName = getIntent().getStringExtra("union_name");
        listFlag = getIntent().getIntExtra("flag", 1);
        unionType = getIntent().getIntExtra("union_type", 0);

        getData();

        // List type 2 hides both the "my proposals" link and the bottom bar.
        if (listType == 2) {
            textMy.setVisibility(View.GONE);
            llayoutButtom.setVisibility(View.GONE);
        } else {
            // For other types the bottom bar is hidden only when STATUS is "1", MANAGE_TYPE is
            // "1", and union_type equals USER_LEVEL parsed as an int.
            if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1") && mApp.getPreference("local.union.MANAGE_TYPE") != null && mApp.getPreference("local.union.MANAGE_TYPE").equals("1") && unionType == MsStringUtils.str2int(mApp.getPreference("local.union.USER_LEVEL"))) {
                llayoutButtom.setVisibility(View.GONE);
            }
        }


    }

    /**
     * 获取数据
     */
    public void getData() {
        new Api(listCallBack, mApp).proposalList(pageIndex, pageSize, unionId, searchKey, categoryId, listFlag);
    }

    /**
     * 重新获取数据
     */
    public void refData() {
        // Every filter change funnels through here, so new results replace the rows instead of
        // being appended to the old query's pages.
        pageIndex = 1;
        refreshing = true;
        getData();
    }

    @OnClick({R.id.btnBack, R.id.btnSure, R.id.textMy, R.id.llCategory, R.id.vline, R.id.tvCategory, R.id.btnNotice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSure:
                // The checks run in this order: no token shows the login dialog, STATUS "2" shows
                // a message, STATUS "1" opens the submit screen with the union id and name, and
                // otherwise completed "1" shows a message while anything else opens the info
                // dialog.
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else {
                        if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                            startActivity(new Intent(mContext, ProposalSubActivity.class).putExtra("id", unionId).putExtra("union_name", unionName));
                        } else {
                            if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                                showMessage("信息已提交，请等待审核");
                            } else {
                                showInfoDialog();
                            }
                        }
                    }
                } else {
                    showDialog();
                }

                break;
            case R.id.textMy:
                if (mApp.getPreference("local.union.token") != null) {
                    startActivity(new Intent(mContext, MyListActivity.class));
                } else {
                    showDialog();
                }
                break;
            case R.id.llCategory:
                // Tapping the panel or the divider closes the category panel without changing the
                // filter.
                llCategory.setVisibility(View.GONE);
                break;
            case R.id.vline:
                llCategory.setVisibility(View.GONE);
                break;
            case R.id.tvCategory:
                if (categories != null) {
                    llCategory.setVisibility(View.VISIBLE);
                } else {
                    // The reply goes to categoryCallBack, which fills and opens the panel if any
                    // categories come back.
                    new Api(categoryCallBack, mApp).categoryList(unionId);
                }
                break;
            case R.id.btnNotice:
                // Opens PointDescActivity with type 4.
                Intent intent = new Intent(mContext, PointDescActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
        }
    }

    /**
     * 列表更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Another page is requested only when the last reply was full. Otherwise both branches end
        // the load-more footer.
        if (result.items.size() >= pageSize) {
            getData();
        } else {
            if (pageIndex > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.loadMoreEnd(false);
            }
        }
    }

    //-----------------------CallBack
    CallBack listCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // The parameter shadows the field, so the field is reached through
                // ProposalActivity.this.
                ProposalActivity.this.result = gson.fromJson(result, ListBean.class);
                // A null parse result throws here and is caught below, so nothing in the list
                // changes for that reply.
                if (ProposalActivity.this.result.items != null) {

                    //数据处理
                    if (adapter != null) {
                        if (refreshing) {
                            adapter.setNewData(ProposalActivity.this.result.items);
                            refreshing = false;
                        } else {
                            adapter.addData(ProposalActivity.this.result.items);
                            adapter.notifyDataSetChanged();
                        }
                        adapter.loadMoreComplete();
                    } else {
                        // listType goes both to the adapter and to the detail screen opened from a
                        // row.
                        adapter = new ProposalAdapter(R.layout.list_item_proposal, ProposalActivity.this.result.items, listType);
                        adapter.loadMoreComplete();
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                ListBean.ItemsBean item = (ListBean.ItemsBean) adapter.getData().get(position);
                                switch (view.getId()) {
                                    case R.id.llayoutAll:
                                        if (mApp.getPreference("local.union.token") != null) {
                                            Intent intent = new Intent(mContext, ProposalViewActivity.class);
                                            intent.putExtra("id", item.id);
                                            intent.putExtra("type", listType);
                                            startActivity(intent);
                                        } else {
                                            showDialog();
                                        }
                                        break;
                                }
                            }
                        });
                        adapter.setLoadMoreView(new CustomLoadMoreView());
                        adapter.setOnLoadMoreListener(ProposalActivity.this, recyclerView);
                        recyclerView.setAdapter(adapter);
                        // Load-more starts disabled on the first build and is switched on just
                        // below only if the reply reports more pages.
                        adapter.setEnableLoadMore(false);
                    }

                    // The server's more field drives paging here. For example, page 1 with more 1
                    // sets pageIndex to 2, and a later reply with more 0 ends the footer.
                    if (ProposalActivity.this.result.more > 0) {
                        pageIndex++;
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            dismissLoadingLayout();
            showMessage(errorMsg);

            // completeFail differs from the complete call used on success. The loading layout and
            // message are handled above.
            swipeRefreshLayout.completeFail();
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
    };

    CallBack categoryCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            // A TypeToken is needed because the ArrayList element type is erased at runtime.
            Type type = new TypeToken<ArrayList<CategoryType>>() {
            }.getType();
            try {
                categories = gson.fromJson(result, type);
                // An empty reply still sets categories to an empty list, so later taps open the
                // panel with whatever rows it already holds.
                if (categories.size() > 0) {
                    showCategories(categories);
                    llCategory.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
        }
    };

    private void showCategories(final ArrayList<CategoryType> items) {
        // Clears earlier rows so that repeated calls do not stack duplicate entries.
        llayoutList.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View itemView = View.inflate(mContext, R.layout.list_item_dialog_list, null);
            llayoutList.addView(itemView);

            final TextView textResult = (TextView) itemView.findViewById(R.id.textResult);
            textResult.setText(items.get(i).title);
            // A final copy of the loop index is needed so each click listener reads its own
            // category.
            final int position = i;
            textResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a row sets the filter id, closes the panel, shows the chosen title,
                    // and reloads the list from page 1.
                    categoryId = items.get(position).id;

                    llCategory.setVisibility(View.GONE);
                    tvCategory.setText(items.get(position).title);

                    refData();
                }
            });
        }
    }

}
