/*
 * Shows event pictures three to a row with pull-to-refresh paging, 21 pictures per request.
 * asyncData fetches from Api.myPhotos when listType is 1, or from Api.photoList for eventId
 * otherwise. callBack parses the reply into EventPic items, cuts them into rows of up to three,
 * and stores each row as a List in mDataList. matchListItem gives each List row the
 * list_item_event_pic layout, and inGetView fills one to three square cells sized from the screen
 * width read in the constructor. An empty first page makes the owning PicsActivity show its empty
 * state, and a non-empty result hides it. Tapping a picture opens EventPicViewActivity with that
 * picture's id.
 */
package com.dalrevex.app.ui.list;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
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
import com.dalrevex.app.type.EventPic;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.event.EventPicViewActivity;
import com.dalrevex.app.ui.event.PicsActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class EventPicList extends MSPullListView {
    private final String logTag = "demo";
    private MainApplication app;
    private View.OnClickListener emptyClickListener;
    //监听
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(final String result) {
            Gson gson = new Gson();
            // Stays null when parsing fails or the reply has no items; then neither showEmpty nor
            // disEmpty is called.
            List<EventPic.ItemsBean> modelList = null;
            try {
                EventPic entities = gson.fromJson(result, EventPic.class);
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
                        // Only an empty first page shows the empty state. An empty later page
                        // takes the else branch, which hides it and adds no rows, since the loop
                        // below doesn't run.
                        if (page == 1 && modelList.size() == 0) {
                            picsActivity.showEmpty();
                        } else {
                            picsActivity.disEmpty();

                            // group the pictures into rows of three
                            List<List<EventPic.ItemsBean>> newModelList = new ArrayList<>();
                            // i moves in steps of 3. For 7 pictures the loop adds [0,3) and [3,6);
                            // at i=6, 9 > 7, so it adds [6,7) and stops, giving rows of 3, 3 and
                            // 1. For 6 pictures it ends at i=6 with two full rows.
                            for (int i = 0; i < modelList.size(); ) {
                                if (i + 3 > modelList.size()) {
                                    // subList returns views backed by modelList, so the rows kept
                                    // in mDataList read from that list and it must not be changed
                                    // structurally afterwards.
                                    newModelList.add(modelList.subList(i, modelList.size()));
                                    break;
                                } else {
                                    newModelList.add(modelList.subList(i, i+3));
                                }
                                i += 3;
                            }
                            mDataList.addAll(newModelList);
                        }
                    }
                    break;
            }
            // The test counts pictures, not rows. 21 pictures, which make 7 rows, allow another
            // page; 20 end paging.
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
            // Clearing both lists on failure leaves no rows from an earlier page showing with the
            // retry tips.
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
    /**
     * Filled once in the constructor; inGetView sizes every picture cell from its widthPixels.
     */
    DisplayMetrics metrics;
    /**
     * listType 1 calls myPhotos without eventId; any other value calls photoList with eventId.
     */
    int eventId, listType;
    boolean firstLoad = true;
    /**
     * Receives showEmpty and disEmpty from onSuccess, so it must be non-null whenever a parsed
     * reply arrives.
     */
    PicsActivity picsActivity;

    public EventPicList(PullToRefreshListView listView, Activity activity, int eventId, int listType, PicsActivity picsActivity) {
        super(listView, 2, activity);
        //实例化全局
        app = ((FLActivity) activity).mApp;
        metrics = new DisplayMetrics();
        // Metrics are read before initStart, so they are filled before inGetView uses them.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.eventId = eventId;
        this.picsActivity = picsActivity;
        this.listType = listType;
        // Runs last, after app, eventId, listType and picsActivity, which asyncData and onSuccess
        // read, are assigned.
        initStart();
    }

    public void refresh() {
        refreshStart();
    }

    //初始化UI
    @Override
    public void ensureUi() {
        // 21 is seven full rows of three, so a full page never ends in a partial row.
        mPerpage = 21;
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
        // Each mDataList entry is one row list built in onSuccess, not a single picture.
        if (mDataList.get(item_index) instanceof List) {
            // final so the click listeners below can read the row. Each bind replaces the
            // listeners left on a recycled view.
            final List<EventPic.ItemsBean> row = (List<EventPic.ItemsBean>) mDataList.get(item_index);
            RelativeLayout image3Layout = (RelativeLayout) item_view.findViewById(R.id.rlayoutImage3);
            ImageView image3 = (ImageView) item_view.findViewById(R.id.image3);
            TextView content3 = (TextView) item_view.findViewById(R.id.textContent3);

            RelativeLayout image2Layout = (RelativeLayout) item_view.findViewById(R.id.rlayoutImage2);
            ImageView image2 = (ImageView) item_view.findViewById(R.id.image2);
            TextView content2 = (TextView) item_view.findViewById(R.id.textContent2);

            RelativeLayout image1Layout = (RelativeLayout) item_view.findViewById(R.id.rlayoutImage1);
            ImageView image1 = (ImageView) item_view.findViewById(R.id.image1);
            TextView content1 = (TextView) item_view.findViewById(R.id.textContent1);

            // Each cell is widthPixels * 100 / 320 on each side; for example, 1080 * 100 / 320
            // gives 337 after integer division. One params object with weight 1 is shared by all
            // three cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(metrics.widthPixels * 100 / 320, metrics.widthPixels * 100 / 320);
            params.weight = 1;
            image1Layout.setLayoutParams(params);
            image2Layout.setLayoutParams(params);
            image3Layout.setLayoutParams(params);


            image2Layout.setVisibility(View.VISIBLE);
            image3Layout.setVisibility(View.VISIBLE);
            // row.size() is 1, 2 or 3, from how onSuccess cuts the list. Each case fills that many
            // cells from the left.
            switch (row.size()) {
                case 1:
                    ImageLoaderUtil.setImage(image1, row.get(0).picture, R.mipmap.default_banner_bg);
                    content1.setText(row.get(0).title);
                    image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, EventPicViewActivity.class);
                            intent.putExtra("id", row.get(0).id);
                            mActivity.startActivity(intent);
                        }
                    });

                    // Views are recycled, so slots hidden here are made visible again before the
                    // switch when a full row reuses the view.
                    image2Layout.setVisibility(View.INVISIBLE);
                    image3Layout.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    ImageLoaderUtil.setImage(image1, row.get(0).picture, R.mipmap.default_banner_bg);
                    content1.setText(row.get(0).title);
                    image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, EventPicViewActivity.class);
                            intent.putExtra("id", row.get(0).id);
                            mActivity.startActivity(intent);
                        }
                    });
                    ImageLoaderUtil.setImage(image2, row.get(1).picture, R.mipmap.default_banner_bg);
                    content2.setText(row.get(1).title);
                    image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, EventPicViewActivity.class);
                            intent.putExtra("id", row.get(1).id);
                            mActivity.startActivity(intent);
                        }
                    });
                    // INVISIBLE rather than GONE keeps the third cell's space, so the two pictures
                    // keep the size and place they have in a full row.
                    image3Layout.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    ImageLoaderUtil.setImage(image1, row.get(0).picture, R.mipmap.default_banner_bg);
                    content1.setText(row.get(0).title);
                    image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, EventPicViewActivity.class);
                            intent.putExtra("id", row.get(0).id);
                            mActivity.startActivity(intent);
                        }
                    });
                    ImageLoaderUtil.setImage(image2, row.get(1).picture, R.mipmap.default_banner_bg);
                    content2.setText(row.get(1).title);
                    image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, EventPicViewActivity.class);
                            intent.putExtra("id", row.get(1).id);
                            mActivity.startActivity(intent);
                        }
                    });
                    ImageLoaderUtil.setImage(image3, row.get(2).picture, R.mipmap.default_banner_bg);
                    content3.setText(row.get(2).title);
                    image3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, EventPicViewActivity.class);
                            intent.putExtra("id", row.get(2).id);
                            mActivity.startActivity(intent);
                        }
                    });
                    break;
            }
        }
    }

    //获取子项
    @Override
    public MSListViewItem matchListItem(Object model, int item_index) {
        // Rows are matched only by being a List, so every entry onSuccess adds gets the three-cell
        // layout.
        if (model instanceof List) {
            return new MSListViewItem(item_index, mActivity, R.layout.list_item_event_pic, emptyClickListener);

        } else {
            return null;
        }
    }

    //刷新
    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");
        // Only the first request shows the loading layout; each success or failure dismisses it.
        if (firstLoad) {
            ((FLActivity) mActivity).showLoadingLayout();
            firstLoad = false;
        }
        if (listType == 1) {
            new Api(callBack, app).myPhotos(page, mPerpage);
        } else {
            new Api(callBack, app).photoList(eventId, page, mPerpage);
        }
    }
}
