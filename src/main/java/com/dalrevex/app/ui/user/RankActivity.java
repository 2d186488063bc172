/*
 * Shows one user's answer statistics and a ranking list for a single year. onCreate inflates and
 * binds the layout, then ensureUi starts two separate requests for the current year. One request
 * fills the count and rank texts and enables or disables the year arrows. The other request
 * creates or refreshes the ranking adapter. The fields year and rankMode are shared by both
 * requests: the arrows change year and reload both, while the two tab layouts change rankMode and
 * reload only the ranking. Each callback hides the loading layout on its own.
 */
package com.dalrevex.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.AnswerRankAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.RankListType;
import com.dalrevex.app.type.RankType;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 我的答题
 */
public class RankActivity extends FLActivity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.textYear)
    TextView textYear;
    @BindView(R.id.textType)
    TextView textType;
    @BindView(R.id.btnRight)
    ImageView btnRight;
    @BindView(R.id.textNum1)
    TextView textNum1;
    @BindView(R.id.textNum2)
    TextView textNum2;
    @BindView(R.id.textNum3)
    TextView textNum3;
    @BindView(R.id.textRank)
    TextView textRank;
    @BindView(R.id.llayout1)
    LinearLayout llayout1;
    @BindView(R.id.textRank2)
    TextView textRank2;
    @BindView(R.id.llayout2)
    LinearLayout llayout2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.viewLine1)
    View viewLine1;
    @BindView(R.id.viewLine2)
    View viewLine2;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.textTip2)
    TextView textTip2;

    /**
     * Last parsed statistics response. It is replaced on every successful myAnswers reply.
     */
    RankType rankType;
    ArrayList<RankListType> rankList;
    AnswerRankAdapter adapter;

    /**
     * Year kept as text. The arrow clicks parse it with str2int, shift it by one and turn it back
     * into text.
     */
    String year;
    /**
     * Ranking mode sent to answerRank: 0 for answer count and 1 for correct rate. As an int field
     * it starts at 0, so the first load uses answer count.
     */
    int rankMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up each bound id in the
        // activity's content.
        navSetContentView(R.layout.activity_user_answer);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView does not start its own nested scrolling, so the surrounding
        // NestedScrollView handles the scroll.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("我的答题");
        showLoadingLayout();
        // Four-digit year of the device clock, formatted with the default locale and time zone.
        year = new SimpleDateFormat("yyyy").format(new Date());
        textYear.setText(year);
        // These two requests are independent and may finish in either order. Each one dismisses
        // the loading layout when it returns.
        new Api(myAnswersCallBack, mApp).myAnswers(year);
        new Api(answerRankCallBack, mApp).answerRank(year, rankMode);
    }


    /**
     * Handles the statistics reply. Each count is written only when it is non-null, so a missing
     * value keeps whatever the view showed before. Any exception while parsing or updating is
     * caught and printed, and the loading layout is still dismissed.
     */
    CallBack myAnswersCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                rankType = gson.fromJson(result, RankType.class);
                if (rankType != null) {
                    if (rankType.answer_num != null)
                        textNum1.setText("" + rankType.answer_num);
                    if (rankType.right_num != null)
                        textNum2.setText("" + rankType.right_num);
                    if (rankType.right_rate != null)
                        textNum3.setText("" + rankType.right_rate);
                    if (rankType.answer_num_rank != null)
                        textRank.setText("" + rankType.answer_num_rank);
                    if (rankType.right_rate_rank != null)
                        textRank2.setText("" + rankType.right_rate_rank);

                    // The text "0" in lastYear or nextYear disables that arrow and shows its _n
                    // image, and any other value enables it with the _o image. A null value throws
                    // here and ends in the catch block, which leaves both arrows as they were.
                    if (rankType.lastYear.equals("0")) {
                        btnLeft.setEnabled(false);
                        btnLeft.setImageResource(R.mipmap.year_left_n);
                    } else {
                        btnLeft.setEnabled(true);
                        btnLeft.setImageResource(R.mipmap.year_left_o);
                    }

                    if (rankType.nextYear.equals("0")) {
                        btnRight.setEnabled(false);
                        btnRight.setImageResource(R.mipmap.year_right_n);
                    } else {
                        btnRight.setEnabled(true);
                        btnRight.setImageResource(R.mipmap.year_right_o);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errorMessage) {
            super.onFailure(errorMessage);
            showMessage(errorMessage);
            dismissLoadingLayout();
        }
    };

    /**
     * Handles the ranking reply, which is a JSON array of RankListType.
     */
    CallBack answerRankCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            // An anonymous TypeToken subclass keeps the generic element type that Gson needs to
            // build RankListType elements instead of raw maps.
            Type listType = new TypeToken<ArrayList<RankListType>>() {
            }.getType();
            try {
                rankList = gson.fromJson(result, listType);
                if (rankList != null) {
                    // The adapter is built once, on the first successful reply. After that only
                    // setNewData runs, so the rankMode passed to the constructor is the value in
                    // effect at that first reply.
                    if (adapter != null) {
                        adapter.setNewData(rankList);
                    } else {
                        adapter = new AnswerRankAdapter(R.layout.list_item_answer_rank, rankList, rankMode, mContext);
                        // A tap on an item's cardView opens RankListActivity and passes the tapped
                        // item as the serializable extra "rankListType", which
                        // RankListActivity.ensureUi reads back.
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                RankListType item = (RankListType) adapter.getData().get(position);
                                switch (view.getId()) {
                                    case R.id.cardView:
                                        Intent intent = new Intent(mContext, RankListActivity.class);
                                        intent.putExtra("rankListType", item);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                        recyclerView.setLayoutManager(new LinearLayoutManager(RankActivity.this));
                        recyclerView.setAdapter(adapter);
                    }
                    // The whole list arrives in one reply, so the adapter is told paging is done
                    // and load-more stays off.
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreEnd(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errorMessage) {
            super.onFailure(errorMessage);
            showMessage(errorMessage);
            dismissLoadingLayout();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Arrow taps move the year and reload both requests. Tab taps restyle the header and reload
     * only the ranking, without showing the loading layout.
     */
    @OnClick({R.id.btnLeft, R.id.btnRight, R.id.llayout1, R.id.llayout2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                showLoadingLayout();
                // Moves the year back by one. For example, the text of year N becomes N-1. The
                // arrow can only be tapped while myAnswersCallBack has left it enabled, which it
                // does when lastYear is not "0".
                year = (MsStringUtils.str2int(year) - 1) + "";
                new Api(myAnswersCallBack, mApp).myAnswers(year);
                new Api(answerRankCallBack, mApp).answerRank(year, rankMode);
                // The year label is updated right away, before either request returns.
                textYear.setText(year);
                break;
            case R.id.btnRight:
                showLoadingLayout();
                year = (MsStringUtils.str2int(year) + 1) + "";
                new Api(myAnswersCallBack, mApp).myAnswers(year);
                new Api(answerRankCallBack, mApp).answerRank(year, rankMode);
                textYear.setText(year);
                break;
            // Selects ranking by answer count: the first rank and tip are red, the second ones
            // gray, and only the first underline is shown.
            case R.id.llayout1:
                textType.setText("答题数");
                textRank.setTextColor(getResources().getColor(R.color.red4));
                textRank2.setTextColor(getResources().getColor(R.color.gray666));
                textTip.setTextColor(getResources().getColor(R.color.red4));
                textTip2.setTextColor(getResources().getColor(R.color.gray666));
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.GONE);
                rankMode = 0;
                new Api(answerRankCallBack, mApp).answerRank(year, rankMode);
                break;
            // Selects ranking by correct rate by mirroring the colours and underline of the
            // llayout1 case.
            case R.id.llayout2:
                textType.setText("正确率");
                textRank.setTextColor(getResources().getColor(R.color.gray666));
                textRank2.setTextColor(getResources().getColor(R.color.red4));
                textTip.setTextColor(getResources().getColor(R.color.gray666));
                textTip2.setTextColor(getResources().getColor(R.color.red4));
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.VISIBLE);
                rankMode = 1;
                new Api(answerRankCallBack, mApp).answerRank(year, rankMode);
                break;
        }
    }
}
