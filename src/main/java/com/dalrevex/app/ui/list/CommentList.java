/*
 * Shows a paged pull-to-refresh list of the user's comments, where listType both selects the
 * server query and changes how rows look and where taps lead. asyncData requests a page via
 * Api.myCommentList. callBack parses it into a CommentType and then replaces or appends mDataList
 * according to actionType. inGetView binds each comment row, loads the avatar asynchronously, and
 * attaches a tap handler that opens either a photo comment view or a news view. firstLoad limits
 * the full loading overlay to the first request.
 */
package com.dalrevex.app.ui.list;

import android.app.Activity;
import android.content.Intent;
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
import com.dalrevex.app.type.CommentType;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.news.NewsView2Activity;
import com.dalrevex.app.ui.user.CommentViewActivity;
import com.dalrevex.app.utils.AsyncImageUtils;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.widget.RoundAngleImageView;

import java.util.List;

public class CommentList extends MSPullListView {
    private final String logTag = "demo";

    private MainApplication app;

    boolean firstLoad = true;

    int listType;

    public CommentList(PullToRefreshListView vg, Activity context, int listType) {
        super(vg, 2, context);

        this.listType = listType;
        // The context must be an FLActivity; any other Activity fails this cast in the
        // constructor.
        app = ((FLActivity) context).mApp;
        initStart();
    }

    public void refresh() {
        refreshStart();
    }

    private View.OnClickListener itemClickListener;

    @Override
    public void ensureUi() {
        // The page size of 10 is set before super.ensureUi and also decides later whether another
        // page is offered.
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

        // Only CommentType.ItemsBean entries are bound; other objects keep whatever
        // super.inGetView set.
        if (mDataList.get(position) instanceof CommentType.ItemsBean) {
            final CommentType.ItemsBean item = (CommentType.ItemsBean) mDataList.get(position);

            final RoundAngleImageView imageUser = (RoundAngleImageView) convertView.findViewById(R.id.imageUser);
            TextView textFrom = (TextView) convertView.findViewById(R.id.textFrom);
            TextView textTime = (TextView) convertView.findViewById(R.id.textTime);
            TextView textTitlefrom = (TextView) convertView.findViewById(R.id.textTitlefrom);
            TextView textTitle = (TextView) convertView.findViewById(R.id.textTitle);
            ImageView image = (ImageView) convertView.findViewById(R.id.image);

            LinearLayout llayout = (LinearLayout) convertView.findViewById(R.id.llayout);

            textFrom.setText(item.nick);
            textTime.setText(item.created_at);
            textTitlefrom.setText(item.comment);
            textTitle.setText(item.title);

            // Only listType 1 rows show the picture. Every other type hides the image view, so a
            // recycled row never keeps a picture from a type-1 row.
            if (listType == 1) {
                ImageLoaderUtil.setImage(image, item.picture, R.mipmap.default_banner_bg);
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }

            if (item.avatar != null) {
                // The corner radius is 40 times the screen density, so on a density of 2 it is 80
                // pixels.
                final float density = ((FLActivity) mActivity).getMetricsDensity();
                // Rows are recycled, so the row is tagged with the URL it now shows and a late
                // callback for another URL is ignored.
                imageUser.setTag(item.avatar);
                // The default avatar is set before the load starts so a recycled row doesn't
                // briefly show the previous user's picture.
                imageUser.setImageResource(R.mipmap.default_user);
                AsyncImageUtils.loadUrlDrawable(mContext, item.avatar, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        // The tag check drops a bitmap that arrives after the row has been rebound
                        // to a different avatar URL.
                        if (loadedBitmap != null && item.avatar.equals(imageUser.getTag())) {
                            imageUser.setxRadius(density * 40);
                            imageUser.setyRadius(density * 40);
                            imageUser.setImageBitmap(loadedBitmap);
                        }
                    }
                });
            } else {
                // Clearing the tag makes any pending load for this row's earlier URL fail the
                // equality check and be discarded.
                imageUser.setTag(null);
                imageUser.setImageResource(R.mipmap.default_user);
            }

            // A new listener is attached on every bind so the tap always acts on the item this row
            // currently shows.
            llayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For listType 1, photo_id and comment_id are passed to CommentViewActivity.
                    // Any other type opens NewsView2Activity with the entry's news_id as "id".
                    if (listType == 1) {
                        Intent intent = new Intent(mContext, CommentViewActivity.class);
                        intent.putExtra("photo_id", item.photo_id);
                        intent.putExtra("comment_id", item.comment_id);
                        ((FLActivity) mActivity).startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, NewsView2Activity.class);
                        intent.putExtra("id", item.news_id);
                        ((FLActivity) mActivity).startActivity(intent);
                    }
                }
            });

        }
    }

    @Override
    public MSListViewItem matchListItem(Object t, int position) {
        if (t instanceof CommentType.ItemsBean) {
            return new MSListViewItem(position, mActivity, R.layout.list_item_comment, itemClickListener);
        }

        // Entries of any other type get no row item.
        return null;
    }

    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");
        if (firstLoad) {
            ((FLActivity) mActivity).showLoadingLayout();
            firstLoad = false;
        }

        Api api = new Api(callBack, app);
        // listType is sent to the server with the page, so each list type receives its own result
        // set.
        api.myCommentList(listType, page, mPerpage);
    }

    /**
     * 回调类
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            List<CommentType.ItemsBean> otherList = null;
            Gson gson = new Gson();
            try {
                CommentType otherType = gson.fromJson(s, CommentType.class);
                // A null body or missing items leaves otherList null, and the switch below then
                // appends nothing.
                if (otherType != null && otherType.items != null) {
                    otherList = otherType.items;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Cases 1 and 2 clear the list and then fall through to append, while 3 appends to the
            // rows already loaded. For example, a refresh with 10 comments followed by a load of 3
            // leaves 13 rows.
            switch (actionType) {
                case 1:
                case 2:
                    mLVIsList.clear();
                    mDataList.clear();
                case 3:
                    if (otherList != null)
                        mDataList.addAll(otherList);
                    break;
                default:
                    break;
            }

            // Paging continues only while a reply fills a whole page; 10 items with mPerpage 10
            // enables load-more, and fewer disables it.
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

            // A failed load empties the list, and the retry button restarts from a full refresh.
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
