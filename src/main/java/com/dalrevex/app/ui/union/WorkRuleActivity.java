/*
 * Shows the manager rules screen in one of two modes, chosen from a stored preference. In the
 * official mode it shows the refreshable record list; otherwise it shows the llOfficial panel.
 * ensureUi requests the rules, and ruleCallBack fills the task buttons and texts from ruleBean.
 * For official users ruleCallBack then requests task records: the first records response builds
 * the adapter and header, and later responses replace or append items. A successful submit
 * re-requests the rules, so the cycle repeats. pageNum, isRefreshing, workList and ruleBean are
 * shared by these callbacks and by the load-more hook.
 */
package com.dalrevex.app.ui.union;

import android.content.Intent;
import android.os.Bundle;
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
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.WorkListAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.type.WorkListType;
import com.dalrevex.app.type.WorkRuleBean;
import com.dalrevex.app.ui.user.PointDescActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理员制度
 */

public class WorkRuleActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.tvSub1)
    TextView tvSub1;
    @BindView(R.id.vline1)
    View vline1;
    @BindView(R.id.tvSub2)
    TextView tvSub2;
    @BindView(R.id.vline2)
    View vline2;
    @BindView(R.id.tvSub3)
    TextView tvSub3;
    @BindView(R.id.vline3)
    View vline3;
    @BindView(R.id.tvSub4)
    TextView tvSub4;
    @BindView(R.id.llOfficial)
    LinearLayout llOfficial;
    @BindView(R.id.llManage)
    LinearLayout llManage;
    @BindView(R.id.llTitles)
    LinearLayout llTitles;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvDo)
    TextView tvDo;
    LinearLayout titlesContainer;
    WorkListType workList;

    List<UserResponse.Title> titles;

    int officialMode;//1.非专员,2.正式专员

    /**
     * Raw value of the local.union.official preference. Only the exact string "1" counts as
     * official; null or any other value takes the non-official path.
     */
    String officialFlag;
    /**
     * Next page to request. It starts at 1, advances only when a records response reports more >
     * 0, and is reset to 1 before a reload.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Set before a reload so that the next records response replaces the adapter's items instead
     * of appending to them. It is cleared once that replacement is done.
     */
    boolean isRefreshing;
    /**
     * Stays null until the first records response creates it. Whether it is null tells the records
     * callback to build the list or to update it.
     */
    WorkListAdapter workAdapter;
    /**
     * Last parsed rules response, read by addHeaderView and by the llManage click. It stays null
     * until a rules request succeeds.
     */
    WorkRuleBean ruleBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list_rule);
        // Binding must happen right after the layout is set and before linkUiVar, which already
        // touches bound views such as swipeRefreshLayout.
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        llayoutContent.setBackgroundColor(getResources().getColor(R.color.bg_color3));
        // Pull-to-refresh is turned off, but complete() is still called on this layout after every
        // records response.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("管理员制度");
        officialFlag = mApp.getPreference("local.union.official");

        // Only an exact "1" selects the official mode. Null or any other value shows the
        // llOfficial panel instead of the list.
        if (officialFlag != null && officialFlag.equals("1")) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            llOfficial.setVisibility(View.GONE);
            officialMode = 2;
        } else {
            officialMode = 1;
            swipeRefreshLayout.setVisibility(View.GONE);
            llOfficial.setVisibility(View.VISIBLE);
        }
        // The rules are requested in both modes. Records are requested only later, from
        // ruleCallBack.
        new Api(ruleCallBack, mApp).managerRules();
    }

    /**
     * Handles every rules response, both the one from ensureUi and the ones that follow a submit.
     */
    CallBack ruleCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            try {
                ruleBean = gson.fromJson(s, WorkRuleBean.class);
                if (ruleBean != null) {
                    // A flag value of 1 marks that task as under review. The divider is hidden,
                    // the label changes and the button is disabled so it can't be submitted again;
                    // any other value leaves the button as laid out.
                    if (ruleBean.perfect_info == 1) {
                        vline1.setVisibility(View.GONE);
                        tvSub1.setText("审核中");
                        tvSub1.setTextColor(getResources().getColor(R.color.nav_bg));
                        tvSub1.setEnabled(false);
                    }
                    if (ruleBean.publish_info == 1) {
                        vline2.setVisibility(View.GONE);
                        tvSub2.setText("审核中");
                        tvSub2.setTextColor(getResources().getColor(R.color.nav_bg));
                        tvSub2.setEnabled(false);
                    }
                    if (ruleBean.set_company == 1) {
                        vline3.setVisibility(View.GONE);
                        tvSub3.setText("审核中");
                        tvSub3.setTextColor(getResources().getColor(R.color.nav_bg));
                        tvSub3.setEnabled(false);
                    }
                    tvSub4.setText(ruleBean.join_rate);
                    tvGet.setText(ruleBean.manager_salary);
                    tvDo.setText(ruleBean.manager_duty);
                }
                // Records are loaded after the rule fields are applied, since addHeaderView reads
                // ruleBean on the first records response. For official users every rules response,
                // including the one after a submit, reloads the records from the first page.
                if (officialFlag != null && officialFlag.equals("1")) {
                    // An existing adapter means this is a reload, so paging restarts at page 1 and
                    // the next records response replaces the items rather than appending. On the
                    // first load the adapter is null and pageNum is still 1.
                    if (workAdapter != null) {
                        pageNum = 1;
                        isRefreshing = true;
                    }
                    loadTaskRecord();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };

    /**
     * Requests page pageNum with pageSize items; recordCallBack handles the result.
     */
    void loadTaskRecord() {
        new Api(recordCallBack, mApp).managerTaskRecord(pageNum, pageSize);
    }

    CallBack recordCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            try {
                // workList keeps the latest page so that onLoadMoreRequested can check its item
                // count.
                workList = gson.fromJson(s, WorkListType.class);
                if (workList != null && workList.items != null) {
                    // The first response builds the adapter, header, load-more hook and layout
                    // manager. Later responses only change the data.
                    if (workAdapter != null) {
                        if (isRefreshing) {
                            workAdapter.setNewData(workList.items);
                            isRefreshing = false;
                        } else {
                            workAdapter.addData(workList.items);
                            workAdapter.notifyDataSetChanged();
                        }
                        workAdapter.loadMoreComplete();
                    } else {
                        // The header built next reads ruleBean, so this branch relies on a rules
                        // response having been parsed first, which ruleCallBack's ordering
                        // provides.
                        workAdapter = new WorkListAdapter(R.layout.list_item_work_rule, workList.items);
                        workAdapter.loadMoreComplete();
                        addHeaderView();

                        workAdapter.setOnLoadMoreListener(WorkRuleActivity.this, recyclerView);
                        workAdapter.setLoadMoreView(new CustomLoadMoreView());
                        recyclerView.setLayoutManager(new LinearLayoutManager(WorkRuleActivity.this));
                        recyclerView.setAdapter(workAdapter);

                    }
                    // more > 0 means another page exists, so pageNum moves on and load-more stays
                    // on. Otherwise, after paging (pageNum > 1) the end marker is shown, while a
                    // single-page result just disables load-more. Example: a first response with
                    // more = 1 sets pageNum to 2, and a second with more = 0 then calls
                    // loadMoreEnd.
                    if (workList.more > 0) {
                        pageNum++;
                        workAdapter.setEnableLoadMore(true);
                    } else {
                        if (pageNum > 1) {
                            workAdapter.loadMoreEnd(false);
                        } else {
                            workAdapter.setEnableLoadMore(false);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after a success or a caught error alike, ending any refresh indicator.
            swipeRefreshLayout.complete();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            swipeRefreshLayout.complete();
            showMessage(msg);
        }
    };

    /**
     * A successful submit re-requests the rules. The submitted button then switches to its
     * under-review state and, for official users, the records reload from page 1.
     */
    CallBack submitCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            new Api(ruleCallBack, mApp).managerRules();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };

    /**
     * Parses a JSON array of titles and renders it with showTitles. A malformed array is only
     * logged, and the loading layout is dismissed either way.
     */
    CallBack titlesCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<UserResponse.Title>>() {
            }.getType();
            try {
                titles = gson.fromJson(s, type);
                if (titles != null) {
                    showTitles(titles);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            showMessage(msg);
            dismissLoadingLayout();
        }
    };

    /**
     * Builds the list header from ruleBean, so it must run after a rules response has been parsed.
     * The header uses the same item layout as the rows; this shows its llayout container and
     * divider, fills the monthly progress values and links its llManage to the description screen.
     * The local llManage, tvGet and tvDo point at views inside the header, not at the bound
     * activity fields of the same names.
     */
    private void addHeaderView() {
        View moduleHeader = View.inflate(mContext, R.layout.list_item_work_rule, null);
        workAdapter.addHeaderView(moduleHeader);
        LinearLayout llcontainer = (LinearLayout) moduleHeader.findViewById(R.id.llayout);
        LinearLayout llManage = (LinearLayout) moduleHeader.findViewById(R.id.llManage);
        View viewLine = (View) moduleHeader.findViewById(R.id.viewLine);
        TextView tvGet = (TextView) moduleHeader.findViewById(R.id.tvGet);
        TextView tvDo = (TextView) moduleHeader.findViewById(R.id.tvDo);
        TextView tvMonth = (TextView) moduleHeader.findViewById(R.id.tvMonth);
        TextView tvNum = (TextView) moduleHeader.findViewById(R.id.tvNum);
        TextView tvNum2 = (TextView) moduleHeader.findViewById(R.id.tvNum2);
        TextView tvNum3 = (TextView) moduleHeader.findViewById(R.id.tvNum3);
        TextView tvNum4 = (TextView) moduleHeader.findViewById(R.id.tvNum4);
        TextView tvNum5 = (TextView) moduleHeader.findViewById(R.id.tvNum5);
        TextView tvNum6 = (TextView) moduleHeader.findViewById(R.id.tvNum6);
        llcontainer.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        tvMonth.setText("本月完成进度");
        // Appending "" gives setText a String whatever the field's type, so an int value is never
        // taken as a string resource id.
        tvNum.setText(ruleBean.member_report + "");
        tvNum3.setText(ruleBean.join_rate + "");
        tvNum4.setText(ruleBean.basic + "");
        tvNum5.setText(ruleBean.commission + "");
        tvNum6.setText(ruleBean.total_score + "");

        // A news_num of exactly 1 shows the done label; any other value shows the not-done label.
        if (ruleBean.news_num == 1) {
            tvNum2.setText("已完成");
        } else {
            tvNum2.setText("未完成");
        }
        tvGet.setText(ruleBean.manager_salary);
        tvDo.setText(ruleBean.manager_duty);
        llManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PointDescActivity.class);
                // Passes type 9 and the manager_state text to the description screen. The bound
                // llManage case in onViewClicked sends the same extras.
                intent.putExtra("type", 9);
                intent.putExtra("desc", ruleBean.manager_state);
                startActivity(intent);
            }
        });
    }

    /**
     * The adapter calls this when the list scrolls to its end. A full last page (items >=
     * pageSize, e.g. 10 of 10) fetches page pageNum. A shorter page means there is nothing more,
     * so the end marker is shown or load-more is disabled, as in recordCallBack.
     */
    @Override
    public void onLoadMoreRequested() {
        if (workList.items.size() >= pageSize) {
            loadTaskRecord();
        } else {
            if (pageNum > 1) {
                workAdapter.loadMoreEnd(false);
            } else {
                workAdapter.setEnableLoadMore(false);
            }
        }
    }

    /**
     * tvSub1 to tvSub3 submit tasks 1 to 3, and submitCallBack handles the result.
     */
    @OnClick({R.id.tvSub1, R.id.tvSub2, R.id.tvSub3, R.id.llManage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSub1:
                new Api(submitCallBack, mApp).submitTask(1);
                break;
            case R.id.tvSub2:
                new Api(submitCallBack, mApp).submitTask(2);
                break;
            case R.id.tvSub3:
                new Api(submitCallBack, mApp).submitTask(3);
                break;
            case R.id.llManage:
                // Nothing opens until a rules response has been parsed, since the description text
                // comes from ruleBean.
                if (ruleBean == null) {
                    break;
                }
                Intent intent = new Intent(mContext, PointDescActivity.class);
                intent.putExtra("type", 9);
                intent.putExtra("desc", ruleBean.manager_state);
                startActivity(intent);
                break;
        }
    }

    /**
     * Rebuilds llTitles with one row per title and hides the divider on the first row. Clearing
     * the views first keeps repeated calls from stacking rows. An empty or null list hides
     * llTitles.
     */
    private void showTitles(List<UserResponse.Title> titles) {
        if (titles != null && titles.size() > 0) {
            llTitles.removeAllViews();
            for (int i = 0; i < titles.size(); i++) {
                View moduleHeader = View.inflate(mContext, R.layout.list_item_titles, null);
                llTitles.addView(moduleHeader);
                View viewLine = (View) moduleHeader.findViewById(R.id.viewLine);
                ImageView imageIcon = (ImageView) moduleHeader.findViewById(R.id.imageIcon);
                TextView textTitle = (TextView) moduleHeader.findViewById(R.id.textTitle);
                TextView textTip = (TextView) moduleHeader.findViewById(R.id.textTip);
                TextView tvPoint = (TextView) moduleHeader.findViewById(R.id.tvPoint);
                TextView tvTime = (TextView) moduleHeader.findViewById(R.id.tvTime);
                if (i == 0) {
                    viewLine.setVisibility(View.GONE);
                }
                ImageLoaderUtil.setImage(imageIcon, titles.get(i).icon, 0);
                textTip.setText(titles.get(i).info);
                tvPoint.setText("" + titles.get(i).salary);
                textTitle.setText(titles.get(i).title);
                // had equal to "1" marks an obtained title, which shows its end date with a red
                // title. Any other value, including null, shows the not-obtained label with a gray
                // title.
                if (titles.get(i).had != null && titles.get(i).had.equals("1")) {
                    tvTime.setText("期限：" + titles.get(i).end_date);
                    textTitle.setTextColor(mContext.getResources().getColor(R.color.red4));
                } else {
                    tvTime.setText("未获取");
                    textTitle.setTextColor(mContext.getResources().getColor(R.color.gray333));
                }

            }
            llTitles.setVisibility(View.VISIBLE);
        } else {
            llTitles.setVisibility(View.GONE);
        }

        // titlesContainer gets the same rows, but with no first-row divider rule, and only when
        // the field has been set.
        if (titlesContainer != null) {
            titlesContainer.removeAllViews();
            for (int i = 0; i < titles.size(); i++) {
                View moduleHeader = View.inflate(mContext, R.layout.list_item_titles, null);
                titlesContainer.addView(moduleHeader);
                ImageView imageIcon = (ImageView) moduleHeader.findViewById(R.id.imageIcon);
                TextView textTitle = (TextView) moduleHeader.findViewById(R.id.textTitle);
                TextView textTip = (TextView) moduleHeader.findViewById(R.id.textTip);
                TextView tvPoint = (TextView) moduleHeader.findViewById(R.id.tvPoint);
                TextView tvTime = (TextView) moduleHeader.findViewById(R.id.tvTime);
                ImageLoaderUtil.setImage(imageIcon, titles.get(i).icon, 0);
                textTip.setText(titles.get(i).info);
                tvPoint.setText("" + titles.get(i).salary);
                textTitle.setText(titles.get(i).title);
                if (titles.get(i).had != null && titles.get(i).had.equals("1")) {
                    tvTime.setText("期限：" + titles.get(i).end_date);
                    textTitle.setTextColor(mContext.getResources().getColor(R.color.red4));
                } else {
                    tvTime.setText("未获取");
                    textTitle.setTextColor(mContext.getResources().getColor(R.color.gray333));
                }

            }
            titlesContainer.setVisibility(View.VISIBLE);
        }
    }

}
