/*
 * Feeds a pull-to-refresh list with HomeBanner records that Gson parses from a JSON array handed
 * to callBack, using pages of ten. The constructor passes the pull view to MSPullListView and
 * calls initStart. asyncData shows the activity's loading layout on the first load only, and both
 * the success and failure paths of callBack dismiss it. Parsed rows are collected in mDataList,
 * and matchListItem gives each HomeBanner row an MSListViewItem. The host activity must be an
 * FLActivity, because the constructor and every callback cast to it.
 */
package com.dalrevex.app.ui.list;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mslibs.api.CallBack;
import com.mslibs.widget.MSListViewItem;
import com.mslibs.widget.MSPullListView;
import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.HomeBanner;
import com.dalrevex.app.ui.MainApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class a_demo_list extends MSPullListView {
    private MainApplication app;

    private final String logTag = "demo";
    /**
     * Cleared by the first asyncData call, so the full-screen loading layout is shown once per
     * instance.
     */
    boolean firstLoad = true;

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String ret) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<HomeBanner>>() {
            }.getType();
            // Stays null when the reply is not valid JSON, and the switch and paging check below
            // then treat it as an empty page.
            ArrayList<HomeBanner> datas = null;
            try {
                datas = gson.fromJson(ret, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Cases 1 and 2 empty both lists and fall into case 3, which appends. Any other
            // actionType leaves the lists as they are but still updates paging and finishes.
            switch (actionType) {
                case 1:
                case 2:
                    mLVIsList.clear();
                    mDataList.clear();
                    // fall through: refreshed lists are refilled like appended pages
                case 3:
                    if (datas != null) {
                        mDataList.addAll(datas);
                    }
                    break;
            }
            // With mPerpage at 10, a reply of 7 items turns further paging off and a reply of 10
            // keeps it on. A null parse also ends paging.
            if (datas == null || datas.size() < mPerpage) {
                setMorePage(false);
            } else {
                setMorePage(true);
            }
            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            Log.e(logTag, "CallBack onFailure");
            // On failure the lists are emptied rather than left stale, and the tip layout's retry
            // button calls refreshStart again.
            mLVIsList.clear();
            mDataList.clear();
            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
            ((FLActivity) mActivity).showTipsLayout("连接失败", "请检查您的网络是否可用", "重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FLActivity) mActivity).dismissLoadingLayout();
                    refreshStart();
                }
            });
        }
    };

    public void refresh() {
        refreshStart();
    }

    /**
     * act must be an FLActivity, because its mApp is read here.
     */
    public a_demo_list(PullToRefreshListView pullListView, Activity act) {
        super(pullListView, 2, act);
        this.app = ((FLActivity) act).mApp;
        initStart();
    }

    @Override
    public void ensureUi() {
        // Assigned before super.ensureUi runs, so the page size is already 10 during the base
        // setup.
        this.mPerpage = 10;
        super.ensureUi();

        // Every row built by matchListItem gets this listener, and its onClick body is empty.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    private View.OnClickListener clickListener;

    @Override
    public void inGetView(View convertView, int position) {
        super.inGetView(convertView, position);
    }

    @Override
    public MSListViewItem matchListItem(Object obj, int type) {
        // Only HomeBanner objects get a row view; any other object yields null.
        if (obj instanceof HomeBanner) {
            MSListViewItem listItem = new MSListViewItem(type, mActivity, R.layout.activity_main, clickListener);
            return listItem;
        }
        return null;
    }

    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");
        if (firstLoad) {
            ((FLActivity) mActivity).showLoadingLayout();
            firstLoad = false;
        }
    }
}
