/*
 * Shows a mutual-aid guarantee summary screen. On creation it binds the views, shows a loading
 * layout and asks Api.creditIndex for data. The shared callback parses the JSON into a
 * CreditIndexBean, stores it in creditIndex and calls showCreditIndex, which fills the totals, the
 * yearly status labels and two record lists. The refresh listener and a local broadcast receiver
 * both reset pageNum and set refreshing before repeating the same request. The click handlers read
 * creditIndex to open record, donation, guarantee-detail and application screens, so the branches
 * that dereference it assume a response has already been parsed.
 */
package com.dalrevex.app.ui.credit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.CreditRecordAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CreditIndexBean;
import com.dalrevex.app.ui.user.PointDescActivity;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.MarqueeView;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.util.Calendar;

/**
 * 互助保障
 */
public class IndexActivity extends FLActivity {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate, through
     * IndexActivity_ViewBinding, which looks each one up by the matching R.id and fails if the
     * layout lacks it.
     */
    @BindView(R.id.mMarqueeView)
    MarqueeView mMarqueeView;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.btnSub2)
    Button btnSub2;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llCrunent)
    LinearLayout llCrunent;
    @BindView(R.id.llNext)
    LinearLayout llNext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvOut)
    TextView tvOut;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textBalance)
    TextView textBalance;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textType)
    TextView textType;
    @BindView(R.id.textCrunent)
    TextView textCrunent;
    @BindView(R.id.textNext)
    TextView textNext;
    @BindView(R.id.tvIncomeMore)
    TextView tvIncomeMore;
    @BindView(R.id.tvOutMore)
    TextView tvOutMore;
    @BindView(R.id.tvApply)
    TextView tvApply;

    /**
     * Only a successful, non-null parse sets this field, so it stays null until the first good
     * response, and a failed or unparseable response keeps the previous value.
     */
    CreditIndexBean creditIndex;

    //收入列表适配器
    CreditRecordAdapter incomeAdapter;
    //支出列表适配器
    CreditRecordAdapter outcomeAdapter;

    //请求参数
    int pageNum = 1;
    int pageSize = 100;
    //是否刷新中
    boolean refreshing;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        navSetContentView(R.layout.activity_credit_index);
        // Binding must come after navSetContentView because the lookups search the inflated
        // layout, and every bound field is null until this call.
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        // ensureUi fires the first request, so the views that showCreditIndex fills must already
        // be bound and configured by the two calls above.
        ensureUi();
        registerRefreshReceiver();
    }

    /**
     * Kept in a field so onDestroy unregisters through the same manager instance that registered
     * the receiver.
     */
    LocalBroadcastManager broadcastManager;
    //广播接收者
    BroadcastReceiver refreshReceiver;

    /**
     * Subscribes to two local actions, and either one restarts the index request.
     */
    private void registerRefreshReceiver() {

        //1.实例化广播管理者
        broadcastManager = LocalBroadcastManager.getInstance(getBaseContext());

        //2.实例化广播接收者
        refreshReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter registered below admits only these two actions, so this check repeats
                // it; getAction() is the receiver of equals here.
                if(intent.getAction().equals("com.dalrevex.DONATE_REFRESH") || intent.getAction().equals("com.dalrevex.CREDIT_REFRESH")) {
                    pageNum = 1;
                    refreshing = true;
                    // Unlike the first load, no loading layout is shown, but the callback still
                    // dismisses it and redraws the whole screen.
                    requestCreditIndex();
                }
            }
        };


        //3.实例化意图过滤器并且设置动作,然后进行注册
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.DONATE_REFRESH");
        filter.addAction("com.dalrevex.CREDIT_REFRESH");
        // Registered once per onCreate and removed in onDestroy; the two calls must stay paired,
        // or the manager keeps a reference to this activity through the anonymous receiver.
        broadcastManager.registerReceiver(refreshReceiver, filter);

    }

    /**
     * Unregisters the exact receiver instance created in registerRefreshReceiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //4.解除绑定
        broadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void linkUiVar() {
        // The refresh layout is disabled here, yet the listener below is still attached and resets
        // the same state as the broadcast path.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                refreshing = true;
                requestCreditIndex();
            }
        });

        // Keeps the nested lists from taking focus, so filling them does not scroll the enclosing
        // NestedScrollView to them.
        recyclerView.setFocusable(false);
        recyclerView2.setFocusable(false);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("互助保障");
        showLoadingLayout();
        // Stays hidden until showCreditIndex makes it visible, which only happens after a non-null
        // parse.
        mScrollView.setVisibility(View.GONE);
        getRightPic().setBackgroundResource(R.mipmap.point_desc);
        getRightPic().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(mContext,PointDescActivity.class);
                // The icon opens PointDescActivity with type 2.
                it.putExtra("type", 2);
                startActivity(it);
            }
        });

        requestCreditIndex();
    }

    /**
     * Each call builds a new Api bound to the shared callback, so overlapping requests each end in
     * onSuccess or onFailure, and the last one to return decides what is shown.
     */
    private void requestCreditIndex() {
        new Api(callback,mApp).creditIndex();
    }

    @OnClick(R.id.btnBack)
    public void onClick() {
        finish();
    }

    /**
     * One callback serves every request: the first load, the refresh listener and the broadcast
     * receiver.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // Gson returns null for empty input and throws on malformed JSON; both cases leave
                // creditIndex and the views unchanged.
                CreditIndexBean parsed = gson.fromJson(result, CreditIndexBean.class);
                if (null != parsed) {
                    creditIndex = parsed;
                    hideRightPic(false);
                    showCreditIndex(creditIndex);
                }
            } catch (Exception e) {
                // Exceptions thrown by showCreditIndex are also caught and only logged here, by
                // which point creditIndex has already been replaced.
                e.printStackTrace();
            }
            // Runs on every success, even an unparsed one; the scroll view then stays hidden
            // because only showCreditIndex shows it.
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            // A failure only shows the message and hides the loading layout, leaving creditIndex
            // and all views as they were.
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
        }
    };

    /**
     * Rebuilds both adapters on every call, so a refresh replaces the lists instead of appending
     * to them.
     */
    private void showCreditIndex(CreditIndexBean index) {

        if (null != index) {
            mMarqueeView.setContent(index.notice);
            mMarqueeView.setTextDistance(300);

            tvTotal.setText(index.left_credit_money);
            tvName.setText("本保障主要由" + index.town_short_name + "出资（会员缴纳积分部分）同样欢迎其他个人、企业或社会机构的捐助");

            // A bought value of 0 gives "待支付"; any other value, for example 1, gives "保障中". The
            // next-year label below follows the same rule.
            if (index.thisYear.bought == 0) {
                textCrunent.setText("待支付");
            } else {
                textCrunent.setText("保障中");
            }

            if (index.nextYear.bought == 0) {
                textNext.setText("待支付");
            } else {
                textNext.setText("保障中");
            }

            tvIncome.setText(index.income_total_money);
            textTitle.setText("会员缴纳总额");
            textBalance.setText(index.total_credit_fee);
            // INVISIBLE keeps the layout space of these two labels, unlike GONE.
            textTime.setVisibility(View.INVISIBLE);
            textType.setVisibility(View.INVISIBLE);

            incomeAdapter = new CreditRecordAdapter(R.layout.list_item_money, index.incomebalance, 4);
            // Both lists arrive complete, so load-more is marked complete and then disabled below.
            incomeAdapter.loadMoreComplete();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            incomeAdapter.setLoadMoreView(new CustomLoadMoreView());
            recyclerView.setAdapter(incomeAdapter);
            // Turning off nested scrolling lets the outer NestedScrollView scroll the whole page,
            // lists included.
            recyclerView.setNestedScrollingEnabled(false);
            incomeAdapter.setEnableLoadMore(false);

            tvOut.setText(index.outcome_total_money);
            outcomeAdapter = new CreditRecordAdapter(R.layout.list_item_money, index.outcomebalance, 2);
            outcomeAdapter.loadMoreComplete();
            recyclerView2.setLayoutManager(new LinearLayoutManager(this));
            outcomeAdapter.setLoadMoreView(new CustomLoadMoreView());
            recyclerView2.setAdapter(outcomeAdapter);
            recyclerView2.setNestedScrollingEnabled(false);
            outcomeAdapter.setEnableLoadMore(false);
        }

        // These steps run whether or not index is null: they stop the refresh indicator and reveal
        // the content.
        swipeRefreshLayout.complete();
        mScrollView.setVisibility(View.VISIBLE);
        dismissLoadingLayout();
    }

    /**
     * Routes taps by view id. Record screens get a type: tvTotal 1, btnSub2 3, tvIncome and
     * tvIncomeMore 0, tvOut and tvOutMore 2. The guarantee and apply branches dereference
     * creditIndex.
     */
    @OnClick({R.id.tvTotal, R.id.btnSub, R.id.btnSub2, R.id.textCrunent, R.id.llCrunent, R.id.textNext, R.id.llNext, R.id.tvIncome, R.id.tvOut, R.id.tvIncomeMore, R.id.tvOutMore,R.id.tvApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTotal:
                //记录
                Intent itiii = new Intent(mContext, RecordActivity.class);
                itiii.putExtra("type", 1);
                startActivity(itiii);
                break;
            case R.id.btnSub:
                //捐助
                Intent itii = new Intent(mContext, DonateActivity.class);
                // Passes the whole bean as an extra, so CreditIndexBean must be Serializable or
                // Parcelable for this putExtra to compile.
                itii.putExtra("creditIndexBean", creditIndex);
                startActivity(itii);
                break;
            case R.id.btnSub2:
                //记录
                Intent iti = new Intent(mContext, RecordActivity.class);
                iti.putExtra("type", 3);
                startActivity(iti);
                break;
            case R.id.llCrunent:
                //我的保障
                int crunent = Calendar.getInstance().get(Calendar.YEAR);
                // Opens the detail screen with the current year's credit_id, the town name and the
                // rules; the textCrunent branch sends the same extras.
                Intent itl = new Intent(mContext, ViewActivity.class);
                itl.putExtra("id", creditIndex.thisYear.credit_id);
                itl.putExtra("name", creditIndex.town_short_name);
                itl.putExtra("desc", creditIndex.credit_rules);
                startActivity(itl);
                break;
            case R.id.textCrunent:
                //当前保障
                int c = Calendar.getInstance().get(Calendar.YEAR);
                Intent itl2 = new Intent(mContext, ViewActivity.class);
                itl2.putExtra("id", creditIndex.thisYear.credit_id);
                itl2.putExtra("name", creditIndex.town_short_name);
                itl2.putExtra("desc", creditIndex.credit_rules);
                startActivity(itl2);
                break;
            case R.id.textNext:
                // Same detail screen as llNext, but built from nextYear's credit_id.
                Intent intent = new Intent(mContext, ViewActivity.class);
                intent.putExtra("id", creditIndex.nextYear.credit_id);
                intent.putExtra("name", creditIndex.town_short_name);
                intent.putExtra("desc", creditIndex.credit_rules);
                startActivity(intent);
                break;
            case R.id.llNext:
                //下个保障
                Intent itll = new Intent(mContext, ViewActivity.class);
                itll.putExtra("id", creditIndex.nextYear.credit_id);
                itll.putExtra("name", creditIndex.town_short_name);
                itll.putExtra("desc", creditIndex.credit_rules);
                startActivity(itll);
                break;
            case R.id.tvIncome:
                //记录
                Intent intt2 = new Intent(mContext, RecordActivity.class);
                intt2.putExtra("type", 0);
                startActivity(intt2);
                break;
            case R.id.tvOut:
                //记录
                Intent intt = new Intent(mContext, RecordActivity.class);
                intt.putExtra("type", 2);
                startActivity(intt);
                break;

            case R.id.tvIncomeMore:
                //记录
                Intent itn3 = new Intent(mContext, RecordActivity.class);
                itn3.putExtra("type", 0);
                startActivity(itn3);
                break;
            case R.id.tvOutMore:
                //记录
                Intent itn4 = new Intent(mContext, RecordActivity.class);
                itn4.putExtra("type", 2);
                startActivity(itn4);
                break;
            case R.id.tvApply:
                // Applying requires current-year coverage; bought 0 stops here with a message
                // before either screen opens.
                if(creditIndex.thisYear.bought == 0){
                    showMessage("请先购买保障");
                    return;
                }
                //如果没有申请那么跳申请页面 否则跳申请状态页面
                if(creditIndex.thisYear.apply_id == 0) {
                    // The two screens take different ids: ApplyActivity gets credit_id, and
                    // ApplyStatusActivity gets apply_id; for example, apply_id 17 opens the status
                    // screen with id 17.
                    Intent itn45 = new Intent(mContext, ApplyActivity.class);
                    itn45.putExtra("id", creditIndex.thisYear.credit_id);
                    startActivity(itn45);
                } else {
                    Intent itn4s = new Intent(mContext, ApplyStatusActivity.class);
                    itn4s.putExtra("id", creditIndex.thisYear.apply_id);
                    startActivity(itn4s);
                }
                break;
        }
    }
}
