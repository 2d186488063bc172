/*
 * Lists events as image cards with pull-to-refresh and paging, inside either a hosting activity or
 * a GrowFragment. The constructor used decides the data source: with a fragment, or with listType
 * 1, asyncData calls Api.activityList, and any other listType calls Api.myCollection with 2.
 * callBack parses each reply into Event items, replaces or extends mDataList, and sets whether
 * more pages exist. Loading and error feedback goes to the fragment when one is set, else to the
 * activity. A failure whose message asks for login clears the stored token and repeats the request
 * once. Tapping a card opens View2Activity with the event id.
 */
package com.dalrevex.app.ui.list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dalrevex.app.fragment.GrowFragment;
import com.dalrevex.app.type.Event;
import com.dalrevex.app.ui.MainActivity;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.event.View2Activity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class EventList extends MSPullListView {
    private final String logTag = "demo";
    private MainApplication app;
    private View.OnClickListener emptyClickListener;
    //监听
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(final String result) {
            // Every success re-arms the single login retry for a later failure.
            loginRetried = false;
            Gson gson = new Gson();
            // Stays null on a parse failure or a reply without items, so actionType 1 or 2 still
            // clears the list but appends nothing.
            List<Event.ItemsBean> modelList = null;
            try {
                Event entities = gson.fromJson(result, Event.class);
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
            // With mPerpage 10, a reply of 10 items allows another page. A reply of 6 items, or a
            // null list, stops paging.
            if (modelList != null && modelList.size() >= mPerpage) {
                setMorePage(true);
            } else {
                setMorePage(false);
            }

            setFinish();
            // fragment is set only by the GrowFragment constructor, so it alone decides where
            // loading feedback goes.
            if (fragment != null) {
                fragment.dismissLoadingLayout();
            } else {
                ((FLActivity) mActivity).dismissLoadingLayout();
            }
        }

        @Override
        public void onFailure(String msg) {
            Log.e(logTag, "CallBack onFailure");
            mLVIsList.clear();
            mDataList.clear();
            setFinish();
            // This runs after the lists are cleared and setFinish, so the retried request starts
            // from an empty list.
            if (msg.equals("请先登录") && !loginRetried) {
                // clear the stored token and load again
                app.setPreference("local.union.token", null);
                // Only one retry is made until a request succeeds again.
                loginRetried = true;
                // asyncData is called directly with page unchanged, so the same page is asked for
                // again. firstLoad is already false, so no new loading layout is shown, and the
                // current one is not dismissed until the retried request ends.
                asyncData();
            } else if (fragment != null) {
                fragment.dismissLoadingLayout();
                fragment.showMessage(msg);
            } else {
                ((FLActivity) mActivity).dismissLoadingLayout();
                ((FLActivity) mActivity).showTipsLayout("连接失败", msg, "重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FLActivity) mActivity).dismissLoadingLayout();
                        refreshStart();
                    }
                });
            }
        }
    };
    /**
     * Non-null only when this list is built through the GrowFragment constructor. Every fragment
     * check in this class relies on that.
     */
    GrowFragment fragment;
    /**
     * Read by asyncData only when no fragment is set: 1 selects activityList, and any other value
     * selects myCollection.
     */
    int listType;
    boolean firstLoad = true;
    boolean loginRetried = false;

    public EventList(PullToRefreshListView listView, Activity activity, int listType) {
        super(listView, 2, activity);
        //实例化全局
        app = ((FLActivity) activity).mApp;
        this.listType = listType;
        // initStart runs after app and listType, which asyncData reads, are assigned.
        initStart();
    }

    public EventList(PullToRefreshListView listView, Activity activity, GrowFragment growFragment) {
        super(listView, 2, activity);
        //实例化全局
        app = ((MainActivity) activity).mApp;
        fragment = growFragment;
        initStart();
    }

    public void refresh() {
        refreshStart();
    }

    //初始化UI
    @Override
    public void ensureUi() {
        // Page size for each request, and the threshold onSuccess uses for setMorePage.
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
        if (mDataList.get(item_index) instanceof Event.ItemsBean) {
            final Event.ItemsBean event = (Event.ItemsBean) mDataList.get(item_index);
            LinearLayout llayout = (LinearLayout) item_view.findViewById(R.id.llayoutAll);
            ImageView imageIcon = (ImageView) item_view.findViewById(R.id.imageIcon);
            TextView textTitle = (TextView) item_view.findViewById(R.id.textTitle);
            TextView textEnd = (TextView) item_view.findViewById(R.id.textEnd);
            CardView cardView =(CardView) item_view.findViewById(R.id.cardView);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first card gets a top margin. Each later card sits under the previous
            // card's bottom margin, so every gap is one 10-unit margin rather than two.
            if (item_index ==0) {
                params1.setMargins(Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10));
            } else {
                params1.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10));
            }
            cardView.setLayoutParams(params1);

            textTitle.setText(event.title);
            // An isOver of exactly 1 shows the expired label. Any other value shows the end date.
            if (event.isOver == 1) {
                textEnd.setText("已过期");
            } else {
                textEnd.setText("截止日期：" + event.end_date);
            }

            RelativeLayout.LayoutParams layoutParams;
            // The image is the activity width less 20 units, at 7/16 of that as height. For
            // example, 1080 wide with 60 taken off gives 1020 by 1020 * 7 / 16 = 446 after integer
            // division.
            if (fragment != null) {
                layoutParams = new RelativeLayout.LayoutParams(((MainActivity) mActivity).getWidth() - Validate.dip2px(mContext, 20), (((MainActivity) mActivity).getWidth() - Validate.dip2px(mContext, 20)) * 7 / 16);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(((FLActivity) mActivity).getWidth() - Validate.dip2px(mContext, 20), (((FLActivity) mActivity).getWidth() - Validate.dip2px(mContext, 20)) * 7 / 16);
            }
            imageIcon.setLayoutParams(layoutParams);
            // R.mipmap.default600 is the placeholder passed while event.picture loads.
            ImageLoaderUtil.setImage(imageIcon, event.picture, R.mipmap.default600);
            llayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, View2Activity.class);
                    intent.putExtra("id", event.id);
                    // When a fragment hosts the list, the activity is started through the fragment
                    // instead of the activity.
                    if (fragment != null) {
                        fragment.startActivity(intent);
                    } else {
                        ((FLActivity) mActivity).startActivity(intent);
                    }
                }
            });
        }
    }

    //获取子项
    @Override
    public MSListViewItem matchListItem(Object model, int item_index) {
        if (model instanceof Event.ItemsBean) {
            // Only Event.ItemsBean models get the list_item_event layout; anything else gets null.
            return new MSListViewItem(item_index, mActivity, R.layout.list_item_event, emptyClickListener);

        } else {
            return null;
        }
    }

    //刷新
    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");
        if (firstLoad) {
            if (fragment != null) {
                fragment.showLoadingLayout();
            } else {
                ((FLActivity) mActivity).showLoadingLayout();
            }
            firstLoad = false;
        }
        // A fragment always loads activityList, whatever listType holds.
        if (fragment != null) {
            new Api(callBack, app).activityList(page, mPerpage);
        } else if (listType == 1) {
            new Api(callBack, app).activityList(page, mPerpage);
        } else {
            new Api(callBack, app).myCollection(2, page, mPerpage);
        }
    }
}
