/*
 * Shows a union's score for one year above a paged task list, with the score summary living in a
 * header of the task adapter. Two requests run side by side, the union score into scoreData and a
 * page of tasks into taskData, and whichever response arrives second calls showTaskList, which
 * builds the adapter and header on first use and later replaces or appends rows. The page counter,
 * the reload flag and both data fields are shared by the two callbacks, pull-to-refresh and the
 * local broadcast receiver, and the last two reset them before refetching. The year arrows in the
 * header refetch only the score, and the collapsible header sections are toggled through onClick.
 */
package com.dalrevex.app.ui.union;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.TaskListAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ScoreViewType;
import com.dalrevex.app.type.TaskType;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 工会打分2
 */

public class ScoreView2Activity extends FLActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by ButterKnife.bind in onCreate from the content layout; the score summary views
     * further down are instead looked up in the list header by addTitleHeader.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    /**
     * Read from the union_id extra in ensureUi, 0 when the extra is absent, and sent with every
     * score and task request.
     */
    int unionId;
    /**
     * Year as a decimal string; starts as the current year and moves by one per arrow tap.
     */
    String year;
    /**
     * Next task page to request; starts at 1 and is advanced by showTaskList only after a full
     * page, so with pageSize 10 a first response of 10 items moves it to 2.
     */
    int page = 1;
    int pageSize = 10;
    LayoutInflater inflater;
    /**
     * Header views, assigned only in addTitleHeader, so they point at the most recently inflated
     * header.
     */
    ImageView prevYearButton;
    TextView yearText;
    ImageView nextYearButton;
    TextView unionNameText;
    TextView presidentText;
    TextView totalScoreText;
    TextView baseScoreText;
    TextView taskScoreText;
    TextView eventText;
    TextView otherText;
    TextView eventDescText;
    TextView otherDescText;
    LinearLayout baseListLayout;
    LinearLayout taskListLayout;
    LinearLayout eventListLayout;
    LinearLayout otherListLayout;
    LinearLayout bottomLayout;

    Button baseButton;
    LinearLayout baseLayout;
    CardView card;

    Button taskButton;
    LinearLayout taskLayout;
    LinearLayout infoLayout;

    Button eventButton;
    LinearLayout eventLayout;

    Button otherButton;
    LinearLayout otherLayout;

    /**
     * Expanded state of the four collapsible header sections; each starts false and is flipped by
     * both the section row and its button.
     */
    boolean baseExpanded;
    boolean taskExpanded;
    boolean eventExpanded;
    boolean otherExpanded;

    /**
     * Set before refetching page 1 so the next showTaskList replaces the adapter's rows and
     * refreshes the summary instead of appending; cleared once that happens.
     */
    boolean reload;

    /**
     * Score of the year chosen with the arrows, kept apart from scoreData, which belongs to the
     * list load.
     */
    ScoreViewType yearScore;
    TaskListAdapter taskAdapter;
    /**
     * Starts as an empty instance, so it is non-null before the first task response; showTaskList
     * still acts only when its items list is set. Each task response replaces it with that page
     * alone.
     */
    TaskType taskData = new TaskType();
    /**
     * Null until a score response arrives; while either this or taskData is null the callbacks
     * hold off showTaskList.
     */
    ScoreViewType scoreData;


    /**
     * Carries the UNION_SCORE receiver, registered at the end of onCreate and unregistered in
     * onDestroy.
     */
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list3);
        // Must follow setting the content view, since the bindings are looked up in it.
        ButterKnife.bind(this);
        // Used to inflate the summary header and every score item row.
        inflater = (LayoutInflater) mActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linkUiVar();
        bindListener();
        // ensureUi reads the intent and starts the first score and task requests, so the inflater
        // and bindings must already be set.
        ensureUi();

        broadcastManager = LocalBroadcastManager.getInstance(getBaseContext());

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only this action is handled, and the filter below registers just this one.
                if (intent.getAction().equals("com.dalrevex.UNION_SCORE")) {
                    // Dropping the adapter makes showTaskList build a new adapter and header, so
                    // the summary is refilled from the new score. The score and the first task
                    // page are both refetched.
                    page = 1;
                    reload = true;
                    scoreData = null;
                    taskData = null;
                    taskAdapter = null;
                    new Api(scoreCallback3, mApp).unionScore(year, unionId);
                    loadTasks();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.UNION_SCORE");
        // Registered on the local broadcast manager, so only broadcasts sent through
        // LocalBroadcastManager in this process reach it.
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the receiver from refetching and redrawing for an activity that
        // is gone.
        broadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Left empty; the header views are linked in addTitleHeader once the adapter exists.
     */
    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Unlike the broadcast path, the adapter is kept, so showTaskList takes its reload
                // branch: it swaps in the new first page and refreshes the summary on the existing
                // header.
                page = 1;
                reload = true;
                scoreData = null; //重置
                taskData = null; //重置
                new Api(scoreCallback3, mApp).unionScore(year, unionId);
                loadTasks();
            }
        });
    }

    /**
     * Parses the score; if the task page is already present, this response is the later one and
     * draws the list. Parse errors are only logged.
     */
    CallBack scoreCallback3 = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                scoreData = gson.fromJson(result, ScoreViewType.class);
                if (scoreData != null && taskData != null) {
                    showTaskList(scoreData, taskData);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Counterpart of scoreCallback3 for the task page; either callback may be the one that finds
     * both fields set.
     */
    CallBack taskCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                taskData = gson.fromJson(result, TaskType.class);
                if (scoreData != null && taskData != null) {
                    showTaskList(scoreData, taskData);
                }
            }
            catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        // Closes the indicators, then redraws with no tasks and a fresh empty ScoreViewType, which
        // also replaces any score already received.
        @Override
        public void onFailure(String result) {
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
            if (taskData == null) {
                taskData = new TaskType();
            }
            taskData.items = new ArrayList<>();
            scoreData = new ScoreViewType();
            showTaskList(scoreData, taskData);
        }
    };

    /**
     * Draws one task page. No adapter means first load or a broadcast reset: a new adapter starts
     * with this page and gets a new header. With an adapter, reload replaces its rows and
     * refreshes the summary, otherwise the page is appended. If taskView.items is null nothing
     * changes, the refresh indicator included.
     */
    private void showTaskList(ScoreViewType scoreView, TaskType taskView) {
        if (scoreView != null && taskView.items != null) {
            if (taskAdapter != null) {
                if (reload) {
                    taskAdapter.setNewData(taskView.items);
                    reload = false;
                    showScoreSummary(scoreView);

                }
                else {
                    taskAdapter.addData(taskView.items);
                    taskAdapter.notifyDataSetChanged();
                }
                taskAdapter.loadMoreComplete();
            }
            else {
                // The adapter starts with this page, so reload is cleared here; addTitleHeader
                // then fills the header summary from the scoreData field.
                taskAdapter = new TaskListAdapter(R.layout.list_item_task, taskView.items, this);
                reload = false;
                taskAdapter.loadMoreComplete();
                addTitleHeader();
                taskAdapter.setLoadMoreView(new CustomLoadMoreView());
                taskAdapter.setOnLoadMoreListener(ScoreView2Activity.this, recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                recyclerView.setAdapter(taskAdapter);
            }
            // A full page means more may follow, so page moves on for the next loadTasks; a short
            // page ends paging, shown as an end marker only after an earlier full page. E.g. 10
            // then 4 items: page goes 1 to 2, then loadMoreEnd; 4 items on the first load just
            // disables load-more.
            if (taskView.items.size() >= pageSize) {
                page++;
                taskAdapter.setEnableLoadMore(true);
            }
            else {
                if (page > 1) {
                    taskAdapter.loadMoreEnd(false);
                }
                else {
                    taskAdapter.setEnableLoadMore(false);
                }
            }
            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }
    }

    /**
     * Inflates the summary header, attaches it to the new adapter and caches its views in fields
     * for showScoreSummary and onClick. It reads the taskData and scoreData fields, which hold
     * what showTaskList was just given.
     */
    private void addTitleHeader() {
        View view = inflater.inflate(R.layout.layout_score_view_title, null);
        taskAdapter.addHeaderView(view);
        prevYearButton = (ImageView) view.findViewById(R.id.btnLeft);
        yearText = (TextView)view.findViewById(R.id.textYear);
        nextYearButton = (ImageView) view.findViewById(R.id.btnRight);
        unionNameText = (TextView)view.findViewById(R.id.textUnion);
        presidentText = (TextView)view.findViewById(R.id.textName);
        totalScoreText = (TextView)view.findViewById(R.id.textPoint);
        baseScoreText = (TextView)view.findViewById(R.id.textBase);
        baseButton = (Button) view.findViewById(R.id.btnBase);
        baseLayout = (LinearLayout) view.findViewById(R.id.llayoutBase);
        baseListLayout = (LinearLayout) view.findViewById(R.id.llayoutBaseList);
        card= (CardView)view.findViewById(R.id.card1);
        taskScoreText = (TextView)view.findViewById(R.id.textTask);
        taskButton = (Button) view.findViewById(R.id.btnTask);
        taskLayout = (LinearLayout) view.findViewById(R.id.llayoutTask);
        taskListLayout = (LinearLayout) view.findViewById(R.id.llayoutTaskList);
        infoLayout = (LinearLayout) view.findViewById(R.id.llayoutInfo);
        eventText = (TextView)view.findViewById(R.id.textEvent);
        eventButton = (Button) view.findViewById(R.id.btnEvent);
        eventLayout = (LinearLayout) view.findViewById(R.id.llayoutEvent);
        eventDescText = (TextView)view.findViewById(R.id.textEventDesc);
        eventListLayout = (LinearLayout) view.findViewById(R.id.llayoutEventList);
        otherText = (TextView)view.findViewById(R.id.textOther);
        otherButton = (Button) view.findViewById(R.id.btnOther);
        otherLayout = (LinearLayout) view.findViewById(R.id.llayoutOther);
        otherDescText = (TextView)view.findViewById(R.id.textOtherDesc);
        otherListLayout = (LinearLayout) view.findViewById(R.id.llayoutOtherList);
        bottomLayout = (LinearLayout) view.findViewById(R.id.llayout2);
        if (taskData.items == null || taskData.items.size() == 0) {
            //没任务不显示底下一条线
            bottomLayout.setVisibility(View.GONE);
        }
        else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // Rows and their buttons share this activity as listener; onClick tells them apart by view
        // id.
        infoLayout.setOnClickListener(this);
        prevYearButton.setOnClickListener(this);
        nextYearButton.setOnClickListener(this);
        baseButton.setOnClickListener(this);
        baseLayout.setOnClickListener(this);
        taskButton.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        eventButton.setOnClickListener(this);
        eventLayout.setOnClickListener(this);
        otherButton.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        yearText.setText(year);
        showScoreSummary(scoreData);
    }


    @Override
    public void ensureUi() {
        setNavbarTitleText("工会得分");
        unionId = getIntent().getIntExtra("union_id", 0);
        // The yyyy pattern gives the four-digit year in the default time zone.
        year = new SimpleDateFormat("yyyy").format(new Date());
        // Dismissed again in showTaskList or in the task failure path.
        showLoadingLayout();
        new Api(scoreCallback3, mApp).unionScore(year, unionId);
        loadTasks();
        // The right navbar action leads to scoring; showScoreSummary calls hideRight(false) when
        // the score has can_rank 1.
        getRight().setText("我来打分");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decided from stored preferences: no union token opens showDialog; STATUS 2
                // blocks with a message; STATUS 1 opens ScoreGetAcvtivity for this union; any
                // other status shows a waiting message if completed is 1, else opens
                // showInfoDialog.
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                        return;
                    }
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        Intent intent = new Intent(mContext, ScoreGetAcvtivity.class);
                        intent.putExtra("union_id", unionId);
                        startActivity(intent);
                    }
                    else {
                        //如果没通过审核,已完成
                        if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                            showMessage("信息已提交，请等待审核");
                        }
                        else {
                            showInfoDialog();
                        }
                    }

                }
                else {
                    showDialog();
                }

            }
        });
    }

    /**
     * Requests the page held in page; the response goes to taskCallback.
     */
    void loadTasks() {
        new Api(taskCallback, mApp).taskList(page, pageSize, unionId);
    }

    /**
     * Called by the adapter near the end of the list. It checks only the last page received: a
     * full one leads to another request, using the page already advanced by showTaskList.
     */
    @Override
    public void onLoadMoreRequested() {
        //自动load -更多
        if (taskData.items.size() >= pageSize) {
            loadTasks();
        }
        else {
            if (page > 1) {
                taskAdapter.loadMoreEnd(false);
            }
            else {
                taskAdapter.setEnableLoadMore(false);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llayoutInfo:
                Intent intent = new Intent(mContext, InfoActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", unionId);
                startActivity(intent);
                break;
            // The arrows refetch only the score for the new year through yearCallback; the task
            // list stays. The year label changes at once, before the response, and
            // showScoreSummary later enables or disables the arrows from lastYear and nextYear.
            case R.id.btnLeft:
                showLoadingLayout();
                // str2int parses the label, one is subtracted and concatenation with the empty
                // string turns it back into text.
                year = "" + (MsStringUtils.str2int(year) - 1);
                new Api(yearCallback, mApp).unionScore(year, unionId);
                yearText.setText(year);
                break;
            case R.id.btnRight:
                showLoadingLayout();
                year = "" + (MsStringUtils.str2int(year) + 1);
                new Api(yearCallback, mApp).unionScore(year, unionId);
                yearText.setText(year);
                break;
            // Row and button run the same toggle so either tap flips the section; the button's
            // selected state mirrors the expanded flag.
            case R.id.llayoutBase:
                if (baseExpanded) {
                    baseExpanded = false;
                    baseListLayout.setVisibility(View.GONE);
                }
                else {
                    baseExpanded = true;
                    baseListLayout.setVisibility(View.VISIBLE);
                }
                baseButton.setSelected(baseExpanded);
                break;
            case R.id.btnBase:
                if (baseExpanded) {
                    baseExpanded = false;
                    baseListLayout.setVisibility(View.GONE);
                }
                else {
                    baseExpanded = true;
                    baseListLayout.setVisibility(View.VISIBLE);
                }
                baseButton.setSelected(baseExpanded);
                break;
            case R.id.llayoutTask:
                if (taskExpanded) {
                    taskExpanded = false;
                    taskListLayout.setVisibility(View.GONE);
                }
                else {
                    taskExpanded = true;
                    taskListLayout.setVisibility(View.VISIBLE);
                }
                taskButton.setSelected(taskExpanded);
                break;
            case R.id.btnTask:
                if (taskExpanded) {
                    taskExpanded = false;
                    taskListLayout.setVisibility(View.GONE);
                }
                else {
                    taskExpanded = true;
                    taskListLayout.setVisibility(View.VISIBLE);
                }
                taskButton.setSelected(taskExpanded);
                break;
            case R.id.llayoutEvent:
                // Same toggle in compact form: visibility is set from the old flag before the flag
                // is flipped.
                eventListLayout.setVisibility(eventExpanded ? View.GONE : View.VISIBLE);
                eventExpanded = !eventExpanded;
                eventButton.setSelected(eventExpanded);
                break;
            case R.id.btnEvent:
                eventListLayout.setVisibility(eventExpanded ? View.GONE : View.VISIBLE);
                eventExpanded = !eventExpanded;
                eventButton.setSelected(eventExpanded);
                break;
            case R.id.llayoutOther:
                otherListLayout.setVisibility(otherExpanded ? View.GONE : View.VISIBLE);
                otherExpanded = !otherExpanded;
                otherButton.setSelected(otherExpanded);
                break;
            case R.id.btnOther:
                otherListLayout.setVisibility(otherExpanded ? View.GONE : View.VISIBLE);
                otherExpanded = !otherExpanded;
                otherButton.setSelected(otherExpanded);
                break;
        }
    }

    /**
     * Fills the header from a score response and needs addTitleHeader to have run, since it writes
     * to the header views. Null scores show as 0 and null names as blank; the event and extra
     * scores also blank out when empty. Item lists are rebuilt or cleared so rows from another
     * year do not remain.
     */
    private void showScoreSummary(ScoreViewType scoreView) {
        if (scoreView != null) {
            // This method only ever shows the right action; nothing here hides it again.
            if (scoreView.can_rank == 1) {
                hideRight(false);
            }
            if (scoreView.president != null) {
                presidentText.setText("时任主席：" + scoreView.president);
            }
            else {
                presidentText.setText("时任主席：");
            }
            if (scoreView.union_name != null) {
                unionNameText.setText("" + scoreView.union_name);
            }
            else {
                unionNameText.setText("");
            }
            if (scoreView.total_score != null) {
                totalScoreText.setText("" + scoreView.total_score);
            }
            else {
                totalScoreText.setText("0");
            }
            if (scoreView.basic_score != null) {
                baseScoreText.setText("" + scoreView.basic_score);
            }
            else {
                baseScoreText.setText("0");
            }
            if (scoreView.task_score != null) {
                taskScoreText.setText("" + scoreView.task_score);
            }
            else {
                taskScoreText.setText("0");
            }
            if (scoreView.organize_score != null && scoreView.organize_score.length() > 0) {
                eventText.setText("" + scoreView.organize_score);
            }
            else {
                eventText.setText("");
            }
            if (scoreView.extra_score != null && scoreView.extra_score.length() > 0) {
                otherText.setText("" + scoreView.extra_score);
            }
            else {
                otherText.setText("");
            }
            if (scoreView.organize_items != null && scoreView.organize_items.info != null) {
                eventDescText.setText(scoreView.organize_items.info);
            }
            else {
                eventDescText.setText("");
            }
            if (scoreView.extra_items != null && scoreView.extra_items.info != null) {
                otherDescText.setText(scoreView.extra_items.info);
            }
            else {
                otherDescText.setText("");
            }
            // A lastYear or nextYear value of "0" disables that arrow and switches it to its other
            // image.
            if (scoreView.lastYear.equals("0")) {
                prevYearButton.setEnabled(false);
                prevYearButton.setImageResource(R.mipmap.year_left_n);
            }
            else {
                prevYearButton.setEnabled(true);
                prevYearButton.setImageResource(R.mipmap.year_left_o);
            }
            if (scoreView.nextYear.equals("0")) {
                nextYearButton.setEnabled(false);
                nextYearButton.setImageResource(R.mipmap.year_right_n);
            }
            else {
                nextYearButton.setEnabled(true);
                nextYearButton.setImageResource(R.mipmap.year_right_o);
            }
            //fill lists
            if (scoreView.basic_items != null && scoreView.basic_items.size() > 0) {
                // Base items are labelled by their item field and task items by their title,
                // chosen by the type argument 1 or 2.
                fillScoreItems(scoreView.basic_items, baseListLayout, 1);
            }
            else {
                baseListLayout.removeAllViews();
            }
            if (scoreView.task_items != null && scoreView.task_items.size() > 0) {
                fillScoreItems(scoreView.task_items, taskListLayout, 2);
            }
            else {
                taskListLayout.removeAllViews();
            }
        }
    }

    /**
     * Rebuilds parent from scratch with one inflated row per item. The label is the item's item
     * field (type 1) or title (any other type) with the score in brackets, the grade sits beside
     * it, and the divider is hidden on the last row: with 3 items rows 0 and 1 keep it and row 2
     * loses it.
     */
    private void fillScoreItems(List<ScoreViewType.ItemsBean> items, LinearLayout parent, int type) {
        parent.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ScoreViewType.ItemsBean item = items.get(i);
            View child = inflater.inflate(R.layout.list_item_union_score, null);
            parent.addView(child);
            View viewLine = child.findViewById(R.id.viewLine);
            TextView textBase = (TextView) child.findViewById(R.id.textBase);
            TextView textScore = (TextView) child.findViewById(R.id.textScore);
            if (type == 1) {
                textBase.setText(item.item + "(" + item.score + ")");
            }
            else {
                textBase.setText(item.title + "(" + item.score + ")");
            }
            textScore.setText(item.grade + "");
            if (i == items.size() - 1) {
                viewLine.setVisibility(View.GONE);
            }
            else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles year switches: the summary is redrawn from yearScore in place, leaving scoreData and
     * the task list untouched. The loading layout closes only after a parse that does not throw;
     * on failure the result text is shown as a message.
     */
    CallBack yearCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                yearScore = gson.fromJson(result, ScoreViewType.class);
                showScoreSummary(yearScore);
                dismissLoadingLayout();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            dismissLoadingLayout();
            showMessage(result);
        }
    };




}
