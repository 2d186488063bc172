/*
 * Shows a paged, pull-to-refresh list of credit records whose source, title and summary depend on
 * the integer "type" extra. loadRecords asks one of three Api methods for page pageIndex, and
 * recordCallBack parses each reply into recordBean, builds the adapter on the first reply and
 * afterwards replaces or appends its data. refreshRecords resets pageIndex and sets needRefresh so
 * the next reply replaces the list. The callback advances pageIndex only while the server reports
 * more data, and onLoadMoreRequested re-enters loadRecords with that advanced page.
 */
package com.dalrevex.app.ui.credit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.dalrevex.app.adapter.CreditRecordAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CreditRecordBean;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Implements RequestLoadMoreListener so the adapter, once recordCallBack registers this activity
 * with it, calls onLoadMoreRequested when the list reaches its end.
 */
public class RecordActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.llayoutMoney)
    LinearLayout llayoutMoney;

    CreditRecordBean recordBean;
    CreditRecordAdapter recordAdapter;
    /**
     * Value of the "type" extra, default 0. It selects the Api call, the title, the summary field
     * and whether a header row is added.
     */
    int recordType;
    /**
     * Set by refreshRecords and cleared once a reply has been applied, so only the first reply
     * after a refresh replaces the data.
     */
    boolean needRefresh;

    /**
     * 1-based page for the next request. refreshRecords resets it to 1 and recordCallBack
     * increments it when the reply's more field is non-zero.
     */
    int pageIndex = 1;
    int pageSize = 20;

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
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshRecords();
            }
        });
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        recordType = getIntent().getIntExtra("type", 0);
        if (recordType == 3) {
            setNavbarTitleText("捐助记录");
        } else if (recordType == 2) {
            setNavbarTitleText("支出明细");
        } else if (recordType == 1) {
            setNavbarTitleText("余额明细");
            tvType.setText("总余额");
        } else {
            setNavbarTitleText("收入明细");
        }

        showLoadingLayout();
        loadRecords();
    }

    /**
     * Type 3 calls donateRecord, type 2 calls outcomeBalance and relabels tvType, and every other
     * value calls incomeBalance with the type itself. Only the non-3 paths show llayoutMoney.
     */
    private void loadRecords() {
        if (recordType == 3) {
            new Api(recordCallBack, mApp).donateRecord(pageIndex, pageSize);
        } else if (recordType == 2) {
            tvType.setText("支出总计");
            new Api(recordCallBack, mApp).outcomeBalance(pageIndex, pageSize);
            llayoutMoney.setVisibility(View.VISIBLE);
        } else {
            new Api(recordCallBack, mApp).incomeBalance(recordType, pageIndex, pageSize);
            llayoutMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restarting at page 1 with needRefresh set makes recordCallBack call setNewData, which drops
     * the pages appended so far.
     */
    private void refreshRecords() {
        pageIndex = 1;
        needRefresh = true;
        loadRecords();
    }

    @Override
    public void onLoadMoreRequested() {
        // A full last page (for example 20 items with pageSize 20) fetches the next page. A
        // shorter one ends loading: it shows the end footer if pages were already appended, or
        // turns load-more off on the first page.
        if (recordBean.items.size() >= pageSize) {
            loadRecords();
        } else {
            if (pageIndex > 1) {
                recordAdapter.loadMoreEnd(false);
            } else {
                recordAdapter.setEnableLoadMore(false);
            }
        }
    }

    CallBack recordCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                recordBean = gson.fromJson(result, CreditRecordBean.class);

                // Type 3 has no summary. Types 0 and 2 show total_money and the rest show
                // left_credit_money; concatenating with "" turns the number into text.
                if (recordType != 3 && recordBean != null) {
                    if (recordType == 0 || recordType == 2) {
                        tvIncome.setText(recordBean.total_money + "");
                    } else {
                        tvIncome.setText(recordBean.left_credit_money + "");
                    }
                }

                if (recordBean != null && recordBean.items != null) {
                    if (recordAdapter != null) {
                        if (needRefresh) {
                            recordAdapter.setNewData(recordBean.items);
                            needRefresh = false;
                        } else {
                            recordAdapter.addData(recordBean.items);
                            recordAdapter.notifyDataSetChanged();
                        }
                        recordAdapter.loadMoreComplete();
                    } else {
                        // First reply: the adapter starts with this page, so there is nothing to
                        // replace and needRefresh is cleared. Type 2 gets no header row.
                        recordAdapter = new CreditRecordAdapter(R.layout.list_item_money, recordBean.items, recordType);
                        needRefresh = false;
                        if (recordType != 2) {
                            addTotalFeeHeader();
                        }
                        recordAdapter.loadMoreComplete();
                        recordAdapter.setOnLoadMoreListener(RecordActivity.this, recyclerView);
                        recordAdapter.setLoadMoreView(new CustomLoadMoreView());
                        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                        recyclerView.setAdapter(recordAdapter);
                    }

                    if (pageIndex == 1 && recordBean.items.size() == 0) {
                    }

                    // Trace: page 1 returns more=1, so pageIndex becomes 2 and load-more stays on.
                    // The page 2 reply has more=0, and since pageIndex is 2 the end footer is
                    // shown. A first page with more=0 turns load-more off instead.
                    if (recordBean.more != 0) {
                        pageIndex++;
                        recordAdapter.setEnableLoadMore(true);
                    } else {
                        if (pageIndex > 1) {
                            recordAdapter.loadMoreEnd(false);
                        } else {
                            recordAdapter.setEnableLoadMore(false);
                        }
                    }

                    swipeRefreshLayout.complete();

                    dismissLoadingLayout();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Reached after a parse error or a reply without items too, so the loading overlay is
            // dismissed in those cases.
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String err) {
            // Shows the error and marks the refresh as failed. pageIndex and needRefresh keep
            // their values, so the next load asks for the same page.
            showMessage(err);
            swipeRefreshLayout.completeFail();

            dismissLoadingLayout();
        }
    };

    /**
     * 会员缴纳总额表头
     */
    private void addTotalFeeHeader() {
        View header = View.inflate(mContext, R.layout.list_item_money, null);
        recordAdapter.addHeaderView(header);

        TextView textTitle = (TextView) header.findViewById(R.id.textTitle);
        TextView textBalance = (TextView) header.findViewById(R.id.textBalance);
        TextView textTime = (TextView) header.findViewById(R.id.textTime);
        TextView textType = (TextView) header.findViewById(R.id.textType);

        textTitle.setText("会员缴纳总额");
        // Read from the reply that created the adapter, because the header is added only then;
        // later pages do not update it.
        textBalance.setText(recordBean.total_credit_fee + "");
        textTime.setVisibility(View.INVISIBLE);
        textType.setVisibility(View.INVISIBLE);
    }


}
