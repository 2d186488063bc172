/*
 * Shows a paged, pull-to-refresh list of news items and opens a detail screen when one is tapped.
 * asyncData requests a page either from the collection endpoint or from the category's news list.
 * listCallBack parses the JSON into News.ItemsBean entries, replaces or extends mDataList, and
 * decides whether another page may exist. matchListItem and inGetView handle only News.ItemsBean
 * entries.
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
import com.dalrevex.app.type.News;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.news.NewsView3Activity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class NewsList extends MSPullListView {

    /**
     * A value of 1 selects the collection request in asyncData; any other value, including the
     * default 0, selects the category news list.
     */
    int listType;

    public NewsList(PullToRefreshListView pullRefreshLv, Activity baseActivity, int categoryId) {
        super(pullRefreshLv, 2, baseActivity);
        app = ((FLActivity) baseActivity).mApp;
        this.categoryId = categoryId;
        this.initStart();
    }

    /**
     * Unlike the three-argument constructor, this one records a flag that every tapped item
     * forwards to the detail screen; with the other constructor sourceFlag stays 0.
     */
    public NewsList(PullToRefreshListView pullRefreshLv, Activity baseActivity, int categoryId, int flag) {
        super(pullRefreshLv, 2, baseActivity);
        app = ((FLActivity) baseActivity).mApp;
        this.sourceFlag = flag;
        this.categoryId = categoryId;
        this.initStart();
    }

    private final String logTag = "demo";
    private MainApplication app;

    int sourceFlag;
    /*
   分类id
    */
    int categoryId;


    /**
     * 是否需要弹出等待框
     */
    boolean loadingShown = true;

    /*
  刷新列表
   */
    public void refresh() {
        this.refreshStart();
    }


    private View.OnClickListener noOpClickListener;

    @Override
    public void ensureUi() {
        // Ten items per request; listCallBack also uses this as the threshold for marking another
        // page as available.
        mPerpage = 10;
        super.ensureUi();
        noOpClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    @Override
    public void inGetView(View view, int position) {  //快捷返回视图找控件
        super.inGetView(view, position);

        // Entries that are not News.ItemsBean get no binding, matching matchListItem, which builds
        // no row for them.
        if (mDataList.get(position) instanceof News.ItemsBean) {

            final News.ItemsBean item = (News.ItemsBean) mDataList.get(position);

            TextView title = (TextView) view.findViewById(R.id.textTitle);
            TextView creadTime = (TextView) view.findViewById(R.id.textTime);
            TextView textNum = (TextView) view.findViewById(R.id.textNum);
            ImageView imageIcon = (ImageView) view.findViewById(R.id.imageIcon);

            LinearLayout llayoutAll = (LinearLayout) view.findViewById(R.id.llayoutAll);
            ImageLoaderUtil.setImage(imageIcon, item.picture, R.mipmap.default_banner_bg);
            title.setText(item.title);
            creadTime.setText(item.created_at);
            textNum.setText(item.post_num + "跟帖");
            // The tap is taken by the row's inner layout, since the row itself carries the no-op
            // listener; it opens NewsView3Activity with the item id and sourceFlag.
            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, NewsView3Activity.class);
                    intent.putExtra("id", item.id);
                    intent.putExtra("flag", sourceFlag);
                    ((FLActivity) mActivity).startActivity(intent);

                }
            });
        }


    }

    @Override        //构建视图
    public MSListViewItem matchListItem(Object obj, int position) {


        if (obj instanceof News.ItemsBean) {
            return new MSListViewItem(position, mActivity, R.layout.list_item_news, noOpClickListener);
        } else {
            // listCallBack adds only News.ItemsBean entries, so this branch is not reached by data
            // from that callback.
            return null;
        }
    }

    /**
     * 网络数据
     */
    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");
        // Only the first request shows the loading layout; the flag is cleared right after.
        if (loadingShown) {
            ((FLActivity) mActivity).showLoadingLayout();
            loadingShown = false;
        }


        if (listType == 1) {
            new Api(listCallBack, app).myCollection(1, page, mPerpage);
        } else {
            new Api(listCallBack, app).newsList(categoryId, page, mPerpage);
        }


    }


    /*
    网络回调
     */
    CallBack listCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {

            List<News.ItemsBean> data = null;
            Gson gsonBuilder = new Gson();
            try {
                News myCollectionList = gsonBuilder.fromJson(result, News.class);
                if (myCollectionList != null && myCollectionList.items != null) {
                    data = myCollectionList.items;
                }


            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Cases 1 and 2 clear both lists and fall through to 3, which appends the page; a null
            // page leaves a cleared list empty.
            switch (actionType) {
                case 1:
                case 2:
                    mLVIsList.clear();
                    mDataList.clear();
                case 3:
                    if (data != null) {
                        mDataList.addAll(data);
                    }
                    break;
                default:
                    break;
            }
            // Example: 10 items with mPerpage 10 allow another page; 4 items, or a response that
            // failed to parse, stop paging.
            if (data != null && data.size() >= mPerpage) {
                setMorePage(true);
            } else {
                setMorePage(false);
            }

            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
        }

        @Override
        public void onFailure(String result) {
            Log.e(logTag, "CallBack onFailure");
            // On failure the list is emptied, and the retry button in the tips layout calls
            // refreshStart to load again.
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
}
