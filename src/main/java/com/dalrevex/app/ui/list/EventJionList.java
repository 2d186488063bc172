/*
 * Shows the people attached to one event as a pull-to-refresh list, ten per request. asyncData
 * asks Api.applicant for the current page of eventId, and the reply arrives in callBack. callBack
 * parses it with Gson into EventPeople items, puts them into mDataList and tells the base list
 * whether another page may follow. matchListItem gives each EventPeople.ItemsBean the
 * list_item_event_people layout, and inGetView fills its three text views. A failed request
 * empties the list and shows a tips layout whose retry button calls refreshStart.
 */
package com.dalrevex.app.ui.list;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mslibs.api.CallBack;
import com.mslibs.widget.MSListViewItem;
import com.mslibs.widget.MSPullListView;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.EventPeople;
import com.dalrevex.app.ui.MainApplication;

import java.util.List;

public class EventJionList extends MSPullListView {
    private final String logTag = "demo";
    private MainApplication app;
    private View.OnClickListener emptyClickListener;
    //监听
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(final String result) {
            Gson gson = new Gson();
            // Stays null when the body can't be parsed or has no items. For actionType 1 or 2 the
            // list is then still cleared, but nothing is appended.
            List<EventPeople.ItemsBean> modelList = null;
            try {
                EventPeople entities = gson.fromJson(result, EventPeople.class);
                if (entities != null && entities.items != null) {
                    modelList = entities.items;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            switch (actionType) {
                // 1 and 2 replace the list, then fall through to append
                case 1:
                case 2:
                    mLVIsList.clear();
                    mDataList.clear();
                case 3:
                    if (modelList != null) {
                        mDataList.addAll(modelList);
                    }
                    break;
            }
            // A full page keeps paging open: with mPerpage 10, ten items allow another load. Seven
            // items, or a null list after a parse failure, end paging.
            if (modelList != null && modelList.size() >= mPerpage) {
                setMorePage(true);
            } else {
                setMorePage(false);
            }

            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            Log.e(logTag, "CallBack onFailure");
            // Both lists are emptied so that no rows from an earlier load stay shown with the
            // failure tips.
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
    int eventId;
    boolean firstLoad = true;

    public EventJionList(PullToRefreshListView listView, Activity activity, int eventId) {
        super(listView, 2, activity);
        //实例化全局
        app = ((FLActivity) activity).mApp;
        this.eventId = eventId;
        // initStart is the last step, run after app and eventId, which asyncData reads, are
        // assigned.
        initStart();
    }

    public void refresh() {
        refreshStart();
    }

    //初始化UI
    @Override
    public void ensureUi() {
        // Page size sent with every request. onSuccess also compares each reply against it to
        // decide whether more pages exist.
        mPerpage = 10;
        super.ensureUi();
        emptyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    //初始化列表子项
    @Override
    public void inGetView(View item_view, int item_index) {
        super.inGetView(item_view, item_index);
        // Only EventPeople.ItemsBean entries are bound here; any other entry keeps whatever the
        // base class set.
        if (mDataList.get(item_index) instanceof EventPeople.ItemsBean) {
            final EventPeople.ItemsBean people = (EventPeople.ItemsBean) mDataList.get(item_index);

            TextView textTitle = (TextView) item_view.findViewById(R.id.textTitle);
            TextView textGender = (TextView) item_view.findViewById(R.id.textGender);
            TextView textTime = (TextView) item_view.findViewById(R.id.textTime);


            textTitle.setText(people.name);
            textTime.setText(people.company);
            textGender.setText(people.gender);

        }
    }

    //获取子项
    @Override
    public MSListViewItem matchListItem(Object model, int item_index) {
        if (model instanceof EventPeople.ItemsBean) {
            return new MSListViewItem(item_index, mActivity, R.layout.list_item_event_people, emptyClickListener);

        } else {
            return null;
        }
    }

    //刷新
    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");
        // Only the first request shows the activity's loading layout; later refreshes and pages
        // skip it. onSuccess and onFailure dismiss it every time.
        if (firstLoad) {
            ((FLActivity) mActivity).showLoadingLayout();
            firstLoad = false;
        }
        new Api(callBack, app).applicant(eventId, page, mPerpage);
    }
}
