/*
 * Shows one comment together with its replies as a paged pull-to-refresh list. Each asyncData call
 * first requests the comment's detail by commentId. detailCallBack stores it in detail and only
 * then requests replies for photoId. listCallBack places the marker string "title" at the head of
 * mDataList and the parsed CommentView.ItemsBean replies after it. matchListItem and inGetView
 * treat the marker as the header row, which is filled from detail, and every other entry as a
 * reply row.
 */
package com.dalrevex.app.ui.list;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalrevex.app.type.CommentDetail;
import com.dalrevex.app.type.CommentView;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.utils.AsyncImageUtils;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.widget.RoundAngleImageView;

import java.util.List;

public class CommentViewList extends MSPullListView {
    private final String logTag = "demo";

    private MainApplication app;

    boolean firstLoad = true;
    int commentId;
    int photoId;

    public CommentViewList(PullToRefreshListView vg, Activity context, int commentId, int photoId) {
        super(vg, 2, context);

        // The context must be an FLActivity, because its mApp is read here.
        app = ((FLActivity) context).mApp;
        this.photoId = photoId;
        this.commentId = commentId;
        initStart();
    }

    public void refresh() {
        refreshStart();
    }

    private View.OnClickListener itemClickListener;

    @Override
    public void ensureUi() {
        // The page size of 10 is set before super.ensureUi and is used both in the reply request
        // and for the more-pages test.
        mPerpage = 10;
        super.ensureUi();

        itemClickListener = new View.OnClickListener() {
            public void onClick(View view) {
            }
        };
    }

    @Override
    public void inGetView(View convertView, int position) {
        super.inGetView(convertView, position);

        // The "title" marker row is filled from detail, which detailCallBack sets before the reply
        // request is even sent, so it is available when this row is bound.
        if (mDataList.get(position).equals("title")) {
            final RoundAngleImageView imageUser = (RoundAngleImageView) convertView.findViewById(R.id.imageUser);
            TextView textFrom = (TextView) convertView.findViewById(R.id.textFrom);
            TextView textTime = (TextView) convertView.findViewById(R.id.textTime);
            TextView textTitlefrom = (TextView) convertView.findViewById(R.id.textTitlefrom);
            TextView textTitle = (TextView) convertView.findViewById(R.id.textTitle);
            ImageView image = (ImageView) convertView.findViewById(R.id.image);
            TextView textCommentNum = (TextView) convertView.findViewById(R.id.textCommentNum);

            LinearLayout llayout = (LinearLayout) convertView.findViewById(R.id.llayout);

            textFrom.setText(detail.nick);
            textTime.setText(detail.created_at);
            textTitlefrom.setText(detail.comment);
            textTitle.setText(detail.title);

            // The header always loads its picture, with the banner placeholder as the default.
            ImageLoaderUtil.setImage(image, detail.picture, R.mipmap.default_banner_bg);

            if (detail.avatar != null) {
                final float density = ((FLActivity) mActivity).getMetricsDensity();
                // The loaded bitmap is put on the header's imageUser only when the load returns
                // one; otherwise the view keeps its current image.
                AsyncImageUtils.loadUrlDrawable(mContext, detail.avatar, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        if (loadedBitmap != null) {
                            imageUser.setxRadius(density * 40);
                            imageUser.setyRadius(density * 40);
                            imageUser.setImageBitmap(loadedBitmap);
                        }
                    }
                });
            } else {
                imageUser.setImageResource(R.mipmap.default_user);
            }

        } else {
            // Every non-marker entry must be a CommentView.ItemsBean, since this cast has no type
            // check.
            final CommentView.ItemsBean item = (CommentView.ItemsBean) mDataList.get(position);

            final RoundAngleImageView imageUser = (RoundAngleImageView) convertView.findViewById(R.id.imageUser);
            TextView textFrom = (TextView) convertView.findViewById(R.id.textFrom);
            TextView textTime = (TextView) convertView.findViewById(R.id.textTime);
            TextView textTitlefrom = (TextView) convertView.findViewById(R.id.textTitlefrom);

            textFrom.setText(item.nick);
            textTime.setText(item.created_at);
            textTitlefrom.setText(item.comment);

            // Reply avatars use the same 40-times-density corner radius; a reply without an avatar
            // gets the default user picture.
            if (item.avatar != null) {
                final float density = ((FLActivity) mActivity).getMetricsDensity();
                AsyncImageUtils.loadUrlDrawable(mContext, item.avatar, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        if (loadedBitmap != null) {
                            imageUser.setxRadius(density * 40);
                            imageUser.setyRadius(density * 40);
                            imageUser.setImageBitmap(loadedBitmap);
                        }
                    }
                });
            } else {
                imageUser.setImageResource(R.mipmap.default_user);
            }
        }
    }

    @Override
    public MSListViewItem matchListItem(Object t, int position) {
        if (t instanceof CommentView.ItemsBean) {
            return new MSListViewItem(position, mActivity, R.layout.list_item_comment_view, itemClickListener);
        }
        // Anything that is not a reply, which here is only the "title" marker, gets the layout
        // that holds the header's views.
        return new MSListViewItem(position, mActivity, R.layout.list_item_comment, itemClickListener);

    }

    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");
        if (firstLoad) {
            ((FLActivity) mActivity).showLoadingLayout();
            firstLoad = false;
        }
        Api api = new Api(detailCallBack, app);
        // Every load, including load-more, fetches the detail again before requesting the next
        // page of replies.
        api.myCommentDetail(commentId);
    }


    CommentDetail detail;

    /**
     * 详情回调类
     */
    CallBack detailCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {

            Gson gson = new Gson();
            try {
                // Any exception here skips the reply request and is handled as a failed load.
                detail = gson.fromJson(s, CommentDetail.class);

                // The reply request is chained inside the success path, so replies are never
                // requested when the detail fails.
                Api api = new Api(listCallBack, app);
                api.myCDCommentList(photoId, page, mPerpage);
            } catch (Exception e) {
                e.printStackTrace();
                // This calls detailCallBack's own onFailure, which clears the list and offers a
                // retry.
                onFailure(s);
            }
        }

        @Override
        public void onFailure(String s) {
            super.onFailure(s);

            // Clearing here also removes the header marker, so a retry rebuilds the list from
            // scratch.
            mLVIsList.clear();
            mDataList.clear();
            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
            ((FLActivity) mActivity).showTipsLayout("连接失败",
                    "请检查您的网络是否可用",
                    "重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((FLActivity) mActivity).dismissLoadingLayout();
                            refreshStart();
                        }
                    });
        }
    };

    /**
     * 回调类
     */
    CallBack listCallBack = new CallBack() {
        @Override
        public void onSuccess(String s) {

            Gson gson = new Gson();
            List<CommentView.ItemsBean> otherList = null;
            try {
                CommentView otherType = gson.fromJson(s, CommentView.class);

                if (otherType != null && otherType.items != null) {
                    otherList = otherType.items;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Cases 1 and 2 clear the list and fall through into 3. The marker is added only if it
            // is absent, so it stays first and appears once.
            switch (actionType) {
                case 1:
                case 2:
                    mLVIsList.clear();
                    mDataList.clear();
                case 3:
                    // For example, a refresh with 10 replies gives ["title", r1..r10], 11 rows,
                    // and a load-more of 3 gives 14.
                    if (!mDataList.contains("title"))
                        mDataList.add("title");
                    if (otherList != null)
                        mDataList.addAll(otherList);
                    break;
                default:
                    break;
            }

            // Only the replies in this reply count toward a full page; the header marker is
            // ignored.
            if (null != otherList && otherList.size() >= mPerpage) {
                setMorePage(true);
            } else {
                setMorePage(false);
            }

            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
        }

        @Override
        public void onFailure(String s) {
            Log.e(logTag, "CallBack onFailure");

            // A failed reply load clears both the header and the replies and offers a full
            // refresh.
            mLVIsList.clear();
            mDataList.clear();
            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
            ((FLActivity) mActivity).showTipsLayout("连接失败",
                    "请检查您的网络是否可用",
                    "重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((FLActivity) mActivity).dismissLoadingLayout();
                            refreshStart();
                        }
                    });
        }
    };


}
