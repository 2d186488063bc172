/*
 * Shows a union's yearly score ranking. The current year is taken from the clock, and then two
 * independent requests run: one fills a paged ranking list, and the other fills the union's own
 * name, score and rank and the state of the year arrows. Both replies arrive in callbacks that
 * also hide the loading layout. The left and right arrows move the year by one, reset page and
 * adapter, and rerun both requests. The ranking callback builds a new list when adapter is null
 * and appends rows otherwise, while page holds the number of the next page to ask for.
 */
package com.dalrevex.app.ui.union;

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
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.RankUnionAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ScoreViewType;
import com.dalrevex.app.type.UnionRankType;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RankActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.textYear)
    TextView textYear;
    @BindView(R.id.btnRight)
    ImageView btnRight;
    /**
     * Four-digit year string. It is sent with every request and shown in textYear, and arrow
     * clicks change it by one.
     */
    private String year;
    /**
     * Union id from the "union_id" intent extra, 0 when the extra is absent.
     */
    private int unionId;

    @BindView(R.id.textUnion)
    TextView textUnion;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textPoint)
    TextView textPoint;
    @BindView(R.id.textRank)
    TextView textRank;
    @BindView(R.id.textUnion2)
    TextView textUnion2;
    @BindView(R.id.textScore)
    TextView textScore;


    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Last reply of the union's own score request, parsed in rankInfoCallBack.
     */
    ScoreViewType scoreInfo;
    /**
     * Last ranking page, parsed in scoreRankCallBack. onLoadMoreRequested reads its size to decide
     * whether another page can exist.
     */
    UnionRankType rankInfo;
    /**
     * Null until the first ranking page arrives, and set back to null on each year change so that
     * the next page builds a fresh adapter.
     */
    RankUnionAdapter adapter;

    /**
     * Number of the next ranking page to request. It starts at 1, goes up by one after each full
     * page and returns to 1 on a year change. With pageSize 10, a first reply of 10 rows moves it
     * to 2, while a reply of 7 rows leaves it unchanged and ends loading.
     */
    int page = 1;
    int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_union_rank_view);
        // Binds the @BindView fields and the arrow click handler. It must follow navSetContentView
        // so the views exist, and precede ensureUi, which writes to them.
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        // A RecyclerView lays out nothing without a layout manager, so this is set before any
        // adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("工会排名");
        unionId = getIntent().getIntExtra("union_id", 0);

        // Formats the current time as a four-digit year string, which becomes the starting year
        // for both requests and for the arrows.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date(System.currentTimeMillis());
        year = formatter.format(curDate);
        textYear.setText(year);

        // The two requests do not wait for each other, and each callback dismisses the loading
        // layout when its own reply arrives, whichever comes first.
        Api api = new Api(scoreRankCallBack, mApp);
        api.unionScoreRank2(year, unionId, page, pageSize);

        api = new Api(rankInfoCallBack, mApp);
        api.unionRankInfo(year, unionId);


    }

    /**
     * Precondition: adapter is non-null, so this is called only right after the adapter is built.
     * The header row is inflated without a parent, so the layout parameters of its root are not
     * taken from the list.
     */
    private void addHeader() {
        View view = getLayoutInflater().inflate(R.layout.list_item_union_rank2, null);
        adapter.addHeaderView(view);

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Fills the union's own summary. Each value is first copied as is, then the null checks
     * overwrite it, so a missing name shows empty text and a missing rank or score shows "0". A
     * lastYear or nextYear of "0" disables the matching arrow and switches it to its other image.
     * Any exception during parsing or filling is printed, and the loading layout is still
     * dismissed afterwards.
     */
    CallBack rankInfoCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            try {
                scoreInfo = gson.fromJson(s, ScoreViewType.class);
                if (scoreInfo != null) {
                    textName.setText("工会得分：" + scoreInfo.total_score);
                    textUnion.setText(scoreInfo.union_name + "");
                    textPoint.setText(scoreInfo.score_rank + "");
                    textUnion2.setText(scoreInfo.union_name + "");
                    textScore.setText(scoreInfo.total_score + "");
                    textRank.setText(scoreInfo.score_rank + "");

                    if (scoreInfo.union_name != null) {
                        textUnion.setText(scoreInfo.union_name + "");
                        textUnion2.setText(scoreInfo.union_name + "");
                    } else {
                        textUnion.setText("");
                        textUnion2.setText("");
                    }
                    if (scoreInfo.score_rank != null) {
                        textPoint.setText(scoreInfo.score_rank + "");
                    } else {
                        textPoint.setText("0");
                    }
                    if (scoreInfo.total_score != null) {
                        textScore.setText(scoreInfo.total_score + "");
                    } else {
                        textScore.setText("0");
                    }
                    if (scoreInfo.score_rank != null) {
                        textRank.setText(scoreInfo.score_rank + "");
                    } else {
                        textRank.setText("0");
                    }

                    if (scoreInfo.lastYear.equals("0")) {
                        btnLeft.setEnabled(false);
                        btnLeft.setImageResource(R.mipmap.year_left_n);
                    } else {
                        btnLeft.setEnabled(true);
                        btnLeft.setImageResource(R.mipmap.year_left_o);
                    }
                    if (scoreInfo.nextYear.equals("0")) {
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
    };

    /**
     * Handles every ranking page. When adapter is null (first load or after a year change), it
     * builds a new adapter with the header. Otherwise addData appends the rows to those already
     * shown.
     */
    CallBack scoreRankCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            try {
                rankInfo = gson.fromJson(s, UnionRankType.class);
                if (rankInfo != null && rankInfo.items != null) {


                    if (adapter == null) {
                        adapter = new RankUnionAdapter(R.layout.list_item_union_rank, rankInfo.items, RankActivity.this, unionId);
                        addHeader();

                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.addData(rankInfo.items);
                    }


                    // Clears any pending load-more state before the page check decides whether
                    // loading stays on.
                    adapter.loadMoreComplete();
                    // A full page (10 or more rows) means more rows may follow, so page moves on.
                    // A shorter page switches load-more off and marks the end.
                    if (rankInfo.items.size() >= pageSize) {
                        page++;
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd(false);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();

        }
    };

    /**
     * Both arrows follow the same steps, with the year moved by minus one or plus one. Page goes
     * back to 1 and adapter to null before the requests, so the first reply for the new year
     * builds a new adapter instead of appending to the old year's rows.
     */
    @OnClick({R.id.btnLeft, R.id.btnRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                showLoadingLayout();
                // The year string is parsed with MsStringUtils.str2int, decreased by one and
                // turned back into a string.
                year = (MsStringUtils.str2int(year) - 1) + "";
                page = 1;
                adapter = null;
                Api api = new Api(scoreRankCallBack, mApp);
                api.unionScoreRank(year, unionId, page, pageSize);

                api = new Api(rankInfoCallBack, mApp);
                api.unionRankInfo(year, unionId);
                textYear.setText(year);
                break;
            case R.id.btnRight:
                showLoadingLayout();
                year = (MsStringUtils.str2int(year) + 1) + "";
                page = 1;
                adapter = null;
                Api api2 = new Api(scoreRankCallBack, mApp);
                api2.unionScoreRank(year, unionId, page, pageSize);
                api2 = new Api(rankInfoCallBack, mApp);
                api2.unionRankInfo(year, unionId);
                textYear.setText(year);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (rankInfo.items.size() >= pageSize) {
            Api api = new Api(scoreRankCallBack, mApp);
            api.unionScoreRank(year, unionId, page, pageSize);
        } else {
            adapter.loadMoreEnd(false);
        }
    }
}
