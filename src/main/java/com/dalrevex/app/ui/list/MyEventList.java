/*
 * Lists the user's events as cards in a pull-to-refresh list, loading one page of 10 per request
 * through listCallBack. actionType 1 and 2 replace the rows and 3 appends them, and paging stays
 * on only while a full page comes back. Each card opens EventJoinActivity for its event id.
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
import com.dalrevex.app.type.Event;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.event.EventJoinActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class MyEventList extends MSPullListView {

    private final String logTag = "demo";
    CallBack listCallBack;

    private MainApplication app;
    private View.OnClickListener itemClickListener;
    /**第一次进入该查询*/
    boolean firstLoad = true;


    public MyEventList(PullToRefreshListView layout,
                       Activity theActivity) {
        super(layout, 2, theActivity);
        app = ((FLActivity) theActivity).mApp;
        listCallBack = new CallBack() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                // list stays null on malformed JSON or missing items, which adds nothing and turns
                // paging off.
                List<Event.ItemsBean> list = null;
                try {
                    Event obj = gson.fromJson(jsonStr, Event.class);
                    if (obj != null && obj.items != null){
                        list = obj.items;
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }

                // Cases 1 and 2 fall through into case 3 after clearing, so a reload clears the
                // rows and then appends the new page.
                switch (actionType) {
                    case 1:
                    case 2:
                        mLVIsList.clear();
                        mDataList.clear();
                    case 3:

                        if(list != null){
                            mDataList.addAll(list);
                        }

                        break;
                }
                // Ten items with mPerpage 10 keeps paging on; fewer, or null, stops it.
                if (list != null && list.size() >= mPerpage) {
                    setMorePage(true);
                } else {
                    setMorePage(false);
                }
                setFinish();
                ((FLActivity) mActivity).dismissLoadingLayout();
            }

            @Override
            public void onFailure(String strMsg) {
                Log.e(logTag, "CallBack onFailure");
                mLVIsList.clear();
                mDataList.clear();
                setFinish();
                ((FLActivity) mActivity).dismissLoadingLayout();
                ((FLActivity) mActivity).showTipsLayout("连接失败",strMsg, "重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FLActivity) mActivity).dismissLoadingLayout();
                        refreshStart();
                    }
                });
            }
        };
        initStart();
    }

    public void refresh() {
        refreshStart();
    }

    @Override
    public void ensureUi() {
        // The page size is sent to the server in asyncData and also used as the full-page
        // threshold.
        mPerpage = 10;
        super.ensureUi();
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

    }

    @Override
    public void inGetView(View convertView, final int position) {
        super.inGetView(convertView, position);
        final Object ol = mDataList.get(position);
        if (ol instanceof Event.ItemsBean){
            final Event.ItemsBean item = (Event.ItemsBean) ol;
            LinearLayout llayoutAll = (LinearLayout) convertView.findViewById(R.id.llayoutAll);
            ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
            TextView textTitle = (TextView) convertView.findViewById(R.id.textTitle);
            TextView textEnd = (TextView) convertView.findViewById(R.id.textEnd);
            final CardView cardView = (CardView) convertView.findViewById(R.id.cardView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first card has a top margin; later cards use the previous card's 10dp
            // bottom margin as the gap.
            if(position==0){
                layoutParams.setMargins(Validate.dip2px(mContext,10),Validate.dip2px(mContext,10),Validate.dip2px(mContext,10),Validate.dip2px(mContext,10));

            }else{
                layoutParams.setMargins(Validate.dip2px(mContext,10),0,Validate.dip2px(mContext,10),Validate.dip2px(mContext,10));
            }
            cardView.setLayoutParams(layoutParams);
            textTitle.setText(item.title);
            if(item.isOver ==1){
                textEnd.setText("已过期");
            }else{
                textEnd.setText("截至日期：" + item.end_date);
            }

            // The image spans the screen width minus 20dp at a 16:7 ratio; a 1080px screen at
            // density 3 gives 1020px wide and 1020*7/16 = 446px high with integer division.
            imageIcon.setLayoutParams(new RelativeLayout.LayoutParams(((FLActivity)mActivity).getWidth()- Validate.dip2px(mContext,20),(((FLActivity)mActivity).getWidth()- Validate.dip2px(mContext,20))*7/16));
            ImageLoaderUtil.setImage(imageIcon, item.picture, R.mipmap.default_banner_bg);

            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent detail = new Intent(mContext, EventJoinActivity.class);
                    detail.putExtra("id",item.id);
                    // The type extra is fixed at 1 for every event opened from this list.
                    detail.putExtra("type",1);
                    ((FLActivity) mActivity).startActivity(detail);

                }
            });
        }




    }

    @Override
    public MSListViewItem matchListItem(Object item, int position) {
        if (item instanceof Event.ItemsBean) {
            return new MSListViewItem(position, mActivity, R.layout.list_item_event, itemClickListener);
        }
        // Only event beans are ever added to mDataList, so the null branch is not reached with
        // this data.
        return null;
    }

    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");
        if (firstLoad) {
            ((FLActivity) mActivity).showLoadingLayout();
            firstLoad = false;
        }
        // page comes from the base list, so a reload and a later page use the same request with
        // different page numbers.
        new Api(listCallBack, app).myActivityList(page, mPerpage);

    }
}
