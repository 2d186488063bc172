/*
 * Shows the users who share one rank. All data comes from the RankListType passed by RankActivity
 * as the "rankListType" extra, and no request is made. The header text and the title both use
 * rownum and same_rank_num. The list shows the same_rank entries in a single page, with load-more
 * switched off.
 */
package com.dalrevex.app.ui.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrevex.app.R;
import com.dalrevex.app.adapter.RankListAdapter;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.RankListType;

public class RankListActivity extends FLActivity {

    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    RankListType rankListType;
    RankListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_rank_list);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        // When the extra is absent, the method skips everything below and leaves the title, text
        // and list empty.
        rankListType = (RankListType) getIntent().getSerializableExtra("rankListType");
        if (rankListType != null) {
            setNavbarTitleText("并列第" + rankListType.rownum);
            textNum.setText("共" + rankListType.same_rank_num + "人并列第" + rankListType.rownum);
            // The size of same_rank is passed as the item count. A null same_rank would throw
            // here.
            adapter = new RankListAdapter(R.layout.list_item_rank, rankListType.same_rank, rankListType.same_rank.size(), mContext);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            // All entries are already present, so paging is marked finished and load-more is
            // turned off.
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
