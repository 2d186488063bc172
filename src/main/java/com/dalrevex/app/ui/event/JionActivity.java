/*
 * Lists the people signed up for an event. After binding, it sets the title, reads the event id
 * from the "id" extra (0 when absent) and passes the pull-to-refresh list view, the activity and
 * that id to EventJionList.
 */
package com.dalrevex.app.ui.event;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.ui.list.EventJionList;

public class JionActivity extends FLActivity {

    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;

    EventJionList eventList;
    int eventId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list);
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
        setNavbarTitleText("活动已报名人员");
        eventId = getIntent().getIntExtra("id",0);
        // eventList keeps a reference to the list object; linkUiVar and bindListener are empty, so
        // this is the only setup after binding.
        eventList = new EventJionList(listview, mActivity, eventId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
