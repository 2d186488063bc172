/*
 * Drives a pull-to-refresh list for one news item: a header row built from a NewView, followed by
 * paged comment rows fetched through Api.newsCommentList. asyncData starts each request.
 * commentCallBack parses the JSON into Comment.ItemsBean entries, puts the "title" marker string
 * first in mDataList, appends the comments and decides whether another page may exist.
 * matchListItem picks the header or comment layout by that marker, and inGetView binds each row,
 * gating like, reply and reply-row taps on stored login and status preferences. A like goes
 * through likeCallBack, which re-fetches the news detail; detailCallBack then replaces newsView
 * and refreshes the list.
 */
package com.dalrevex.app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.tencent.smtt.sdk.WebView;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Comment;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.type.NewView;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.news.NewsViewActivity;
import com.dalrevex.app.utils.AsyncImageUtils;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻展示适配器
 */
public class NewViewList extends MSPullListView {

    /**
     * Receives showReply calls when a comment or a reply row passes the login and status gate.
     */
    NewsViewActivity activity;
    /**
     * News id used for the comment list request, the detail re-fetch after a like and the "id"
     * extra of the refresh broadcast.
     */
    int newsId;
    /**
     * Header data read by the title row; replaced by refresh(NewView) and by detailCallBack after
     * a like.
     */
    NewView newsView;
    /**
     * When true, the first successfully parsed comment response sends a broadcast, and
     * commentCallBack then clears it so the broadcast goes out once per instance.
     */
    boolean sendRefreshBroadcast;

    public NewViewList(PullToRefreshListView pullRefreshLv, NewsViewActivity baseActivity, int newsId, NewView newsView, boolean sendRefreshBroadcast) {
        super(pullRefreshLv, 2, baseActivity);
        this.app = baseActivity.mApp;
        this.activity = baseActivity;
        this.newsId = newsId;
        this.newsView = newsView;
        this.sendRefreshBroadcast = sendRefreshBroadcast;
        // This inflater builds one row per reply in addReplyViews.
        inflater = (LayoutInflater) baseActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        displayMetrics = new DisplayMetrics();
        stringList = new ArrayList<String>();
        Display display = baseActivity.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        this.initStart();
    }

    private final String logTag = "demo";
    private MainApplication app;
    LayoutInflater inflater;
    DisplayMetrics displayMetrics;
    ArrayList<String> stringList;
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

    /**
     * Swaps in new header data before restarting, so the title row redraws from it.
     */
    public void refresh(NewView newsView) {
        this.newsView = newsView;
        this.refreshStart();
    }

    /**
     * Given to every MSListViewItem, so a tap on the whole row does nothing; real taps are handled
     * by listeners on the row's inner views.
     */
    private View.OnClickListener noOpClickListener;

    @Override
    public void ensureUi() {
        // Ten items per request; commentCallBack also uses this as the threshold for marking
        // another page as available.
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


        // mDataList mixes the "title" marker string, which commentCallBack only ever adds at index
        // 0, with Comment.ItemsBean entries, so the marker is checked before the cast in the other
        // branch.
        if (mDataList.get(position).equals("title")) {
            TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
            TextView textTime = (TextView) view.findViewById(R.id.textTime);
            WebView webView = (WebView) view.findViewById(R.id.webview);
            ImageView image = (ImageView) view.findViewById(R.id.imageContent);
            TextView textNum = (TextView) view.findViewById(R.id.textNum);
            final TextView htmlText = (TextView) view.findViewById(R.id.htmlText);


            textTitle.setText(newsView.title);
            textTime.setText(newsView.created_at);
            // The reply count comes from the header data, so it changes only when newsView is
            // replaced.
            textNum.setText("全部回复（" + newsView.post_num + "）");

            // Without a picture the image view is hidden; with one, ImageLoaderUtil loads it into
            // the view.
            if (newsView.picture != null) {
                ImageLoaderUtil.setImage(image, newsView.picture, 0);
            } else {
                image.setVisibility(View.GONE);
            }

            // The content goes through Validate.getHtmlData before being loaded as UTF-8 HTML into
            // the WebView.
            webView.loadData(Validate.getHtmlData(newsView.content), "text/html; charset=utf-8", "utf-8");


        } else {
            final Comment.ItemsBean comment = (Comment.ItemsBean) mDataList.get(position);
            final RoundAngleImageView avatar = (RoundAngleImageView) view.findViewById(R.id.imageShop);
            TextView textName = (TextView) view.findViewById(R.id.textName);
            TextView textTime = (TextView) view.findViewById(R.id.textTime);
            TextView textContent = (TextView) view.findViewById(R.id.textContent);
            LinearLayout llayoutReply = (LinearLayout) view.findViewById(R.id.llayoutReply);
            Button iamgeZan = (Button) view.findViewById(R.id.iamgeZan);
            ImageView iamgeComment = (ImageView) view.findViewById(R.id.iamgeComment);
            TextView textCommentNum = (TextView) view.findViewById(R.id.textCommentNum);
            TextView textZanNum = (TextView) view.findViewById(R.id.textZanNum);

            textTime.setText(comment.created_at);
            textCommentNum.setText(comment.reply_num + "");
            textZanNum.setText(comment.comment_like);
            textContent.setText(comment.comment);

            // The tag records which avatar URL this recycled row currently shows, so the load
            // callback can tell whether its bitmap still belongs here.
            avatar.setTag(comment.avatar);
            if (!TextUtils.isEmpty(comment.avatar)) {
                // The default image is set before the async load, so a recycled row does not keep
                // showing the previous comment's avatar while the new one loads.
                avatar.setImageResource(R.mipmap.default_user);
                // Corner radii are scaled by the value from getMetricsDensity; at 2.0 the radius
                // of 40 becomes 80.
                final float density = ((FLActivity) mActivity).getMetricsDensity();
                AsyncImageUtils.loadUrlDrawable(mContext, comment.avatar, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        // A failed avatar load leaves the default image; a late load for another comment is ignored.
                        if (loadedBitmap != null && comment.avatar.equals(avatar.getTag())) {
                            avatar.setxRadius(40 * density);
                            avatar.setyRadius(40 * density);
                            avatar.setImageBitmap(loadedBitmap);
                        }

                    }
                });
            } else {
                avatar.setImageResource(R.mipmap.default_user);
            }
            // Zero shows the like button unselected; any other is_liked value shows it selected.
            if (comment.is_liked == 0) {
                iamgeZan.setSelected(false);
            } else {
                iamgeZan.setSelected(true);
            }
            // The tap is gated on stored preferences: no token opens the login dialog, STATUS "2"
            // shows a blocked message and STATUS "1" sends the like. Otherwise completed "1" shows
            // a pending-review message, and anything else opens the info dialog.
            iamgeZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (app.getPreference("local.union.token") != null) { //登陆了
                        if (app.getPreference("local.union.STATUS") != null && app.getPreference("local.union.STATUS").equals("2")) {
                            showMessage("你已被禁用，如需解禁联系主席");
                        } else if (app.getPreference("local.union.STATUS") != null && app.getPreference("local.union.STATUS").equals("1")) {

                            // The response goes to likeCallBack, which shows the server message
                            // and re-fetches the news detail.
                            new Api(likeCallBack, app).like(comment.id, 0);
                        } else {
                            if (app.getPreference("local.union.completed") != null && app.getPreference("local.union.completed").equals("1")) {
                                showMessage("信息已提交，请等待审核");
                            } else {
                                ((FLActivity) mActivity).showInfoDialog();
                            }

                        }
                    } else {
                        ((FLActivity) mActivity).showDialog();
                    }
                }
            });

            // Same preference gate as the like button; an allowed tap hands the comment to
            // activity.showReply.
            iamgeComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (app.getPreference("local.union.token") != null) { //登陆了

                        if (app.getPreference("local.union.STATUS") != null && app.getPreference("local.union.STATUS").equals("2")) {
                            showMessage("你已被禁用，如需解禁联系主席");
                        } else if (app.getPreference("local.union.STATUS") != null && app.getPreference("local.union.STATUS").equals("1")) {

                            activity.showReply(comment);
                        } else {
                            if (app.getPreference("local.union.completed") != null && app.getPreference("local.union.completed").equals("1")) {
                                showMessage("信息已提交，请等待审核");
                            } else {
                                ((FLActivity) mActivity).showInfoDialog();
                            }

                        }

                    } else {
                        ((FLActivity) mActivity).showDialog();
                    }
                }
            });
            // A null reply list and an empty one both take the branch that empties the container.
            if (comment.reply != null && comment.reply.size() > 0) {

                addReplyViews(llayoutReply, comment.reply, comment.id);


            } else {
                llayoutReply.removeAllViews();
            }


        }


    }

    /**
     * Rebuilds the reply container with one row per reply, each showing highlighted names and
     * carrying commentId so a tap replies within the same comment.
     */
    private void addReplyViews(LinearLayout llayoutReply, List<Comment.ReplyBean> replyBeanList, final int commentId) {


        // Views are reused, so old reply rows are removed before new ones are added. When a
        // comment has no replies this method is not called and the caller clears the rows.
        llayoutReply.removeAllViews();
        for (int i = 0; i < replyBeanList.size(); i++) {
            // Inflated with a null parent, so the row's root layout params from XML are dropped
            // and addView gives it the container's default params.
            View v = inflater.inflate(R.layout.list_item_reply, null);
            final Comment.ReplyBean replyBean = replyBeanList.get(i);
            TextView textFrom = (TextView) v.findViewById(R.id.textFrom);
            LinearLayout llayoutAll = (LinearLayout) v.findViewById(R.id.llayoutAll);
            textFrom.setText(buildReplyText(replyBean.from_nick, replyBean.to_nick, replyBean.reply));
            // Same login and status gate as the comment buttons; an allowed tap passes the reply
            // and its parent comment id to activity.showReply.
            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (app.getPreference("local.union.token") != null) { //登陆了
                        if (app.getPreference("local.union.STATUS") != null && app.getPreference("local.union.STATUS").equals("2")) {
                            showMessage("你已被禁用，如需解禁联系主席");
                        } else if (app.getPreference("local.union.STATUS") != null && app.getPreference("local.union.STATUS").equals("1")) {

                            activity.showReply(replyBean, commentId);


                        } else {
                            if (app.getPreference("local.union.completed") != null && app.getPreference("local.union.completed").equals("1")) {
                                showMessage("信息已提交，请等待审核");

                            } else {
                                ((FLActivity) mActivity).showInfoDialog();
                            }

                        }
                    } else {
                        ((FLActivity) mActivity).showDialog();
                    }


                }
            });
            llayoutReply.addView(v);
        }


    }

    @Override        //构建视图
    public MSListViewItem matchListItem(Object obj, int position) {
        // The "title" marker gets the header layout; every other entry gets the comment layout.
        if (obj.equals("title")) {
            return new MSListViewItem(position, mActivity, R.layout.list_item_news_title, noOpClickListener);
        } else {
            return new MSListViewItem(position, mActivity, R.layout.list_item_news_view, noOpClickListener);
        }

    }

    /**
     * 网络数据
     */
    @Override
    public void asyncData() {
        Log.e(logTag, "asyncData");
        // Only the first request shows the loading layout, because the flag is cleared right
        // after; later requests do not show it.
        if (loadingShown) {
            ((FLActivity) mActivity).showLoadingLayout();
            loadingShown = false;
        }

        // Asks for mPerpage comments of the current page; commentCallBack handles the answer.
        new Api(commentCallBack, app).newsCommentList(newsId, page, mPerpage);

    }

    /*
   网络回调
    */
    CallBack commentCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {

            // data stays null when parsing throws or the response has no items; the switch then
            // adds nothing.
            List<Comment.ItemsBean> data = null;
            Gson gsonBuilder = new Gson();
            try {
                Comment comment = gsonBuilder.fromJson(result, Comment.class);
                if (comment != null && comment.items != null) {
                    data = comment.items;
                }
                // Inside the try, so the broadcast goes out only after a response parses without a
                // syntax error.
                if (sendRefreshBroadcast) {

                    Intent intent = new Intent();
                    intent.setAction("union.city.REFRESH2");
                    intent.putExtra("id", newsId);
                    ((FLActivity) mActivity).sendBroadcast(intent);
                    // Cleared so later pages and refreshes do not broadcast again.
                    sendRefreshBroadcast = false;
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }


            // Cases 1 and 2 clear both lists and fall through into 3, so all three append. For 1
            // or 2 with null data the list ends up empty, header included; other action types
            // leave the list as it was.
            switch (actionType) {
                case 1:
                case 2:
                    mLVIsList.clear();
                    mDataList.clear();
                case 3:
                    if (data != null) {
                        // The marker is added only when missing, so appending a later page keeps a
                        // single header row at the top.
                        if (!mDataList.contains("title")) {
                            mDataList.add("title");
                        }
                        mDataList.addAll(data);
                    }
                    break;
                default:
                    break;
            }
            // A full page means more may follow: 10 items with mPerpage 10 enable more pages,
            // while 7 items or null data disable them.
            if (data != null && data.size() >= mPerpage) {
                setMorePage(true);
            } else {
                setMorePage(false);
            }

            // Every success path reaches here, so the load is marked finished and the loading
            // layout dismissed even when nothing was parsed.
            setFinish();
            ((FLActivity) mActivity).dismissLoadingLayout();
        }

        @Override
        public void onFailure(String result) {
            Log.e(logTag, "CallBack onFailure");


            // A failure empties the list, header row included; the retry button in the tips layout
            // calls refreshStart to start over.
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

    /*
       构建富文本
        */
    SpannableStringBuilder buildReplyText(String formName, String toName, String content) {

        // Example: from "ab", to "cde" and content "hi" give "ab 回复 cde：hi". Both names must be
        // non-null, since their lengths set the span bounds.
        String result = formName + " 回复 " + toName + "：" + content;


        SpannableStringBuilder spanString = new SpannableStringBuilder(result);
        ForegroundColorSpan span = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.yellow_highlight));
        // In the example the first span covers 0 to 2 ("ab"). The second starts after the four
        // characters of " 回复 ", at 6, and ends at 10, covering "cde" and the full-width colon.
        spanString.setSpan(span, 0, formName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.yellow_highlight)), formName.length() + 4, formName.length() + 5 + toName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanString;
    }


    /**
     * 网络回调  点赞的
     */
    CallBack likeCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {

            // A malformed body is only logged; the detail is re-fetched either way, so the header
            // can update after the like.
            Gson gSon = new Gson();
            try {
                MsgType msgType = gSon.fromJson(result, MsgType.class);
                if (msgType != null && msgType.message != null) {
                    showMessage(msgType.message);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            new Api(detailCallBack, app).newsDetail(newsId);

        }

        @Override
        public void onFailure(String result) {
            // Only the loading layout is dismissed here, and no detail re-fetch follows a failed
            // like.
            super.onFailure(result);
            ((FLActivity) mActivity).dismissLoadingLayout();

        }
    };

    //更新新闻内容
    CallBack detailCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {

            Gson gson = new Gson();
            try {
                // The parsed detail replaces the header data before the list restarts; a thrown
                // parse error leaves the old newsView and skips the refresh.
                newsView = gson.fromJson(result, NewView.class);
                refresh();

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };


}
