/*
 * Shows one event photo as a header row followed by its paged comments, in a pull-to-refresh list.
 * Each load first fetches the photo detail into picView, and only then requests a page of
 * comments, so the header always has data before the rows are rebuilt. mDataList holds the string
 * marker "title" for the header followed by comment beans, and matchListItem and inGetView pick a
 * layout and binding by that item type. After a post, submitCallBack shows the server's message,
 * re-fetches the detail through refreshCallBack and then reloads the list.
 */
package com.dalrevex.app.ui.list;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.mslibs.api.CallBack;
import com.mslibs.widget.MSListViewItem;
import com.mslibs.widget.MSPullListView;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.EventPicView;
import com.dalrevex.app.type.EventPicViewComment;
import com.dalrevex.app.type.HomeBanner;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.event.EventPicViewActivity;
import com.dalrevex.app.utils.AsyncImageUtils;
import com.dalrevex.app.widget.BannerLayout;
import com.dalrevex.app.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class EventViewList extends MSPullListView {
    private final String logTag = "demo";
    /**
     * submitCallBack is not used in this class; the activity holding this list can pass it to its
     * own submit request.
     */
    CallBack detailCallBack, commentCallBack, submitCallBack, refreshCallBack;

    private MainApplication app;
    private View.OnClickListener itemClickListener;
    /**
     * Last parsed photo detail; the detail and refresh callbacks write it and the header row reads
     * it.
     */
    EventPicView picView;
    EventPicViewActivity picViewActivity;
    /**第一次进入该查询*/
    boolean firstLoad = true;

    int eventId;



    public EventViewList(PullToRefreshListView layout,
                         EventPicViewActivity theActivity,
                         int id) {
        // initStart() runs at the end of the constructor, after every callback is assigned, so no
        // load can start with a null callback.
        super(layout, 2, theActivity);
        app = theActivity.mApp;
        picViewActivity = theActivity;
        eventId = id;
        detailCallBack = new CallBack() {
            @Override
            public void onSuccess(final String jsonStr) {
                Gson gson = new Gson();
                try {
                    // A parse error lands in the catch below, so the comment request is skipped
                    // for that load.
                    picView = gson.fromJson(jsonStr,EventPicView.class);
                    // page and mPerpage come from the base list, so the comment page matches the
                    // page the list is loading.
                    new Api(commentCallBack, app).photoCommentList(eventId, page, mPerpage);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
                // On failure the rows are cleared, and the retry button restarts loading from page
                // one.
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

        commentCallBack = new CallBack() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                // list stays null if the JSON is malformed or has no items; the null checks below
                // then add nothing and turn paging off.
                List<EventPicViewComment.ItemsBean> list = null;
                try {
                    EventPicViewComment obj = gson.fromJson(jsonStr, EventPicViewComment.class);
                    if (obj != null && obj.items != null){
                        list = obj.items;
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }

                // Cases 1 and 2 have no break, so they clear the rows and then fall into case 3,
                // which appends.
                switch (actionType) {
                    case 1:
                    case 2:
                        mLVIsList.clear();
                        mDataList.clear();
                    case 3:

                        // The contains check keeps a single header when later pages are appended
                        // without clearing.
                        if(!mDataList.contains("title")){
                            mDataList.add("title");
                        }
                        if(list != null){
                            mDataList.addAll(list);
                        }

                        break;
                }
                // A full page means more may follow: 10 items with mPerpage 10 turns paging on,
                // while 7 items or null turns it off.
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
                ((FLActivity) mActivity).showTipsLayout("连接失败", "请检查您的网络是否可用", "重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FLActivity) mActivity).dismissLoadingLayout();
                        refreshStart();
                    }
                });
            }
        };

        submitCallBack = new CallBack() {
            @Override
            public void onSuccess(final String jsonStr) {

                Gson gson = new Gson();
                try {
                    MsgType msgType = gson.fromJson(jsonStr,MsgType.class);
                    if (msgType != null && msgType.message != null){
                        showMessage(msgType.message);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // After the message is shown, the detail is fetched again so the header counts are
                // current; refreshCallBack then reloads the comments.
                new Api(refreshCallBack, app).photoDetail(eventId);
            }
            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
                ((FLActivity) mActivity).dismissLoadingLayout();
            }
        };

        refreshCallBack = new CallBack() {
            @Override
            public void onSuccess(final String jsonStr) {
                Gson gson = new Gson();
                try {
                    // refreshCallBack has no onFailure override, so a failed re-fetch leaves the
                    // list as it was.
                    picView = gson.fromJson(jsonStr,EventPicView.class);
                    refresh();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        };

        initStart();
    }

    public void refresh() {
        refreshStart();
    }

    @Override
    public void ensureUi() {
        // This page size is also the threshold the callbacks use to decide if more pages exist.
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
        // Comment beans fill only nick and text; any other item, which here is the "title" marker,
        // gets the header binding.
        if (ol instanceof EventPicViewComment.ItemsBean){
            EventPicViewComment.ItemsBean item = (EventPicViewComment.ItemsBean) ol;
            TextView textNick = (TextView) convertView.findViewById(R.id.textNick);
            TextView textContent = (TextView) convertView.findViewById(R.id.textContent);
            textNick.setText(item.nick +"：");
            textContent.setText(item.comment);
        }else{
            final RoundAngleImageView imageUser = (RoundAngleImageView) convertView.findViewById(R.id.imageUser);
            TextView textNick = (TextView) convertView.findViewById(R.id.textNick);
            TextView textTime = (TextView) convertView.findViewById(R.id.textTime);
            TextView textContent = (TextView) convertView.findViewById(R.id.textContent);
            TextView textNum = (TextView) convertView.findViewById(R.id.textNum);
            TextView textCommentNum = (TextView) convertView.findViewById(R.id.textCommentNum);
            BannerLayout bannerHome = (BannerLayout) convertView.findViewById(R.id.bannerHome);
            ImageView iamgeComment = (ImageView) convertView.findViewById(R.id.iamgeComment);
            Button btnLike = (Button) convertView.findViewById(R.id.btnLike);
            // If the detail has not arrived, the header views keep whatever the layout or a reused
            // view already shows.
            if (picView != null){
                textNick.setText(picView.nick);
                textCommentNum.setText("所有" + picView.comment_num+"条评论");
                textTime.setText(picView.created_at);
                textContent.setText(picView.title);
                btnLike.setSelected(picView.is_liked == 1);
                textNum.setText(picView.like_num);
                if (picView.is_liked == 1){
                }

                bannerHome.update(mActivity);

                ArrayList<HomeBanner> bannerList = new ArrayList<>();
                if (picView.pics != null){
                    // The pics field is a comma-separated list, so "a.jpg,b.jpg" gives two banner
                    // pages.
                    String bannerPic[] = picView.pics.split(",");
                    for (int z=0; z<bannerPic.length; z++){
                        HomeBanner homeBanner = new HomeBanner(bannerPic[z]);
                        bannerList.add(homeBanner);
                    }
                    bannerHome.refresh(bannerList, 2);
                }
                if (!TextUtils.isEmpty(picView.avatar)){
                    final float density = ((FLActivity)mActivity).getMetricsDensity();
                    AsyncImageUtils.loadUrlDrawable(mContext,picView.avatar, new UrlImageViewCallback() {


                        @Override
                        public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            if (loadedBitmap != null) {
                                // The corner radius is 40dp in pixels, so a density of 2 gives
                                // 80px.
                                imageUser.setxRadius(40f * density);
                                imageUser.setyRadius(40f * density);
                                imageUser.setImageBitmap(loadedBitmap);
                            }
                        }
                    });
                }else{
                    imageUser.setImageResource(R.mipmap.default_user);
                }

            }

            iamgeComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A null token opens the base dialog. STATUS "2" shows the disabled message,
                    // STATUS "1" opens commenting, completed "1" shows the pending-review message,
                    // and anything else opens the info dialog.
                    if (app.getPreference("local.union.token") != null) {

                        if (app.getPreference("local.union.STATUS") !=null && app.getPreference("local.union.STATUS").equals("2")) {
                            showMessage("你已被禁用，如需解禁联系主席");
                        } else if (app.getPreference("local.union.STATUS") !=null &&app.getPreference("local.union.STATUS").equals("1")) {
                            picViewActivity.comment();
                        }else if (app.getPreference("local.union.completed") != null && app.getPreference("local.union.completed").equals("1")){
                            showMessage("信息已提交，请等待审核");
                        } else {
                            ((FLActivity) mActivity).showInfoDialog();
                        }

                    } else {
                        ((FLActivity) mActivity).showDialog();
                    }


                }
            });

        }




    }

    @Override
    public MSListViewItem matchListItem(Object item, int position) {
        // Comment beans get the comment layout; everything else, here only the "title" marker,
        // gets the header layout.
        if (item instanceof EventPicViewComment.ItemsBean) {
            return new MSListViewItem(position, mActivity, R.layout.list_item_event_pic_comment, itemClickListener);

        } else {
            return new MSListViewItem(position, mActivity, R.layout.list_item_event_pic_title, itemClickListener);
        }
    }

    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");
        // The loading overlay appears only on the first load; later pulls rely on the list's own
        // refresh indicator.
        if (firstLoad) {
            ((FLActivity) mActivity).showLoadingLayout();
            firstLoad = false;
        }
        // Every load, including later pages, starts by re-fetching the detail, and its callback
        // then requests the comments.
        new Api(detailCallBack, app).photoDetail(eventId);

    }
}
