/*
 * Shows one news item above a paged comment list, and lets the user comment, reply, like, dislike,
 * delete, share and favourite it. ensureUi fires the detail request and the first comment-page
 * request side by side. newsDetailCallback and commentListCallback each store their parsed result
 * in the shared news and comment fields and call populateView, which draws only once both are
 * non-null, so whichever response arrives second draws the screen. Pull-to-refresh, a posted
 * comment and the DEL_COMMENT broadcast each clear pageNo, comment and commentAdapter and run both
 * requests again. A local broadcast receiver, registered in onCreate and removed in onDestroy,
 * handles share, favourite and comment-deletion events.
 */
package com.dalrevex.app.ui.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.NewsCommentAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Comment;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.type.NewView;
import com.dalrevex.app.type.ShareType;
import com.dalrevex.app.ui.weibo.CommentViewActivity;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.ui.weibo.WeiboTipActivity;
import com.dalrevex.app.utils.LogUtils;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomDialog;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.util.Hashtable;

/**
 * The adapter calls onLoadMoreRequested when the list scrolls to its end, but only after
 * populateView has registered this activity with setOnLoadMoreListener.
 */
public class NewsView3Activity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.btnReply)
    Button btnReply;

    @BindView(R.id.editContent2)
    EditText editContent2;
    @BindView(R.id.btnReply2)
    Button btnReply2;
    @BindView(R.id.llayoutReply)
    RelativeLayout llayoutReply;



    /**
     * Created in linkUiVar but attached to the RecyclerView only when populateView first builds an
     * adapter.
     */
    LinearLayoutManager layoutManager;

    /**
     * Null means no list has been built yet. Setting it back to null makes the next populateView
     * build a fresh adapter, header and listeners instead of appending to the old one.
     */
    NewsCommentAdapter commentAdapter;

    /**
     * Used both as the QR encode size and as the bitmap size, so the pixel buffer holds 500 * 500
     * = 250000 ints.
     */
    private int qrWidth = 500;
    private int qrHeight = 500;

    /**
     * Taken from the "id" intent extra in ensureUi, and 0 when the extra is absent.
     */
    int newsId;

    /**
     * pageNo is the next page to request, and populateView advances it only after a full page.
     * With pageSize 10, a first response of 10 items moves pageNo to 2, while 7 items leave it at
     * 1 and end load-more.
     */
    int pageNo = 1;
    int pageSize = 10;


    /**
     * Holds the latest parsed responses. comment keeps only the most recent page; the accumulated
     * rows live in the adapter's data list.
     */
    NewView news;
    Comment comment;
    /**
     * Filled by createQRImage once the share configuration returns.
     */
    Bitmap qrBitmap;
    ShareType shareInfo;
    /**
     * When true, the next populateView on an existing adapter replaces its rows with setNewData
     * instead of appending them.
     */
    boolean refreshing = false;
    /**
     * selectedPosition is the adapter index of the last comment the user touched, and the like,
     * dislike, delete and reply-refresh callbacks all act on that row. selectedCommentId is used
     * together with selectedReply when replying to a reply.
     */
    int selectedPosition, selectedCommentId;
    /**
     * A non-null selectedItem sends the reply to that top-level comment; when it is null,
     * btnReply2 replies to selectedReply instead.
     */
    Comment.ItemsBean selectedItem;
    Comment.ReplyBean selectedReply;
    /**
     * Set when a full reload starts and cleared when its detail arrives. Until then the comment
     * list callback leaves drawing to the detail callback.
     */
    boolean reloading;

    /**
     * Cached here so that addHeader can show the disclaimer even if it arrived before the header
     * view existed.
     */
    String disclaimer;

    /**
     * Both point into the current header view and stay null until addHeader runs.
     */
    TextView replyCountView;
    TextView disclaimerView;

    LocalBroadcastManager broadcastManager;
    BroadcastReceiver actionReceiver;
    /**
     * The comment page re-fetched after a reply, kept separate from pageNo so that load-more
     * paging is not disturbed.
     */
    int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before linkUiVar, bindListener and ensureUi run, since those methods
        // touch the bound views and ensureUi already starts network requests.
        navSetContentView(R.layout.activity_news_view3);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();

        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Uses the fields of news as loaded, so nothing is shared until the detail response
                // has arrived.
                if (intent.getAction().equals("com.dalrevex.NEW_SHARE")) {
                    // Every write action uses the same chain of checks. With no token, showDialog
                    // runs; STATUS "2" shows a blocked message; STATUS "1" lets the action
                    // proceed; otherwise "completed" equal to "1" shows a pending-review message,
                    // and any other state opens showInfoDialog.
                    if (mApp.getPreference("local.union.token") != null) {
                        if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                            showMessage("你已被禁用，如需解禁联系主席");
                        } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                            if (news == null) {
                                return;
                            }
                            String shareTitle = news.title;
                            String shareUrl = news.shareUrl;
                            String shareConent = news.title;
                            showShare(mContext, null, true, shareTitle, shareUrl, shareConent, news.picture, null);
                        } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                            showMessage("信息已提交，请等待审核");
                        } else {
                            showInfoDialog();
                        }
                    } else {
                        showDialog();
                    }

                } else if (intent.getAction().equals("com.dalrevex.NEW_FAV")) {

                    if (mApp.getPreference("local.union.token") != null) {
                        if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                            showMessage("你已被禁用，如需解禁联系主席");
                        } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                            // The response body is ignored; collectCallback only flips the
                            // favourite icon.
                            new Api(collectCallback, mApp).collect(newsId, 0);
                        } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                            showMessage("信息已提交，请等待审核");
                        } else {
                            showInfoDialog();
                        }
                    } else {
                        showDialog();
                    }


                } else if (intent.getAction().equals("com.dalrevex.DEL_COMMENT")) {
                    // The old adapter stops asking for more pages before it is discarded, so it
                    // cannot request a page against the reset pageNo.
                    if (commentAdapter != null) {
                        commentAdapter.setEnableLoadMore(false);
                    }
                    pageNo = 1;
                    refreshing = true;
                    reloading = true;
                    comment = null;
                    commentAdapter = null;
                    // The two requests run in parallel and their replies can arrive in either
                    // order; the reloading flag together with populateView's null checks makes the
                    // detail callback do the drawing.
                    new Api(newsDetailCallback, mApp).newsDetail(newsId);
                    new Api(commentListCallback, mApp).newsCommentList(newsId, pageNo, pageSize);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.NEW_FAV");
        filter.addAction("com.dalrevex.DEL_COMMENT");
        filter.addAction("com.dalrevex.NEW_SHARE");

        // Because the receiver is registered with LocalBroadcastManager, only broadcasts sent
        // within this app process reach it.
        broadcastManager.registerReceiver(actionReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed read message so that readSth is not sent after the activity is
        // gone.
        handler.removeMessages(1);
        broadcastManager.unregisterReceiver(actionReceiver);
    }


    @Override
    public void linkUiVar() {
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public void bindListener() {
        // Pull-to-refresh performs the same full reset and reload as the DEL_COMMENT broadcast.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (commentAdapter != null) {
                    commentAdapter.setEnableLoadMore(false);
                }
                pageNo = 1;
                refreshing = true;
                reloading = true;
                comment = null;
                commentAdapter = null;
                new Api(newsDetailCallback, mApp).newsDetail(newsId);
                new Api(commentListCallback, mApp).newsCommentList(newsId, pageNo, pageSize);
            }
        });

        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the untrimmed length, so typing only spaces enables the button;
                // onClick then trims the text and shows an "empty" message.
                if (s.length() > 0) {
                    btnReply.setBackgroundResource(R.drawable.btn_sub_selector);
                    btnReply.setEnabled(true);
                } else {
                    btnReply.setBackgroundResource(R.drawable.btn_sub_bg_n3);
                    btnReply.setEnabled(false);
                }

            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("新闻详情");

        newsId = getIntent().getIntExtra("id", 0);

        getImage().setImageResource(R.mipmap.event_more);
        // A 44dp square aligned to the right. The 12dp side padding and 19dp top and bottom
        // padding leave an icon area 20dp wide and 6dp tall.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 44), Validate.dip2px(mContext, 44));
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        getImage().setPadding(Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 19), Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 19));
        getImage().setLayoutParams(rlp);

        // Opens WeiboTipActivity with type 8, but only when the user is in good standing and
        // news.IsMyUnion is 1. It reads news, which is set only after the detail response arrives.
        getImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        if (news.IsMyUnion == 1) {
                            Intent intent = new Intent(mContext, WeiboTipActivity.class);
                            intent.putExtra("newView", news);
                            intent.putExtra("type", 8);
                            startActivity(intent);
                        }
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

        // Stays visible until populateView or a failure callback dismisses it.
        showLoadingLayout();
        new Api(newsDetailCallback, mApp).newsDetail(newsId);
        new Api(commentListCallback, mApp).newsCommentList(newsId, pageNo, pageSize);

        // The share configuration is fetched on its own and is used here only to build the QR
        // bitmap.
        new Api(shareCallback, mApp).share();
        if (mApp.isLogged()) {
            // Sends message 1 after 10 seconds, and only for logged-in users. The handler then
            // reports the read and calls getPoint.
            handler.sendEmptyMessageDelayed(1, 10000);
        }

        new Api(disclaimerCallback, mApp).newsDisclaimer();//免责声明

    }

    /**
     * Touches the list only when both responses are present. The refresh indicator and loading
     * layout are closed on every call, including one where news or comment is still null.
     */
    private void populateView(NewView news, Comment comment) {

        if (news != null && comment != null) {
            if (commentAdapter != null) {
                if (refreshing) {
                    // When refreshing, the new page replaces all rows. Otherwise the page came
                    // from load-more and is appended below the existing rows.
                    commentAdapter.setNewData(comment.items);
                    refreshing = false;
                } else {
                    commentAdapter.addData(comment.items);
                    commentAdapter.notifyDataSetChanged();
                }
                commentAdapter.loadMoreComplete();
            } else {

                // First build with this page's rows. The header, the listeners, the layout manager
                // and the adapter are all attached in this branch only.
                commentAdapter = new NewsCommentAdapter(R.layout.list_item_weibo_view_comment, comment.items, this);
                refreshing = false;
                commentAdapter.setOnLoadMoreListener(this, recyclerView);
                // addHeader reads the news fields, and news is non-null here because of the
                // enclosing check.
                addHeader();
                commentAdapter.loadMoreComplete();

                commentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                    @Override
                    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                        selectedItem = (Comment.ItemsBean) adapter.getData().get(position);
                        selectedPosition = position;
                        // Deletion is offered only when the comment's uuid equals the stored
                        // local.union.UUID. Type 1 selects the "delete comment" message.
                        if (selectedItem != null && selectedItem.uuid.equals(mApp.getPreference("local.union.UUID"))) {
                            showDelComment(selectedItem.id, 1);
                        }
                        // Returns false, so the long click is not reported as consumed.
                        return false;
                    }
                });

                commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        selectedItem = (Comment.ItemsBean) adapter.getData().get(position);
                        selectedPosition = position;


                        switch (view.getId()) {
                            case R.id.imageUser: {
                                Intent intent = new Intent(mContext, HomePageActivity.class);
                                intent.putExtra("uuid", selectedItem.uuid);
                                startActivity(intent);
                            }
                            break;
                            case R.id.btnComment:
                            case R.id.llayoutReply: {
                                Intent intent = new Intent(mContext, CommentViewActivity.class);
                                intent.putExtra("itemsBeanComment",selectedItem);
                                // Passes the union flag and the whole news object so that
                                // CommentViewActivity can open the thread.
                                intent.putExtra("flag",news.IsMyUnion);
                                intent.putExtra("newView",news);
                                startActivity(intent);
                            }
                            break;
                            case R.id.btnGood:
                            case R.id.llayoutGood: {
                                if (mApp.getPreference("local.union.token") != null) {
                                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                        showMessage("你已被禁用，如需解禁联系主席");
                                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                        // Liking and disliking also require news.IsMyUnion to be
                                        // 1; otherwise the tap does nothing.
                                        if (news.IsMyUnion == 1) {
                                            doLike(selectedItem.id);
                                        }
                                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                                        showMessage("信息已提交，请等待审核");
                                    } else {
                                        showInfoDialog();
                                    }
                                } else {
                                    showDialog();
                                }

                            }
                            break;
                            case R.id.btnBad:
                            case R.id.llayoutBad: {
                                if (mApp.getPreference("local.union.token") != null) {
                                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                        showMessage("你已被禁用，如需解禁联系主席");
                                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                        if (news.IsMyUnion == 1) {
                                            dislikeComment(selectedItem.id);
                                        }
                                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                                        showMessage("信息已提交，请等待审核");
                                    } else {
                                        showInfoDialog();
                                    }
                                } else {
                                    showDialog();
                                }
                            }
                            break;
                        }
                    }
                });
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(commentAdapter);
            }


            // A full page means more pages may follow. Example: with pageSize 10, a page of 10
            // items moves pageNo forward and keeps load-more on, while 4 items turn it off and
            // show the end of the list.
            if (comment.items.size() >= pageSize) {
                pageNo++;
                commentAdapter.setEnableLoadMore(true);
            } else {
                commentAdapter.setEnableLoadMore(false);
                commentAdapter.loadMoreEnd(false);
            }

        }
        swipeRefreshLayout.complete();

        dismissLoadingLayout();


    }

    /**
     * The type picks the prompt: 1 or 3 for a comment, 2 or 4 for a reply, 5 or 6 for a message;
     * any other value leaves the message unset. deleteCallback removes the row at
     * selectedPosition, so callers must set selectedPosition first.
     */
    public void showDelComment(int id, int type) {

        //提示对话框
        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setTitle("友情提示");

        if (type == 1 || type == 3) {
            builder.setMessage("是否删除评论");
        } else if (type == 2 || type == 4) {
            builder.setMessage("是否删除回复");
        } else if (type == 5 || type == 6) {
            builder.setMessage("是否删除留言");
        }
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new Api(deleteCallback, mApp).delComment(id, type);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void addHeader() {

        // Inflated with no parent and handed to the adapter as its header. Each new adapter gets a
        // new header, and the view fields are repointed to it.
        View headerView = getLayoutInflater().inflate(R.layout.list_item_news_title, null);
        TextView textTitle = (TextView) headerView.findViewById(R.id.textTitle);
        TextView textTime = (TextView) headerView.findViewById(R.id.textTime);//发表时间
        disclaimerView = (TextView) headerView.findViewById(R.id.tvTip);//免责声明
        WebView webview = headerView.findViewById(R.id.webview);
        replyCountView = (TextView) headerView.findViewById(R.id.textNum);//回复数

        if (disclaimer != null && disclaimer.length() > 0) {
            disclaimerView.setText(disclaimer);
        }

        textTitle.setText(news.title);
        textTime.setText(news.created_at);
        // Shows post_num exactly as the server sent it, for example "回复（12）".
        replyCountView.setText("回复（" + news.post_num + "）");

        // The body HTML is wrapped by Validate.getHtmlData and loaded as UTF-8 text, not from a
        // URL.
        webview.loadData(Validate.getHtmlData(news.content), "text/html; charset=utf-8", "utf-8");
        commentAdapter.addHeaderView(headerView);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests another page only if the last page was full. Otherwise it ends load-more with
        // true, whereas populateView passes false.
        if (comment != null && comment.items != null && comment.items.size() >= pageSize) {
            new Api(commentListCallback, mApp).newsCommentList(newsId, pageNo, pageSize);
        } else {
            commentAdapter.loadMoreEnd(true);
        }
    }

    /**
     * ButterKnife routes clicks from these three views here.
     */
    @OnClick({R.id.btnReply, R.id.btnReply2, R.id.llayoutReply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReply:
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        if (news.IsMyUnion == 1) {
                            // The text is trimmed, so whitespace-only input is rejected with a
                            // prompt.
                            String content = editContent.getText().toString().trim();
                            if (TextUtils.isEmpty(content)) {
                                showMessage("请输入评论内容");

                            } else {
                                this.hideSoftInput(editContent);
                                showLoadingLayout();
                                // Posts a top-level comment on this news; on success
                                // commentPostCallback rebuilds the whole list.
                                new Api(commentPostCallback, mApp).comment(newsId, 0, content);
                            }
                        }
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
                break;
            // The reply path checks neither the login token nor STATUS before sending.
            case R.id.btnReply2:
                String content2 = editContent2.getText().toString().trim();
                if (TextUtils.isEmpty(content2)) {
                    showMessage("请输入回复内容");
                } else {
                    this.hideSoftInput(editContent2);
                    showLoadingLayout();
                    // If a top-level comment was chosen, the reply goes to it and its author.
                    // Otherwise it goes to the stored comment id and to the author of the reply
                    // being answered.
                    if (selectedItem != null) {
                        new Api(replyCallback, mApp).reply(selectedItem.id, selectedItem.uuid, content2);
                    } else {
                        new Api(replyCallback, mApp).reply(selectedCommentId, selectedReply.from_uuid, content2);

                    }

                }
                break;
            case R.id.llayoutReply:
                // Tapping the reply overlay hides the keyboard and the overlay.
                hideSoftInput(editContent2);
                llayoutReply.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Targets a top-level comment. Unlike the reply-to-reply variant, it leaves the input's hint
     * unchanged.
     */
    public void showReply(Comment.ItemsBean itemsBean) {
        selectedItem = itemsBean;
        editContent2.setFocusable(true);
        editContent2.setFocusableInTouchMode(true);
        editContent2.requestFocus();
        this.openKeyboard();
        llayoutReply.setVisibility(View.VISIBLE);
    }

    public void showReply(Comment.ReplyBean replyBean, int commentId, int pos) {
        LogUtils.e(pos + "-----------");
        selectedPosition = pos;
        selectedReply = replyBean;
        // Clearing selectedItem makes onClick take the reply-to-reply branch.
        selectedItem = null;
        selectedCommentId = commentId;
        editContent2.setHint("回复 " + replyBean.from_nick + ":");
        editContent2.setFocusable(true);
        editContent2.setFocusableInTouchMode(true);
        editContent2.requestFocus();
        this.openKeyboard();
        llayoutReply.setVisibility(View.VISIBLE);
    }

    public void doLike(int id) {
        new Api(likeCallback, mApp).like(id, 0);
    }

    /***
     * 新闻评论点踩
     ***/
    private void dislikeComment(int id) {
        new Api(dislikeCallback, mApp).dislikenew(id, 0);
    }

    public void createQRImage(String url) {
        try {

            // A null or empty URL returns early and leaves qrBitmap as it was.
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }

            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);
            // Row-major pixel buffer with index y * qrWidth + x. For example, x = 3 and y = 2
            // gives 2 * 500 + 3 = 1003.
            int[] pixels = new int[qrWidth * qrHeight];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and all other pixels opaque white.
                        pixels[y * qrWidth + x] = 0xff000000;
                    } else {
                        pixels[y * qrWidth + x] = 0xffffffff;
                    }

                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight,
                    Bitmap.Config.ARGB_8888);
            // A stride of qrWidth matches the row-major layout of the buffer.
            qrBitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
        } catch (WriterException e) {
            // An encode failure is only logged, and qrBitmap stays unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Set by replyCallback, so the next comment-list response merges replies into one row instead
     * of redrawing the whole page.
     */
    private boolean replyRefresh;
    CallBack disclaimerCallback = new CallBack() {

        @Override
        public void onSuccess(String result) {

            // Stored for later headers, and shown at once if a header already exists.
            disclaimer = result;
            if (disclaimerView != null) {
                disclaimerView.setText(result);
            }
        }
    };

    CallBack commentListCallback = new CallBack() {

        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // The parsed page replaces comment every time. The rows shown on screen accumulate
                // in the adapter instead.
                comment = gson.fromJson(result, Comment.class);
                if (comment != null && comment.items != null) {
                    if (replyRefresh) {
                        replyRefresh = false;
                        for (int i = 0; i < comment.items.size(); i++) {
                            // Finds the returned item whose id matches the row at selectedPosition
                            // and copies only its reply list and reply_num. Every other row stays
                            // as it was.
                            if (comment.items.get(i).id == commentAdapter.getData().get(selectedPosition).id) {
                                commentAdapter.getData().get(selectedPosition).reply = comment.items.get(i).reply;
                                commentAdapter.getData().get(selectedPosition).reply_num = comment.items.get(i).reply_num;
                            }
                        }

                        commentAdapter.notifyDataSetChanged();
                    } else {
                        // While a reload waits for its detail, the page is kept in comment and
                        // newsDetailCallback draws it.
                        if (!reloading) {
                            populateView(news, comment);
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errMsg) {
            dismissLoadingLayout();
            showMessage(errMsg);
        }
    };

    CallBack deleteCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // Removes the row chosen by the last click or long click.
            commentAdapter.getData().remove(selectedPosition);

            commentAdapter.notifyDataSetChanged();

            // Shows post_num parsed with str2int, minus one. For example, "12" becomes "回复（11）".
            replyCountView.setText("回复（" + (MsStringUtils.str2int(news.post_num) - 1) + "）");
        }

        @Override
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
            showMessage(errMsg);
        }
    };

    CallBack replyCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            showMessage("回复成功");
            replyRefresh = true;
            // Clearing both targets and hiding the overlay resets the reply input for the next
            // use.
            if (selectedItem != null) {
                selectedItem = null;
            }

            if (selectedReply != null) {
                selectedReply = null;
            }
            editContent2.setText("");
            editContent2.setHint("回复");
            llayoutReply.setVisibility(View.GONE);

            // Finds the page containing selectedPosition. For example, with pageSize 10, position
            // 25 gives page 25 / 10 + 1 = 3, and position 0 gives page 1.
            pageIndex = (selectedPosition / pageSize) + 1;


            // Re-fetches just the page that holds the replied comment, and commentListCallback
            // merges its replies through replyRefresh.
            new Api(commentListCallback, mApp).newsCommentList(newsId, pageIndex, pageSize);
            // The loading layout is dismissed as soon as the request is sent, not when the list
            // returns.
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
            dismissLoadingLayout();
            showMessage(errMsg);
        }
    };

    CallBack commentPostCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // Clears the input, which also disables btnReply through its TextWatcher.
            editContent.setText("");
            // After a new comment everything is rebuilt from page 1. reloading holds back drawing
            // until both fresh responses are back.
            pageNo = 1;
            reloading = true;
            comment = null;
            commentAdapter = null;
            new Api(newsDetailCallback, mApp).newsDetail(newsId);
            new Api(commentListCallback, mApp).newsCommentList(newsId, pageNo, pageSize);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
            showMessage(errMsg);
            dismissLoadingLayout();
        }
    };

    CallBack newsDetailCallback = new CallBack() {

        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // Each detail response replaces news. A collected value of 1 selects the favourite
                // icon, and the icon is never deselected here.
                news = gson.fromJson(result, NewView.class);
                if (news != null) {
                    if (news.collected == 1) {
                        getRightPic2().setSelected(true);
                    }
                    // reloading is cleared before drawing, so later comment pages also draw
                    // through commentListCallback.
                    reloading = false;
                    populateView(news, comment);
                }
            } catch (Exception ex) {
                // Any parsing or drawing exception is only logged.
                ex.printStackTrace();
            }
            // Runs whether or not parsing succeeded.
            hideImage(false);
        }

        @Override
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
            showMessage(errMsg);
            // Marks the pull-to-refresh as failed so the indicator stops.
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
        }
    };

    CallBack collectCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // The favourite state is flipped locally from the icon's selected state, which the
            // detail sets from collected; it is not read from the response.
            if (getRightPic2().isSelected()) {
                showMessage("取消收藏");
                getRightPic2().setSelected(false);
            } else {
                showMessage("收藏成功");
                getRightPic2().setSelected(true);
            }

        }

        @Override
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
            showMessage(errMsg);
            dismissLoadingLayout();
        }
    };

    CallBack shareCallback = new CallBack() {

        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();

            try {
                // A parse failure is logged and no QR bitmap is made.
                shareInfo = gson.fromJson(result, ShareType.class);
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
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
        }
    };

    /***评论点赞***/
    CallBack likeCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();

            try {
                MsgType msgType = gson.fromJson(result, MsgType.class);

                if (msgType != null && msgType.message != null)
                    showMessage(msgType.message);

                // The like is applied locally by marking the row liked and adding one to like_num,
                // with no refetch. msgType only supplies the toast text.
                commentAdapter.getData().get(selectedPosition).is_liked = 1;
                commentAdapter.getData().get(selectedPosition).like_num += 1;

                commentAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
            showMessage(errMsg);
            dismissLoadingLayout();
        }
    };

    /***评论点踩***/
    CallBack dislikeCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();

            try {
                MsgType msgType = gson.fromJson(result, MsgType.class);

                if (msgType != null && msgType.message != null)
                    showMessage(msgType.message);

                // Mirrors the like path: marks the row disliked and adds one to dislike_num
                // locally.
                commentAdapter.getData().get(selectedPosition).is_disliked = 1;
                commentAdapter.getData().get(selectedPosition).dislike_num += 1;
                commentAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errMsg) {
            super.onFailure(errMsg);
            showMessage(errMsg);
            dismissLoadingLayout();
        }
    };

    /**
     * Message 1 comes from the 10-second delay set in ensureUi and reports a read of this news
     * through readSth(1, newsId).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    new Api(pointCallback, mApp).readSth(1, newsId);
                    break;
            }
        }

    };

    CallBack pointCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // Calls getPoint with 26 once the read report succeeds.
            getPoint(26);
        }
    };
}
