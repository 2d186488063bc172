/*
 * Shows system messages as list rows. matchListItem creates each row and binds its title and
 * content through MSListViewParam, and inGetView adds the creation time and shows the divider line
 * only on the first row. callBack parses a SysListType reply, rebuilds or extends mDataList, and
 * sets paging from the batch size. asyncData here only shows the loading layout, and only once. On
 * failure callBack shows the reply text and leaves the current rows in place.
 */
package com.dalrevex.app.ui.list;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mslibs.api.CallBack;
import com.mslibs.widget.MSListViewItem;
import com.mslibs.widget.MSListViewParam;
import com.mslibs.widget.MSPullListView;
import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.SysListType;
import com.dalrevex.app.ui.MainApplication;

import java.util.ArrayList;

public class SystemMsgList extends MSPullListView {
    private final String tag = "SystemMsgList";
    private MainApplication app;

    boolean hasMorePages = false;
    String pendingMessage = null;

    private View.OnClickListener itemClickListener;

    public SystemMsgList(PullToRefreshListView pullToRefreshListView,
                         Activity activity) {
        super(pullToRefreshListView, 2, activity);

        //初始化应用
        app = ((FLActivity) activity).mApp;

        initStart();
    }

    public void refresh() {
        this.refreshStart();
    }

    /**
     * Cleared by the first asyncData call, so the loading layout appears only once.
     */
    boolean loadingPending = true;

    @Override
    public void ensureUi() {
        // Set before super.ensureUi(); callBack compares each batch size with it to decide whether
        // more pages exist.
        mPerpage = 10;
        super.ensureUi();

        itemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold an Integer for this cast to succeed.
                int position = (Integer) v.getTag();
            }
        };

    }

    @Override
    public void inGetView(View parentView, int position) {
        super.inGetView(parentView, position);

        if (mDataList.get(position) instanceof SysListType.SysType) {
            SysListType.SysType itemsType = (SysListType.SysType) mDataList.get(position);

            View vline = parentView.findViewById(R.id.vline);//头部线条

            // Only the row at position 0 shows the top line; every other row hides it with GONE.
            if (position == 0) {
                vline.setVisibility(View.VISIBLE);
            } else {
                vline.setVisibility(View.GONE);
            }

            TextView timeText = (TextView) parentView.findViewById(R.id.textTime);
            timeText.setText(itemsType.created_at);//添加时间
        }
    }


    @Override
    public MSListViewItem matchListItem(Object obj, int index) {
        // Objects that are not SysType are given a null item.
        MSListViewItem item = null;


        if (obj instanceof SysListType.SysType) {

            SysListType.SysType itemsType = (SysListType.SysType) obj;

            item = new MSListViewItem(index, mActivity, R.layout.list_item_msg, itemClickListener);

            String title = itemsType.title;
            // Title and content are bound here when the item is created; only the time is set
            // later, in inGetView.
            item.add(new MSListViewParam(R.id.textname, title, true));
            item.add(new MSListViewParam(R.id.textDesc, itemsType.content,true));

        }

        return item;
    }

    @Override
    public void asyncData() {
        if (loadingPending) {
            ((FLActivity) mActivity).showLoadingLayout();
            loadingPending = false;
        }
    }

    /********************************************
     * *********接口回调*************************
     ******************************************/
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String content) {
            Gson gson = new Gson();
            ArrayList<SysListType.SysType> datas = null;
            try {
                SysListType parsed = gson.fromJson(content, SysListType.class);
                // A null parse result leaves datas null, so nothing is appended and paging stops.
                datas = parsed != null ? parsed.items : null;
                // Prints the number of parsed items, or 0 when nothing was parsed.
                System.out.println(datas != null ? datas.size() : 0);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Cases 1 and 2 clear both lists and fall through to case 3's append; case 3 on its
            // own appends.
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

            // Example: 10 messages with mPerpage 10 enable another page; fewer or none disable it.
            if (datas != null && datas.size() >= mPerpage) {
                setMorePage(true);

                hasMorePages = false;
            } else {
                setMorePage(false);
            }

            setFinish();

            ((FLActivity) mActivity).dismissLoadingLayout();
        }

        @Override
        public void onFailure(String content) {
            // Failure keeps the current rows and only shows content as a message before the
            // loading layout is hidden.
            showMessage(content);

            ((FLActivity) mActivity).dismissLoadingLayout();
        }
    };
}
