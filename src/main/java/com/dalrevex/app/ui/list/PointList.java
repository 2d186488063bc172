/*
 * Shows a paged points history with a summary header row on top. asyncData requests a page of
 * scoreBalance entries through Api, with callBack as the receiver. callBack parses the JSON into
 * Point.ItemsBean objects and puts them into mDataList after a "title" marker string.
 * matchListItem picks the header layout for the marker and the entry layout for beans, and
 * inGetView fills each row, taking the header's figures from the UserResponse passed to the
 * constructor. The loadingPending flag makes the loading layout appear only on the first request.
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
import com.dalrevex.app.type.Point;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.ui.MainApplication;

import java.util.List;

public class PointList extends MSPullListView {
    private final String logTag = "demo";

    private MainApplication app;
    private View.OnClickListener itemClickListener;

    /**
     * Supplies the balance, yearly and total figures for the header row; when it is null the
     * header keeps its layout's own text.
     */
    UserResponse userResponse;

    public PointList(PullToRefreshListView pullToRefreshListView,
                     Activity activity, UserResponse userResponse) {
        super(pullToRefreshListView, 2, activity);

        //初始化应用
        app = ((FLActivity) activity).mApp;

        this.userResponse = userResponse;

        // The fields above are assigned first so they are already set if initStart() leads to
        // asyncData().
        initStart();
    }

    public void refresh() {
        this.refreshStart();
    }

    /**
     * True until the first asyncData call; after that this class no longer shows the loading
     * layout, though both callbacks still dismiss it.
     */
    boolean loadingPending = true;

    @Override
    public void ensureUi() {
        // Set before super.ensureUi() so the page size is in place from the start; callBack also
        // compares the returned count against it to decide whether more pages exist.
        mPerpage = 10;
        super.ensureUi();

        itemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        };

    }

    @Override
    public void inGetView(View parentView, int position) {
        super.inGetView(parentView, position);

        // Rows are either Point.ItemsBean entries or the "title" marker; anything that is not a
        // bean is treated as the header.
        if (mDataList.get(position) instanceof Point.ItemsBean) {
            Point.ItemsBean itemsBean = (Point.ItemsBean) mDataList.get(position);

            TextView textTitle = (TextView) parentView.findViewById(R.id.textTitle);
            TextView textType = (TextView) parentView.findViewById(R.id.textType);
            TextView textTime = (TextView) parentView.findViewById(R.id.textTime);
            TextView textBalance = (TextView) parentView.findViewById(R.id.textBalance);


            textTitle.setText(itemsBean.title);
            textBalance.setText(itemsBean.add_score);
            textTime.setText(itemsBean.created_at);
            textType.setText(itemsBean.left_score);
        } else {
            TextView textBalance = (TextView) parentView.findViewById(R.id.textBalance);
            TextView textYear = (TextView) parentView.findViewById(R.id.textYear);
            TextView textCumulative = (TextView) parentView.findViewById(R.id.textCumulative);

            if (userResponse != null) {
                // The three labels mean points balance, total for this year and historical total,
                // each followed by the value from userResponse.
                textBalance.setText("积分余额：" + userResponse.left_score);
                textYear.setText("本年度累计：" + userResponse.annual_score);
                textCumulative.setText("历史累计：" + userResponse.total_score);
            }
        }
    }

    @Override
    public MSListViewItem matchListItem(Object obj, int index) {
        // Must agree with inGetView: beans get the entry layout, and every other object, i.e. the
        // "title" marker, gets the header layout.
        if (obj instanceof Point.ItemsBean) {
            return new MSListViewItem(index, mActivity, R.layout.list_item_point,
                    itemClickListener);
        } else {
            return new MSListViewItem(index, mActivity, R.layout.list_item_point_title,
                    itemClickListener);
        }
    }

    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");

        if (loadingPending) {
            ((FLActivity) mActivity).showLoadingLayout();
            loadingPending = false;
        }

        // page and mPerpage come from the base class; with mPerpage 10, each request asks for ten
        // entries.
        new Api(callBack, app).scoreBalance(page, mPerpage);
    }

    /********************************************
     * *********接口回调*************************
     ******************************************/
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String content) {
            Gson gson = new Gson();

            // Stays null when the body is not valid JSON, parses to null or has no items; the list
            // then gets only the header.
            List<Point.ItemsBean> itemsBeens = null;
            try {
                Point point = gson.fromJson(content, Point.class);
                if (point != null && point.items != null) {
                    itemsBeens = point.items;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Cases 1 and 2 fall through into case 3, so they clear both lists and then rebuild;
            // case 3 only appends; other actionType values leave the data untouched.
            switch (actionType) {
                case 1:
                case 2:
                    mLVIsList.clear();
                    mDataList.clear();
                case 3:
                    // contains() compares by equals, so appending a later page never adds a second
                    // header; after a clear the marker goes in first, at index 0.
                    if (!mDataList.contains("title")) {
                        mDataList.add("title");
                    }

                    if (itemsBeens != null) {
                        mDataList.addAll(itemsBeens);
                    }
                    break;
            }

            // A full page signals that more may follow: 10 items with mPerpage 10 enables more
            // pages, while 7 items or a failed parse disables them.
            if (itemsBeens != null && itemsBeens.size() >= mPerpage) {
                setMorePage(true);
            } else {
                setMorePage(false);
            }

            setFinish();

            ((FLActivity) mActivity).dismissLoadingLayout();
        }

        @Override
        public void onFailure(String content) {

            Log.e(logTag, "CallBack onFailure");
            // Failure empties the list, ends the pull state and shows a tip whose texts mean
            // connection failed, check the network, and retry.
            mLVIsList.clear();
            mDataList.clear();
            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
            ((FLActivity) mActivity).showTipsLayout("连接失败", "请检查您的网络是否可用", "重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FLActivity) mActivity).dismissLoadingLayout();
                    // The retry button reruns the load through refreshStart().
                    refreshStart();
                }
            });
        }
    };
}
