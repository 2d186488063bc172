/*
 * Lets the user pick one position under one company from a paged, searchable company list for a
 * town, and sends that pick out as a "union.city.COMPANY_SELECT" broadcast when the screen is
 * destroyed. ensureUi asks for the town at the stored location, townCallBack then starts getData,
 * and companyCallBack either fills or extends the adapter and sets up paging. A search, a
 * pull-to-refresh and a town-change broadcast all go through reData, which restarts at page 1. The
 * activity is passed into the adapter, and selectedSort and selectedSort2 flip flags on the
 * adapter's own data, so the saved indices stay valid only until that data is replaced.
 */
package com.dalrevex.app.ui.user;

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
import android.view.LayoutInflater;
import android.view.View;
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
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.CategoryAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.type.CompanyList2Type;
import com.dalrevex.app.type.CompanyListType;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 所属企业及职位选择
 */
public class Category2Activity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btnSure)
    Button btnSure;
    /**
     * Bottom bar holding btnSure; hidden until a company response arrives.
     */
    @BindView(R.id.llayoutButtom)
    LinearLayout llayoutButtom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.tvTown)
    TextView tvTown;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;

    LocalBroadcastManager localBroadcastManager;
    LayoutInflater inflater;
    ArrayList<CompanyListType> companies;
    CategoryType categoryType;
    CategoryAdapter categoryAdapter;
    /**
     * Set by showFooter and checked before each removal, so the footer is only removed while it is
     * attached.
     */
    boolean footerShown;
    View footerView;
    /**
     * Set by reData so the next company response replaces the adapter data instead of being
     * appended; cleared once that response is applied.
     */
    boolean refreshing;

    /**
     * Company index and position index of the current pick; meaningful only while selectedButton
     * is non-null.
     */
    int selectedGroup;
    int selectedItem;
    BroadcastReceiver receiver;
    /**
     * Non-null means a position is picked; onDestroy sends a pick only in that case.
     */
    Button selectedButton = null;
    /**
     * Parsed from categoryType.id and sent with every company request, so it must be set before
     * getData runs.
     */
    int townId;
    /**
     * Page that the next getData call asks for; it starts at 1 and grows by one after each full
     * page.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Empty means no keyword filter; it is set from the search box on a search action.
     */
    String searchKeyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must run before linkUiVar, bindListener and
        // ensureUi, because all three use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_category2);
        inflater = (LayoutInflater) mActivity.getBaseContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();

        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // COMPANY_SEARCH closes the screen, and onDestroy still sends any pick. TOWN_ID carries a
        // CategoryType that replaces the town and reloads from page 1. A TOWN_ID without that
        // extra is ignored. The receiver is removed in onDestroy.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("union.city.COMPANY_SEARCH")) {
                    finish();
                } else if (intent.getAction().equals("com.dalrevex.TOWN_ID")) {
                    categoryType = (CategoryType) intent
                            .getSerializableExtra("categoryType");
                    if (categoryType != null) {
                        townId = MsStringUtils.str2int(categoryType.id);
                        tvTown.setText(categoryType.short_name);
                        reData();
                    }
                }
            }
        };
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("union.city.COMPANY_SEARCH");
        iFilter.addAction("com.dalrevex.TOWN_ID");
        localBroadcastManager.registerReceiver(receiver, iFilter);
    }

    @Override
    public void linkUiVar() {
        // Below API 19 the navbar is a plain 44 dp tall. From 19 on it grows by the status bar
        // height and is padded down by the same amount, so its content sits below the status bar.
        if (Build.VERSION.SDK_INT < 19) {
            height = Validate.dip2px(mContext, 44);
            paddingTop = 0;
        } else {
            height = Validate.dip2px(mContext, 44)
                    + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
        }

        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);
        rlayoutNavbar.setLayoutParams(rp);
        rlayoutNavbar.setPadding(0, paddingTop, 0, 0);
    }

    @Override
    public void bindListener() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 虚拟键盘事件,如果是搜索键
                if (actionId == 3 || (actionId == 0 && event != null)) {
                    searchKeyword = v.getText().toString().trim();
                    // Drops the empty-result footer left by an earlier search before the new
                    // search runs.
                    if (categoryAdapter != null && footerShown) {
                        footerShown = false;
                        categoryAdapter.removeFooterView(footerView);
                    }
                    // The text is trimmed, so an all-space keyword counts as empty: it shows a
                    // message and sends no request.
                    if (searchKeyword.length() == 0) {
                        showMessage("请输入搜索内容");
                    } else {
                        hideSoftInput(editSearch);
                        showLoadingLayout();
                        swipeRefreshLayout.setEnabled(true);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        reData();
                    }
                }
                // Returning false lets the system still apply its default handling of the action.
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Removes the footer, then reloads from page 1; reData makes the response replace
                // the list.
                if (categoryAdapter != null && footerShown && page != 1) {
                    categoryAdapter.removeFooterView(footerView);
                }
                reData();
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("所属企业");
        llayoutButtom.setVisibility(View.GONE);
        showLoadingLayout();

        // The saved coordinates go to getTownUnionByLocation. The company list is requested only
        // after townCallBack has parsed a town from the reply.
        String lat = mApp.getPreference("local.union.LAT");
        String lng = mApp.getPreference("local.union.LNG");
        new Api(townCallBack, mApp).getTownUnionByLocation(lat, lng);
    }

    /**
     * Parses the reply into categoryType, shows its short_name and loads page 1 of that town's
     * companies. If parsing throws or gives null, no company request is made.
     */
    CallBack townCallBack = new CallBack() {

        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                categoryType = gson.fromJson(result, CategoryType.class);
                if (categoryType != null) {
                    townId = MsStringUtils.str2int(categoryType.id);
                    tvTown.setText(categoryType.short_name);
                    getData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * page is not reset here. reData resets it for a fresh list, while load-more calls this
     * directly to fetch the next page.
     */
    public void getData() {

        new Api(companyCallBack, mApp).getCompanyList(townId, searchKeyword, page, pageSize);
    }

    /**
     * Parses one page of companies. The first response creates the adapter and wires up load-more.
     * Later responses replace the data after reData and append it otherwise. A full page advances
     * page; a short page stops load-more.
     */
    CallBack companyCallBack = new CallBack() {

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                CompanyList2Type companyList = gson.fromJson(result, CompanyList2Type.class);
                if (companyList != null)
                    companies = (ArrayList) companyList.items;
                if (companies != null) {
                    if (categoryAdapter != null) {
                        if (refreshing) {
                            // The old pick's indices point into data that is about to be replaced,
                            // so the pick is dropped.
                            selectedButton = null;
                            categoryAdapter.setNewData(companies);
                            refreshing = false;
                        } else {
                            categoryAdapter.addData(companies);
                            categoryAdapter.notifyDataSetChanged();
                        }
                        categoryAdapter.loadMoreComplete();
                    } else {
                        categoryAdapter = new CategoryAdapter(R.layout.list_item_type, companies, Category2Activity.this);
                        categoryAdapter.loadMoreComplete();
                        categoryAdapter.setLoadMoreView(new CustomLoadMoreView());
                        categoryAdapter.setOnLoadMoreListener(Category2Activity.this, recyclerView);
                        recyclerView.setAdapter(categoryAdapter);
                    }
                    llayoutButtom.setVisibility(View.VISIBLE);
                    // With pageSize 20: 20 items on page 1 set page to 2 and keep load-more on. 7
                    // items leave page at 1 and take the else branch.
                    if (companies.size() >= pageSize) {
                        page++;
                        categoryAdapter.setEnableLoadMore(true);
                    } else {
                        if (categoryAdapter != null && footerShown) {
                            footerShown = false;
                            categoryAdapter.removeFooterView(footerView);
                        }
                        if (searchKeyword.length() > 0) {
                            // Only a search that finds nothing at all on page 1 gets the footer
                            // that offers to add a company.
                            if (page == 1 && companies.size() == 0) {
                                showFooter();
                                categoryAdapter.setEnableLoadMore(false);
                                llayoutButtom.setVisibility(View.GONE);
                            }
                        } else {
                            // Without a keyword, a short later page shows the adapter's
                            // end-of-list view, while a short first page just turns load-more off.
                            if (page > 1) {
                                categoryAdapter.loadMoreEnd(false);
                            } else {
                                categoryAdapter.setEnableLoadMore(false);
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after any success, even when parsing threw, so the refresh spinner and the
            // loading layout are always closed.
            swipeRefreshLayout.complete();
            llayoutButtom.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            // A failed request ends the loading state and marks the refresh as failed instead of
            // complete.
            super.onFailure(message);
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
            showMessage(message);
        }

    };

    /**
     * Every fresh load goes through here. page goes back to 1, and refreshing makes
     * companyCallBack swap in the new data.
     */
    public void reData() {
        page = 1;
        refreshing = true;
        getData();
    }


    /**
     * Finishing is enough to confirm, because onDestroy sends the pick.
     */
    @OnClick(R.id.btnSure)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftInput(editSearch);
        localBroadcastManager.unregisterReceiver(receiver);
        // The extras come from the adapter's current data at the saved indices. The pick is
        // cleared whenever that data is replaced, so the indices still match the picked row.
        if (selectedButton != null && categoryAdapter.getData().size() > 0) {
            // Sent with Context.sendBroadcast, not through the local manager used for incoming
            // actions, so only receivers registered with the system get it.
            Intent iData = new Intent("union.city.COMPANY_SELECT");
            iData.putExtra("company",
                    (Serializable) categoryAdapter.getData().get(selectedGroup));
            iData.putExtra("company_position",
                    categoryAdapter.getData().get(selectedGroup).position.get(selectedItem)
                            .title);
            sendBroadcast(iData);
        }
    }

    /**
     * Each call inflates a fresh footer, and footerShown lets later code remove it. Tapping its
     * textSub view opens AddUnion2Activity with the current townId.
     */
    private void showFooter() {
        footerView = getLayoutInflater().inflate(R.layout.list_item_category_title, null);
        TextView tvAddZhongcao = (TextView) footerView.findViewById(R.id.textSub);
        tvAddZhongcao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddUnion2Activity.class).putExtra("townId", townId));
            }
        });
        categoryAdapter.addFooterView(footerView);
        footerShown = true;
    }

    @Override
    public void onLoadMoreRequested() {
        if (companies.size() >= pageSize) {
            getData();
        } else {
            if (page > 1) {
                categoryAdapter.loadMoreEnd(false);
            } else {
                categoryAdapter.setEnableLoadMore(false);
            }
        }
    }

    public void selectedSort(int index) {
        // Toggles the company's isopen flag in place, then rebinds all rows so the change shows.
        if (categoryAdapter.getData().get(index).isopen) {
            categoryAdapter.getData().get(index).isopen = false;
        } else {
            categoryAdapter.getData().get(index).isopen = true;
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps a single selection. The old pick is cleared first, then the new one is toggled, so
     * tapping the same item again deselects it. The button is forgotten on a deselect.
     */
    public void selectedSort2(Button selectedButton, int selectedGroup, int selectedItem) {
        // Read before the old pick is cleared. Example: pick (0,1), then tap (0,1) again: it is
        // cleared, selectedButton becomes null and the flag stays false. Tap (2,0) instead: (0,1)
        // is cleared, (2,0) is set and the button is kept.
        boolean wasSelected = categoryAdapter.getData().get(selectedGroup).position.get(selectedItem).isselect;
        if (this.selectedButton != null) {
            categoryAdapter.getData().get(this.selectedGroup).position.get(this.selectedItem)
                    .isselect = false;
        }
        this.selectedButton = wasSelected ? null : selectedButton;
        this.selectedGroup = selectedGroup;
        this.selectedItem = selectedItem;
        if (wasSelected) {
            categoryAdapter.getData().get(selectedGroup).position.get(selectedItem).isselect = false;
        } else {
            categoryAdapter.getData().get(selectedGroup).position.get(selectedItem).isselect = true;
        }
        categoryAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btnBack, R.id.tvTown})
    public void onViewClicked(View view) {
        // tvTown opens UnionSelectActivity with type 1 and the current townId. A new town reaches
        // this screen only through the TOWN_ID broadcast.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvTown:
                startActivity(new Intent(mContext, UnionSelectActivity.class)
                        .putExtra("type", 1).putExtra("townId", townId));
                break;
        }
    }
}
