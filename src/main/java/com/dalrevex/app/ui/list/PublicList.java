/*
 * Shows a fixed list of IndexType.PublicBean entries handed to the constructor; asyncData makes no
 * network request. asyncData copies that list into mDataList and always turns paging off, so the
 * list ends after one batch. inGetView binds the name, description and picture of each bean and
 * makes a tap broadcast the chosen bean. matchListItem provides a row item only for beans. The
 * callBack field parses a JSON array of HomeBanner and updates the list in the same way as the
 * other lists in this package.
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
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mslibs.api.CallBack;
import com.mslibs.widget.MSListViewItem;
import com.mslibs.widget.MSPullListView;
import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.HomeBanner;
import com.dalrevex.app.type.IndexType;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PublicList extends MSPullListView {
    private final String logTag = "demo";

    private MainApplication app;
    /**
     * Source of all rows; it is the reference passed to the constructor, and a null value yields
     * an empty list.
     */
    List<IndexType.PublicBean> publicBeans;

    private View.OnClickListener itemClickListener;

    public PublicList(PullToRefreshListView pullToRefreshListView,
                      Activity activity, List<IndexType.PublicBean> publicBeans) {
        super(pullToRefreshListView, 2, activity);

        //初始化应用
        app = ((FLActivity) activity).mApp;

        this.publicBeans = publicBeans;

        // publicBeans is assigned first so it is already set if initStart() leads to asyncData().
        initStart();
    }

    public void refresh() {
        this.refreshStart();
    }

    boolean loadingPending = true;

    @Override
    public void ensureUi() {
        // Set before super.ensureUi(); in callBack it is the threshold for reporting more pages.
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

        // Only beans are bound; other objects in mDataList are left as laid out.
        if (mDataList.get(position) instanceof IndexType.PublicBean) {

            final IndexType.PublicBean publicBean = (IndexType.PublicBean) mDataList.get(position);
            LinearLayout llayoutAll = (LinearLayout) parentView.findViewById(R.id.llayoutAll);

            ImageView imageIcon = (ImageView) parentView.findViewById(R.id.imageIcon);
            TextView textTitle = (TextView) parentView.findViewById(R.id.textTitle);
            TextView textDesc = (TextView) parentView.findViewById(R.id.textDesc);

            textTitle.setText(publicBean.name);
            textDesc.setText(publicBean.desc);
            ImageLoaderUtil.setImage(imageIcon, publicBean.picture, R.mipmap.default_banner_bg);

            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap opens no screen itself. It broadcasts the action
                    // "union.city.PUBLIC_SELECT" with the bean under "publicBean", so the bean
                    // type must be Serializable or Parcelable for putExtra to accept it, and any
                    // receiver registered for that action handles the choice.
                    Intent intent = new Intent("union.city.PUBLIC_SELECT");
                    intent.putExtra("publicBean", publicBean);
                    ((FLActivity) mActivity).sendBroadcast(intent);
                }
            });
        }
    }

    @Override
    public MSListViewItem matchListItem(Object obj, int index) {
        if (obj instanceof IndexType.PublicBean) {
            return new MSListViewItem(index, mActivity, R.layout.list_item_public,
                    itemClickListener);
        } else {
            // Returning null here means only PublicBean objects get a row item.
            return null;
        }
    }

    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");

        // Cases 1 and 2 clear both lists and fall through to case 3, which appends the whole
        // constructor list; case 3 on its own appends the list onto what is already shown.
        switch (actionType) {
            case 1:
            case 2:
                mLVIsList.clear();
                mDataList.clear();
            case 3:
                if (publicBeans != null) {
                    LogUtils.e("PublicBean");
                    mDataList.addAll(publicBeans);
                }
                break;
        }

        // The whole list arrives at once, so paging is turned off and setFinish() ends the pull
        // state straight away.
        setMorePage(false);
        setFinish();
    }

    /********************************************
     * *********接口回调*************************
     ******************************************/
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String content) {
            Gson gson = new Gson();

            // TypeToken keeps the generic type ArrayList<HomeBanner> so Gson can build typed
            // elements; a plain class literal would lose the element type.
            Type typeToken = new TypeToken<ArrayList<HomeBanner>>() {
            }.getType();

            // Stays null on malformed JSON; nothing is then appended and paging is switched off.
            ArrayList<HomeBanner> datas = null;
            try {
                datas = (ArrayList<HomeBanner>) gson.fromJson(content, typeToken);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Same fall-through as in asyncData: 1 and 2 clear the lists, then case 3 appends the
            // parsed banners.
            switch (actionType) {
                case 1:
                case 2:
                    mLVIsList.clear();
                    mDataList.clear();
                case 3:
                    if (datas != null) {
                        mDataList.addAll(datas);
                    }
                    break;
            }

            // With mPerpage 10, a batch of 10 or more allows further pages; fewer or none does
            // not.
            if (datas != null && datas.size() >= mPerpage) {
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
            // On failure both lists are emptied and a retry tip is shown; its button calls
            // refreshStart().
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
