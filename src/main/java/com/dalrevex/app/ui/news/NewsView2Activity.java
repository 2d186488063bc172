/*
 * Shows one news item's comment thread in a RecyclerView and lets the user collect the item, share
 * it with a QR code, comment, reply and like. onCreate requests the detail through detailCallback,
 * whose success requests a comment page; commentListCallback then fills the shared comments list
 * and builds MyAdapter on first load, or merges fresh counts into existing entries after a reply
 * or like. replyPosition, currentPage, scrollOnLoad and scrollOnLike are set before a request and
 * read in commentListCallback to choose between appending a page and refreshing existing rows. The
 * share data fetched at start yields qrBitmap, which the share button passes to showShare.
 */
package com.dalrevex.app.ui.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MyAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Comment;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.type.NewView;
import com.dalrevex.app.type.ShareType;
import com.dalrevex.app.utils.LogUtils;
import com.dalrevex.app.utils.Validate;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class NewsView2Activity extends FLActivity {

    NewView newsView;
    LinearLayoutManager layoutManager;
    MyAdapter adapter;
    /**
     * Last parsed comment page; overwritten by every commentListCallback response and read only
     * inside that callback.
     */
    Comment commentList;
    /**
     * Adapter position of the row last replied to or liked, set by showReply and doLike and turned
     * into a page number in replyCallback and likeCallback.
     */
    int replyPosition;
    /**
     * Zero means the next commentListCallback response is handled as a first or appended page; a
     * positive value marks a refresh of that page after a reply or like, and the callback resets
     * it to zero.
     */
    int currentPage;
    /**
     * Set after a comment or reply is posted so the next loaded page repositions the list;
     * commentListCallback clears it once used.
     */
    boolean scrollOnLoad;
    /**
     * Set by likeCallback so the following page refresh repositions the list; cleared in
     * commentListCallback.
     */
    boolean scrollOnLike;

    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver shareReceiver;

    @BindView(R.id.recyclerView)        RecyclerView                recyclerView;
          @BindView(R.id.btnReply) Button btnReply;
    @BindView(R.id.btnReply2) Button btnReply2;
    @BindView(R.id.editContent) EditText editContent;
    @BindView(R.id.editContent2) EditText editContent2;
    @BindView(R.id.swipeRefreshLayout)  SuperSwipeRefreshLayout     swipeRefreshLayout;
    @BindView(R.id.llayoutReply) RelativeLayout llayoutReply;

    /**
     * Target of a top-level reply; when non-null it takes precedence over replyBean in the
     * btnReply2 handler.
     */
    Comment.ItemsBean replyItem;
    Comment.ReplyBean replyBean;

    /**
     * Passed as the first argument of reply() when answering a nested reply instead of a top-level
     * comment.
     */
    int replyIndex;

    //QRcode
    Bitmap qrBitmap;
    /**
     * Holds title, text and download_url from the share request; stays null until shareCallback
     * succeeds, and while it is null the share button returns without doing anything.
     */
    ShareType shareInfo;

    /**
     * Read from the "id" intent extra, defaulting to 0 when the extra is absent, and sent with
     * every detail, comment, like and collect request.
     */
    int newsId;

    /**
     * Pixel size of the generated QR bitmap; createQRImage uses both values for the encoder and
     * for the pixel array, so they must stay consistent.
     */
    private int qrWidth = 500;
    private int qrHeight = 500;

    /**
     * Page last requested by the load-more listener; starts at 1 and is reset to 1 after a new
     * comment is posted.
     */
    int pageNo = 1;
    int pageSize = 20;
    /**
     * Guards against duplicate load-more requests: it is set when a page is requested and cleared
     * only by a response whose more field is positive.
     */
    boolean loadingMore = false;
    /**
     * Backing list handed to MyAdapter; it is mutated in place so notifyDataSetChanged shows the
     * changes.
     */
    List<Comment.ItemsBean> comments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navSetContentView(R.layout.activity_news_view2);
        // Binding must happen before linkUiVar, bindListener and ensureUi, since all three use the
        // @BindView fields.
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

        // The receiver below stays registered for the activity's lifetime and is removed in
        // onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The share score is requested only for the com.dalrevex.SHARE action. The receiver
                // is registered through LocalBroadcastManager, so only in-app broadcasts reach it.
                // It is unregistered in onDestroy.
                if(intent.getAction().equals("com.dalrevex.SHARE")){
                    new Api(shareScoreCallback, mApp).shareScore();
                }
            }
        };
        // Only the share action is filtered, matching the check inside onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.SHARE");
        localBroadcastManager.registerReceiver(shareReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        localBroadcastManager.unregisterReceiver(shareReceiver);
    }

    @Override
    public void linkUiVar() {
        // Kept in a field so the callbacks can call scrollToPositionWithOffset and setStackFromEnd
        // on the same manager.
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

    }

    private boolean pendingScrollFix = false;
    private int scrollTargetPosition = 0;
    @Override
    public void bindListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pendingScrollFix) {
                    pendingScrollFix = false;
                    int first = layoutManager.findFirstVisibleItemPosition();
                    // 目标项在当前可见子项中的下标
                    int targetVisible = scrollTargetPosition - first;
                    if (targetVisible >= 0 && targetVisible < recyclerView.getChildCount()) {
                        int actualTop = recyclerView.getChildAt(targetVisible).getTop();
                        recyclerView.scrollBy(0, actualTop);
                    }
                }
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("新闻详情");

        // Must be set before the requests at the end of this method, which all use it.
        newsId = getIntent().getIntExtra("id", 0);

        // The second right icon acts as the collect button; its selected state mirrors whether the
        // item is collected.
        getRightPic2().setBackgroundResource(R.drawable.btn_fav_selector);

        getRightPic().setBackgroundResource(R.mipmap.share1);
        getRightPic().setWidth(Validate.dip2px(mContext, 44));
        getRightPic().setHeight(Validate.dip2px(mContext, 44));
        // The share icon is 34dp square with a 5dp top and right margin, so it spans roughly 5dp
        // to 39dp from the right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 34),
                Validate.dip2px(mContext, 34));
        params.setMargins(0, Validate.dip2px(mContext, 5),  Validate.dip2px(mContext, 5), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getRightPic().setLayoutParams(params);


        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 34),
                Validate.dip2px(mContext, 34));
        // A 44dp right margin places the collect icon just left of the share icon, about 44dp to
        // 78dp from the right edge.
        params1.setMargins(0, Validate.dip2px(mContext, 5),  Validate.dip2px(mContext, 44), 0);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getRightPic2().setLayoutParams(params1);
        getRightPic2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Access chain used by collect, share and btnReply: no token shows the login
                // dialog, STATUS "2" shows the banned message, STATUS "1" allows the action,
                // completed "1" shows the pending-review message, and anything else opens the info
                // dialog.
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        // The request result is not parsed; collectCallback simply flips the
                        // icon's selected state.
                        new Api(collectCallback, mApp).collect(newsId, 0);
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
            }

        });
        getRightPic().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        if (shareInfo == null) {
                            return;
                        }
                        String title = shareInfo.title;
                        String url = shareInfo.download_url;
                        String content = shareInfo.text;

                        // qrBitmap can still be null here if download_url was null or QR encoding
                        // failed.
                        showShare(mContext, null, true, title, url, content, qrBitmap);
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }

            }
        });


        // Dismissed by commentListCallback once a page arrives, or by detailCallback's failure
        // path.
        showLoadingLayout();
        new Api(detailCallback, mApp).newsDetail(newsId);
        // Runs alongside the detail request; its result only feeds shareInfo and qrBitmap.
        new Api(shareCallback, mApp).share();

        // The read report is sent only for logged-in users and only after a 10 second delay on the
        // main-thread Handler.
        if(mApp.isLogged()){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    new Api(null,mApp).readSth(1,newsId);
                }

            }, 10000);
        }

    }

    /**
     * Adds a scroll listener that requests the next page when scrolling down brings the last
     * visible row within three of the end; with 20 items, last visible position 17 meets 17 >= 20
     * - 3 and requests pageNo 2.
     */
    private void loadMoreComments(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                // The dy > 0 check ignores upward scrolls, and loadingMore blocks further requests
                // until a response clears it.
                if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 3
                        && dy > 0 && !loadingMore) {
                    loadingMore = true;
                    // pageNo is advanced before the request, so the response is appended by
                    // commentListCallback as the next page.
                    pageNo++;
                    new Api(commentListCallback, mApp).newsCommentList(newsId, pageNo, pageSize);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.btnReply, R.id.btnReply2, R.id.llayoutReply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReply:
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        String content = editContent.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            showMessage("请输入评论内容");
                            return;
                        }
                        hideSoftInput(editContent);
                        showLoadingLayout();
                        // Success is handled by commentCallback, which rebuilds the whole list
                        // from the first page.
                        new Api(commentCallback, mApp).comment(newsId, 0, content);
                    }
                    else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
                break;
            // Tapping the overlay hides the reply bar without sending; replyItem and replyBean
            // keep their values.
            case R.id.llayoutReply:
                hideSoftInput(editContent2);
                llayoutReply.setVisibility(View.GONE);
                break;
            case R.id.btnReply2:
                String content = editContent2.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showMessage("请输入回复内容");
                    return;
                }
                hideSoftInput(editContent2);
                showLoadingLayout();
                // replyItem is checked first, so a top-level target wins even if replyBean was set
                // by an earlier nested reply.
                if(replyItem != null) {
                    new Api(replyCallback, mApp).reply(replyItem.id, replyItem.uuid, content);
                }else {
                    new Api(replyCallback, mApp).reply(replyIndex, replyBean.from_uuid, content);
                }
                break;
        }
    }

    /**
     * Opens the reply bar for a top-level comment; unlike the nested overload it leaves the hint
     * unchanged and does not clear replyBean.
     */
    public void showReply(Comment.ItemsBean itemsBean, int position) {
        LogUtils.e("----"+position);
        replyPosition = position;


        replyItem = itemsBean;
        editContent2.setFocusable(true);//获取焦点
        editContent2.setFocusableInTouchMode(true);
        editContent2.requestFocus();
        openKeyboard();
        llayoutReply.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the reply bar for a nested reply. replyItem is cleared here, so btnReply2 targets this
     * nested reply even if an earlier tap set a top-level comment.
     */
    public void showReply(Comment.ReplyBean replyBean, int replyIndex, int position) {
        LogUtils.e("----"+position);
        replyPosition = position;

        replyItem = null;
        this.replyBean = replyBean;
        this.replyIndex = replyIndex;
        editContent2.setHint("回复 " + replyBean.from_nick + ":");
        editContent2.setFocusable(true);//获取焦点
        editContent2.setFocusableInTouchMode(true);
        editContent2.requestFocus();
        openKeyboard();
        llayoutReply.setVisibility(View.VISIBLE);
    }

    //create QR code
    public void createQRImage(String str) {
        try {
            // Empty or null input returns early and leaves any earlier qrBitmap in place.
            if (str == null || "".equals(str) || str.length() < 1) {
                return;
            }

            // 生成二维矩阵,编码时指定大小
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(str,
                    BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[qrWidth * qrHeight];
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    if (matrix.get(x, y)) {
                        // Opaque black for a set module and opaque white otherwise, in ARGB order
                        // as ARGB_8888 expects.
                        pixels[y * qrWidth + x] = 0xff000000;
                    } else {
                        pixels[y * qrWidth + x] = 0xffffffff;
                    }

                }
            }

            qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight,
                    Bitmap.Config.ARGB_8888);

            // A stride of qrWidth matches the row-major indexing used to fill pixels.
            qrBitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);

        } catch (WriterException e) {
            // On an encoding failure qrBitmap keeps its previous value, which is null on the first
            // attempt.
            e.printStackTrace();
        }
    }

    /**
     * operate Callback
     */
    CallBack detailCallback = new CallBack() {
        @Override
        public void onSuccess(String body) {
            Gson gson = new Gson();
            try {
                newsView = gson.fromJson(body, NewView.class);
                if (newsView != null) {
                    if (newsView.collected == 1) {
                        getRightPic2().setSelected(true);
                    }
                    // The comment page is requested only after newsView is set, because
                    // commentListCallback skips everything while newsView is null.
                    new Api(commentListCallback, mApp).newsCommentList(newsId, pageNo, pageSize);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The right icons are shown even when parsing fails.
            hideRightPic(false);
            hideRightPic2(false);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
        }
    };

    /**
     * Handles every comment page response; the currentPage, adapter and scroll flags decide
     * whether rows are appended, created or merged.
     */
    CallBack commentListCallback = new CallBack() {
        @Override
        public void onSuccess(String body) {
            Gson gson = new Gson();
            try {
                commentList = gson.fromJson(body, Comment.class);
                if(commentList != null){
                    if(commentList.items != null){

                        // Only a response reporting more pages releases the load-more guard; after
                        // the last page, scrolling sends no more requests.
                        if((commentList.more)>0){
                            loadingMore = false;
                        }
                        if (newsView != null) {


                            // Refresh branch after a reply or like: entries are matched by id, and
                            // only likes, liked flag, reply count and replies are copied; new
                            // comments on that page are not added.
                            if(currentPage > 0){
                                LogUtils.e("selectPage");
                                currentPage = 0;

                                // Nested scan costs comments.size() times items.size()
                                // comparisons, for example 40 by 20 gives 800.
                                for(int i = 0; i < comments.size(); i++){
                                    for(int j = 0; j < commentList.items.size(); j++){
                                        if(comments.get(i).id == commentList.items.get(j).id){
                                            comments.get(i).comment_like = commentList.items.get(j).comment_like;
                                            comments.get(i).is_liked = commentList.items.get(j).is_liked;
                                            comments.get(i).reply_num = commentList.items.get(j).reply_num;
                                            comments.get(i).reply = commentList.items.get(j).reply;
                                        }
                                    }
                                }

                                adapter.notifyDataSetChanged();
                                if (scrollOnLoad) {
                                    scrollOnLoad = false;
                                    // Repositioning happens only for rows near the top, positions
                                    // 0 to 9.
                                    if(replyPosition < 10){
                                        layoutManager.scrollToPositionWithOffset(replyPosition, 0);
                                        layoutManager.setStackFromEnd(true);
                                    }
                                }

                                if(scrollOnLike){
                                    scrollOnLike = false;
                                    if(replyPosition < 10) {
                                        layoutManager.scrollToPositionWithOffset(replyPosition, 0);
                                        layoutManager.setStackFromEnd(true);
                                    }
                                }
                            }else{
                                // A null adapter means a first load, or a reload after
                                // commentCallback reset the adapter.
                                if (adapter == null) {
                                    comments.addAll(commentList.items);
                                    if((commentList.more)>0){
                                        loadMoreComments();
                                    }
                                    if (adapter == null) {
                                        adapter = new MyAdapter(getBaseContext(), comments, NewsView2Activity.this, newsView, mApp);
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                    if (scrollOnLoad) {
                                        scrollOnLoad = false;
                                        // After a fresh load from a new comment, position 1 is
                                        // placed at the top of the list.
                                        layoutManager.scrollToPositionWithOffset(1, 0);
                                        layoutManager.setStackFromEnd(true);
                                    }
                                } else {

                                    // && binds tighter than ||, so this reads as currentPage zero
                                    // with either scroll flag pending; a pending flag means merge,
                                    // while no flag means a load-more page to append.
                                    if (currentPage == 0 && scrollOnLoad || currentPage == 0 && scrollOnLike) {
                                        scrollOnLoad = false;
                                        scrollOnLike = false;

                                        for(int i = 0; i < comments.size(); i++){
                                            for(int j = 0; j < commentList.items.size(); j++){
                                                if(comments.get(i).id == commentList.items.get(j).id){
                                                    comments.get(i).comment_like = commentList.items.get(j).comment_like;
                                                    comments.get(i).is_liked = commentList.items.get(j).is_liked;
                                                    comments.get(i).reply_num = commentList.items.get(j).reply_num;
                                                    comments.get(i).reply = commentList.items.get(j).reply;
                                                }
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // Normal load-more path: the page is appended and another
                                        // load-more listener is attached while more pages remain.
                                        comments.addAll(commentList.items);
                                        if((commentList.more)>0){
                                            loadMoreComments();
                                        }
                                        if (adapter == null) {
                                            adapter = new MyAdapter(getBaseContext(), comments, NewsView2Activity.this, newsView, mApp);
                                            recyclerView.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }

                                        if (scrollOnLoad) {
                                            scrollOnLoad = false;
                                            layoutManager.scrollToPositionWithOffset(1, 0);
                                            layoutManager.setStackFromEnd(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Runs whether or not parsing succeeded, closing the loading layout opened by the
            // request.
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            dismissLoadingLayout();
        }
    };

    /**
     * After a comment posts, paging and the adapter are reset and the detail is requested again,
     * which triggers a page-1 load that builds a new adapter and scrolls because scrollOnLoad is
     * set.
     */
    CallBack commentCallback = new CallBack() {
        @Override
        public void onSuccess(String body) {
            editContent.setText("");
            scrollOnLoad = true;
            pageNo = 1;
            // Clearing and notifying before dropping the adapter keeps the RecyclerView from
            // showing stale rows until the new adapter is set.
            comments.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            adapter = null;

            new Api(detailCallback, mApp).newsDetail(newsId);

            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
        }
    };

    CallBack collectCallback = new CallBack() {
        @Override
        public void onSuccess(String body) {
            // The new state comes from the icon's current selection, not from the response body.
            if (getRightPic2().isSelected()) {
                showMessage("取消收藏");
                getRightPic2().setSelected(false);
            } else {
                showMessage("收藏成功");
                getRightPic2().setSelected(true);
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
        }
    };

    /**
     * After a reply posts, the reply targets and bar are reset and the page holding replyPosition
     * is reloaded so its counts and replies refresh.
     */
    CallBack replyCallback = new CallBack() {
        @Override
        public void onSuccess(String body) {
            showMessage("回复成功");
            scrollOnLoad = true;
            if(replyItem != null){
                replyItem = null;
            }
            if(replyBean != null){
                replyBean = null;
            }
            editContent2.setText("");
            editContent2.setHint("回复");
            llayoutReply.setVisibility(View.GONE);

            // Page number from position: replyPosition 25 with pageSize 20 gives 25 % 20 = 5 > 0,
            // so 25 / 20 + 1 = 2; replyPosition 40 gives remainder 0, so 40 / 20 = 2.
            if(replyPosition % pageSize > 0){
                currentPage = replyPosition / pageSize + 1;
            }else{
                currentPage = replyPosition / pageSize;
            }

            // With currentPage positive, commentListCallback takes its merge branch instead of
            // appending.
            new Api(commentListCallback, mApp).newsCommentList(newsId, currentPage, pageSize);

            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };

    /**
     * Stores the share data and builds the QR bitmap from download_url when one is present.
     */
    CallBack shareCallback = new CallBack() {
        @Override
        public void onSuccess(String body) {
            Gson gson = new Gson();
            try {
                shareInfo = gson.fromJson(body, ShareType.class);
                if (shareInfo != null) {

                    if (shareInfo.download_url != null) {

                        createQRImage(shareInfo.download_url);
                    }


                }
            } catch (JsonIOException | JsonSyntaxException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
        }
    };

    /**
     * After a like, shows the server message and reloads the page holding replyPosition so the
     * like count and liked flag refresh in place.
     */
    CallBack likeCallback = new CallBack() {
        @Override
        public void onSuccess(String body)
        {
            // Set before the reload so commentListCallback repositions the list once the page
            // arrives.
            scrollOnLike = true;
            Gson gson = new Gson();
            try {
                MsgType msgType = gson.fromJson(body, MsgType.class);
                if (msgType != null && msgType.message != null) {
                    showMessage(msgType.message);
                }

                // Same position-to-page mapping as replyCallback: position 7 with pageSize 20
                // gives page 1.
                if(replyPosition % pageSize > 0){
                    currentPage = replyPosition / pageSize + 1;
                }else{
                    currentPage = replyPosition / pageSize;
                }

                new Api(commentListCallback, mApp).newsCommentList(newsId, currentPage, pageSize);

            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();

        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
        }
    };

    /**
     * The share score response is ignored; only the request matters.
     */
    CallBack shareScoreCallback = new CallBack() {


        @Override
        public void onSuccess(String body) {

        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
        }
    };

    /**
     * Records the row position before the like request so likeCallback can work out which page to
     * reload.
     */
    public void doLike(int commentId,int position) {
        replyPosition = position;
        new Api(likeCallback, mApp).like(commentId, 0);
    }

}
