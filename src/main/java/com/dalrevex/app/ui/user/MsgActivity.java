/*
 * Shows the system message screen. The shared list layout is bound, ensureUi sets the title, and
 * the pull-to-refresh list view is handed to a SystemMsgList built with this activity.
 */
package com.dalrevex.app.ui.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.ui.list.SystemMsgList;

public class MsgActivity extends FLActivity {

    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;

    /**
     * Held as a field for the activity's lifetime. It is built in ensureUi from the bound
     * listview.
     */
    SystemMsgList systemMsgList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.navSetContentView(R.layout.activity_list);
        // Must come before ensureUi, which passes the bound listview to SystemMsgList.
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
        this.setNavbarTitleText("系统消息");
        systemMsgList = new SystemMsgList(listview, mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
