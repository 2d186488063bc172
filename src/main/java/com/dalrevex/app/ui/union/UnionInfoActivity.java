/*
 * Shows a union's score summary for one calendar year, starting from the current year. ensureUi
 * hides the scroll view behind a loading layout and calls loadScores, which sends two requests for
 * the same year. The score response fills the total and one text line per non-empty category, and
 * the balance response fills the RecyclerView. Each callback dismisses the loading layout and
 * reveals the content on its own, so whichever response arrives first shows the page.
 */
package com.dalrevex.app.ui.union;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.mslibs.utils.Validate;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.UnionScoreAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.UnionScoreType;
import com.dalrevex.app.type.UnionType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 工会积分
 */
public class UnionInfoActivity extends FLActivity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.textYear)
    TextView textYear;
    @BindView(R.id.btnRight)
    ImageView btnRight;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;

    /**
     * year is the year that is requested and shown; unionData is the last parsed score response,
     * whose lastYear and nextYear gate the year buttons.
     */
    int year;
    UnionType unionData;
    ArrayList<UnionScoreType> scoreList;
    UnionScoreAdapter scoreAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_work_union_info);

        // Must follow navSetContentView because the lookups search the inflated content, and must
        // precede ensureUi, which uses textYear and mScrollView right away.
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("工会信息");
        // Starts from the device's current calendar year; "" + year turns it into the string used
        // for both the label and the requests.
        year = Calendar.getInstance().get(Calendar.YEAR);
        textYear.setText("" + year);

        mScrollView.setVisibility(View.GONE);
        showLoadingLayout();
        loadScores();
    }

    /**
     * The two requests are independent and may finish in either order; this method does not cancel
     * a pair sent earlier.
     */
    void loadScores() {
        Api api = new Api(scoreCallBack, mApp);
        api.organizationalScore("" + year);

        Api api2 = new Api(balanceCallBack, mApp);
        api2.organizationBalance("" + year);
    }

    CallBack scoreCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // Parsing and line building share one try block, so malformed JSON or a category list
            // with fewer than two entries is caught and logged; lines added before the failure
            // stay, later categories are skipped, and the page is still revealed.
            Gson gson = new Gson();
            try {
                unionData = gson.fromJson(result, UnionType.class);
                if (unionData != null) {
                    tvTotal.setText("本年度总分：" + unionData.total_score + "分");
                    // drop the lines of the previously shown year
                    llayoutList.removeAllViews();
                    // Categories are added in this fixed order, each passed with the code 1–8 that
                    // addScoreLine maps to its label; an absent or empty list adds no line.
                    if (unionData.publish_info != null && unionData.publish_info.size() > 0) {
                        addScoreLine(unionData.publish_info, 1);
                    }
                    if (unionData.del_info != null && unionData.del_info.size() > 0) {
                        addScoreLine(unionData.del_info, 2);
                    }
                    if (unionData.unreal_info != null && unionData.unreal_info.size() > 0) {
                        addScoreLine(unionData.unreal_info, 3);
                    }
                    if (unionData.wrong_word != null && unionData.wrong_word.size() > 0) {
                        addScoreLine(unionData.wrong_word, 4);
                    }
                    if (unionData.publish_acti != null && unionData.publish_acti.size() > 0) {
                        addScoreLine(unionData.publish_acti, 5);
                    }
                    if (unionData.not_over_ten != null && unionData.not_over_ten.size() > 0) {
                        addScoreLine(unionData.not_over_ten, 6);
                    }
                    if (unionData.over_ten != null && unionData.over_ten.size() > 0) {
                        addScoreLine(unionData.over_ten, 7);
                    }
                    if (unionData.unreal_acti != null && unionData.unreal_acti.size() > 0) {
                        addScoreLine(unionData.unreal_acti, 8);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
            mScrollView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(String msg) {
            // The loading layout is dismissed and the message is shown, but the scroll view's
            // visibility is left as it was.
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };

    CallBack balanceCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<UnionScoreType>>() {
            }.getType();
            try {
                scoreList = gson.fromJson(result, type);
                // An empty or null list removes the adapter set from the previous year, so no old
                // balance rows stay on screen.
                if (scoreList != null && scoreList.size() > 0) {
                    scoreAdapter = new UnionScoreAdapter(R.layout.list_item_money, scoreList);
                    scoreAdapter.loadMoreComplete();
                    scoreAdapter.setEnableLoadMore(false);

                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // Turned off so that the list scrolls with the enclosing NestedScrollView
                    // instead of on its own.
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(scoreAdapter);
                } else {
                    recyclerView.setAdapter(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
            mScrollView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };

    @OnClick({R.id.btnLeft, R.id.btnRight})
    public void onViewClicked(View view) {
        // A step happens only when the latest score response reports a positive lastYear or
        // nextYear; before any score response, unionData is null and both buttons do nothing.
        switch (view.getId()) {
            case R.id.btnLeft:
                if (unionData != null && unionData.lastYear > 0) {
                    year--;
                    textYear.setText("" + year);
                    loadScores();
                }
                break;
            case R.id.btnRight:
                if (unionData != null && unionData.nextYear > 0) {
                    year++;
                    textYear.setText("" + year);
                    loadScores();
                }
                break;
        }
    }

    /**
     * Builds one 16sp line with 10dp top padding; data holds the count at index 0 and the points
     * at index 1, so type 1 with ["3", "5"] gives 发布新闻3条：5分. A type outside 1–8 still adds a line,
     * with no text.
     */
    private void addScoreLine(List<String> data, int type) {
        TextView tv = new TextView(mContext);
        tv.setTextSize(16.0f);
        tv.setTextColor(getResources().getColor(R.color.gray333));
        tv.setPadding(0, Validate.dip2px(mContext, 10.0f), 0, 0);
        if (type == 1) {
            tv.setText("发布新闻" + data.get(0) + "条：" + data.get(1) + "分");
        } else if (type == 2) {
            tv.setText("删除新闻" + data.get(0) + "条：" + data.get(1) + "分");
        } else if (type == 3) {
            tv.setText("新闻被举报不实" + data.get(0) + "条：" + data.get(1) + "分");
        } else if (type == 4) {
            tv.setText("新闻错别字" + data.get(0) + "条：" + data.get(1) + "分");
        } else if (type == 5) {
            tv.setText("发布活动" + data.get(0) + "条：" + data.get(1) + "分");
        } else if (type == 6) {
            tv.setText("活动人数小于10人" + data.get(0) + "条：" + data.get(1) + "分");
        } else if (type == 7) {
            tv.setText("活动人数大于等于10人" + data.get(0) + "条：" + data.get(1) + "分");
        } else if (type == 8) {
            tv.setText("活动被举报不实" + data.get(0) + "条：" + data.get(1) + "分");
        }
        llayoutList.addView(tv);
    }
}
