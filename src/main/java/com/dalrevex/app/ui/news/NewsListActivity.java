/*
 * Hosts a pull-to-refresh list of one union's news under the fixed title 新闻. ensureUi reads the id
 * and flag extras, each 0 when absent, and passes them with the list view to NewsList. NewsList is
 * built only after linkUiVar has found the view.
 */
package com.dalrevex.app.ui.news;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.ui.list.NewsList;

/**
 * The news of one union ("id" extra). Loading, paging and the rows are handled by NewsList, which
 * passes the "flag" extra on to the article screen. The "type" extra callers add is not needed.
 */
public class NewsListActivity extends FLActivity {

    PullToRefreshListView listview;

    NewsList newsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list);

        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        listview = (PullToRefreshListView) findViewById(R.id.listview);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("新闻");
        int unionId = getIntent().getIntExtra("id", 0);
        int flag = getIntent().getIntExtra("flag", 0);
        // Kept as a field so the list's helper lives as long as the activity.
        newsList = new NewsList(listview, mActivity, unionId, flag);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
