/*
 * Shows the user's events in a pull-to-refresh list. MyEventList does all fetching, paging and row
 * handling, and ensureUi builds it once from this screen's list view.
 */
package com.dalrevex.app.ui.user;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.ui.list.MyEventList;

/**
 * The events the user signed up for. Loading, paging and the rows are handled by MyEventList; a
 * row opens the user's sign-up for that event.
 */
public class EventActivity extends FLActivity {

    PullToRefreshListView listview;

    MyEventList myEventList;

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
        setNavbarTitleText("我的活动");
        // Built only after linkUiVar has set listview; nothing here reloads it, so coming back to
        // the screen leaves the list as it was.
        myEventList = new MyEventList(listview, mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
