/*
 * Shows a paged list of questionnaires of one type, fetched through Api.questionnaire. asyncData
 * sends the type, page and page size, with callBack as the receiver. callBack parses the reply
 * into Question.ItemsBean objects, rebuilds or extends mDataList, and decides whether another page
 * exists. inGetView binds the title, time and picture of each bean and makes a tap open
 * WebviewActivity on the item's link. The loading layout is shown on the first request only and
 * hidden by either callback.
 */
package com.dalrevex.app.ui.list;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalrevex.app.type.Question;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.WebviewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class QuesList extends MSPullListView {
    private final String logTag = "demo";

    private MainApplication app;
    /**
     * Fixed for the life of the list; every request sends it as the first argument of
     * questionnaire().
     */
    int questionType;

    private View.OnClickListener itemClickListener;


    public QuesList(PullToRefreshListView pullToRefreshListView,
                    Activity activity, int questionType) {
        super(pullToRefreshListView, 2, activity);

        //初始化应用
        app = ((FLActivity) activity).mApp;

        this.questionType = questionType;

        // questionType must be set before initStart() so it is in place if that call leads to
        // asyncData().
        initStart();
    }

    public void refresh() {
        this.refreshStart();
    }

    boolean loadingPending = true;

    @Override
    public void ensureUi() {
        // Page size for each request, and the threshold callBack uses to report more pages.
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

        // Only question beans are bound; matchListItem gives no item for other objects.
        if (mDataList.get(position) instanceof Question.ItemsBean) {
            final Question.ItemsBean itemsBean = (Question.ItemsBean) mDataList.get(position);
            LinearLayout llayoutAll = (LinearLayout) parentView.findViewById(R.id.llayoutAll);
            ImageView imageIcon = (ImageView) parentView.findViewById(R.id.imageIcon);
            TextView textTitle = (TextView) parentView.findViewById(R.id.textTitle);
            TextView textTime = (TextView) parentView.findViewById(R.id.textTime);

            textTitle.setText(itemsBean.title);
            textTime.setText(itemsBean.created_at);
            ImageLoaderUtil.setImage(imageIcon, itemsBean.picture, R.mipmap.default_banner_bg);

            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row opens WebviewActivity with the bean's link under the "url"
                    // extra; itemsBean is final so the listener can capture it.
                    Intent intent = new Intent(mContext, WebviewActivity.class);
                    intent.putExtra("url", itemsBean.link);
                    mActivity.startActivity(intent);
                }
            });

        }
    }

    @Override
    public MSListViewItem matchListItem(Object obj, int index) {
        if (obj instanceof Question.ItemsBean) {
            return new MSListViewItem(index, mActivity, R.layout.list_item_question,
                    itemClickListener);
        } else {
            return null;
        }
    }

    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");

        // Only the first asyncData call shows the loading layout; later pages and refreshes load
        // without it.
        if (loadingPending) {
            ((FLActivity) mActivity).showLoadingLayout();
            loadingPending = false;
        }

        // page comes from the base class; with mPerpage 10, each request asks for up to ten
        // questionnaires.
        new Api(callBack, app).questionnaire(questionType, page, mPerpage);
    }

    /********************************************
     * *********接口回调*************************
     ******************************************/
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String content) {
            Gson gson = new Gson();

            // Null when the body fails to parse or holds no items.
            List<Question.ItemsBean> itemsBeens = null;
            try {
                Question question = gson.fromJson(content, Question.class);
                if (question != null && question.items != null) {
                    itemsBeens = question.items;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Cases 1 and 2 clear both lists and fall through to case 3, which appends; case 3 on
            // its own only appends; other values change nothing.
            switch (actionType) {
                case 1:
                case 2:
                    mLVIsList.clear();
                    mDataList.clear();
                case 3:
                    if (itemsBeens != null) {
                        mDataList.addAll(itemsBeens);
                    }
                    break;
            }

            // Example: 10 beans with mPerpage 10 enable another page; 4 beans or a null list
            // disable it.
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
            // A failure drops all rows before showing the connection-failed tip, whose retry
            // button reruns refreshStart().
            mLVIsList.clear();
            mDataList.clear();
            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
            ((FLActivity) mActivity).showTipsLayout("连接失败", "请检查您的网络是否可用", "重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FLActivity) mActivity).dismissLoadingLayout();
                    refreshStart();
                }
            });
        }
    };
}
