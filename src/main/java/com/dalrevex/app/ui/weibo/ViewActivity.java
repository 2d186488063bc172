/*
 * Shows one microblog post with its paged comments, and lets the user comment, like, dislike,
 * share, follow the author and delete their own comments. Opening the screen hides the content and
 * starts two requests at once, one for the post detail and one for the first comment page.
 * showData draws the list only after both responses have arrived, and the post itself is drawn as
 * a header view of the comment adapter. Most actions call the server through Api with a CallBack,
 * then refetch the detail or patch the loaded comment in place, and tell other screens about the
 * change with broadcasts that carry the post id. A local broadcast receiver lets other screens
 * make this one refresh, reload, toggle its favourite, delete the post or close.
 */
package com.dalrevex.app.ui.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.PicAdapter;
import com.dalrevex.app.adapter.WeiboViewAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.WeiboCommentType;
import com.dalrevex.app.type.WeiboViewType;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.WebviewActivity;
import com.dalrevex.app.ui.news.TitlesActivity;
import com.dalrevex.app.ui.union.Desc3Activity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomDialog;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class ViewActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btnReply2)
    Button btnReply2;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.btnShare)
    Button btnShare;
    @BindView(R.id.llayoutComment)
    LinearLayout llayoutComment;
    @BindView(R.id.btnComment)
    Button btnComment;
    @BindView(R.id.llayoutShare)
    LinearLayout llayoutShare;
    @BindView(R.id.llayoutGood)
    LinearLayout llayoutGood;
    @BindView(R.id.btnGood)
    Button btnGood;
    @BindView(R.id.textBadNum)
    TextView textBadNum;
    @BindView(R.id.llayoutBad)
    LinearLayout llayoutBad;
    @BindView(R.id.btnBad)
    Button btnBad;
    @BindView(R.id.editContent2)
    EditText editContent2;
    @BindView(R.id.llayoutReply)
    RelativeLayout llayoutReply;
    @BindView(R.id.llayoutBottom)
    LinearLayout llayoutBottom;


    /**
     * Last parsed post detail, null until the first detail response arrives. send, the share and
     * reply buttons and every header listener read it, so those paths need the detail to be
     * loaded.
     */
    WeiboViewType blogView;
    /**
     * Holds only the most recent comment page response, not the whole list; the adapter holds the
     * accumulated rows. onLoadMoreRequested uses its size to judge whether another page exists.
     */
    WeiboCommentType commentList;

    /**
     * currentPage is the next page to request: it starts at 1, refresh resets it to 1, and
     * showData advances it after each full page. pageSize is both the request size and the
     * threshold for a full page.
     */
    int blogId, blogType, currentPage = 1, pageSize = 10;
    /**
     * Set by refresh so the next comment response replaces the adapter's rows instead of being
     * appended; showData clears it once it has been applied.
     */
    boolean isRefreshing = false;
    WeiboViewAdapter commentAdapter;
    /**
     * Index of the comment row last tapped or long-pressed; the comment like and dislike callbacks
     * use it to patch that row when their response returns.
     */
    private int selectedPosition;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver refreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navSetContentView(R.layout.activity_weibo_view);
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

        // The receiver is registered with the local manager, so only broadcasts sent through
        // LocalBroadcastManager in this process reach it; onDestroy unregisters it.
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Local broadcasts from other screens drive this one: refresh, toggle the
                // favourite, reload the post, delete it, or close. The favourite and delete
                // broadcasts name their post, and only the screen showing it acts on them. The
                // WEIBO_DELETE_VIEW branch reads blogView.id, so it needs the post detail to have
                // loaded.
                if (intent.getAction().equals("com.dalrevex.WEIBO_REFRESH") || intent.getAction().equals("com.dalrevex.WEIBO_REFRESH3")) {
                    refresh();
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_FAv2") && intent.getIntExtra("id", 0) == blogId) {//收藏
                    new Api(collectBlogCallback, mApp).collectBlog(blogId);
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_FAv7") || intent.getAction().equals("com.dalrevex.WEIBO_HOT_ATTEN")) {
                    new Api(blogDetailCallback, mApp).blogDetail(blogId);
                }else if (intent.getAction().equals("com.dalrevex.WEIBO_DELETE_VIEW") && intent.getIntExtra("id", 0) == blogId) {
                    // The match is made against blogId from the intent, but the delete request
                    // sends blogView.id from the loaded detail.
                    new Api(deleteBlogCallback, mApp).delBlog(blogView.id);
                }else if (intent.getAction().equals("com.dalrevex.WEIBO_REFRESH2")) {
                    finish();
                }
            }
        };
        // An action handled in onReceive must also be added here, since an action missing from the
        // filter never reaches the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.WEIBO_DELETE_VIEW");
        filter.addAction("com.dalrevex.WEIBO_REFRESH");
        filter.addAction("com.dalrevex.WEIBO_REFRESH3");
        filter.addAction("com.dalrevex.WEIBO_REFRESH2");
        filter.addAction("com.dalrevex.WEIBO_HOT_ATTEN");
        filter.addAction("com.dalrevex.WEIBO_FAv2");//收藏

        filter.addAction("com.dalrevex.WEIBO_FAv7");
        localBroadcastManager.registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed read report so the handler does not start a request after the
        // screen is gone.
        messageHandler.removeMessages(1);
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void linkUiVar() {
        // Pull-to-refresh takes the same refresh path as the refresh broadcasts: page 1 and the
        // detail are loaded again.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("微博详情");
        // Both extras default to 0 when missing; blogId drives every detail, comment, like, follow
        // refetch and delete match on this screen.
        blogType = getIntent().getIntExtra("type", 0);
        blogId = getIntent().getIntExtra("id", 0);
        // The list and the bottom bar stay hidden behind the loading layout until showData has
        // both responses or a request fails.
        showLoadingLayout();
        swipeRefreshLayout.setVisibility(View.GONE);
        llayoutBottom.setVisibility(View.GONE);

        // getData fires both requests without waiting, so their responses can arrive in either
        // order.
        getData();
        // Only logged-in users get a read report, sent 100 ms later through messageHandler with
        // what = 1.
        if (mApp.isLogged())
            messageHandler.sendEmptyMessageDelayed(1, 100);
    }

    public void getData() {
        // The two requests run independently; blogDetailCallback and commentListCallback each hand
        // over to showData, which waits until both results are stored.
        new Api(blogDetailCallback, mApp).blogDetail(blogId);
        new Api(commentListCallback, mApp).blogcommentList(currentPage, pageSize, blogId);
    }

    private void refresh() {
        // Paging starts over from page 1, and isRefreshing makes showData replace the list rather
        // than append page 1 to the old rows. Example: after pages 1 and 2 are loaded (20 rows), a
        // pull to refresh replaces all 20 with the 10 rows of the new page 1.
        currentPage = 1;
        isRefreshing = true;
        getData();
    }


    /**
     * Handles only what = 1, which ensureUi sends with a delay; other codes are ignored.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Reports the read with 2 and the post id; on success readCallback calls
                    // getPoint(27).
                    new Api(readCallback, mApp).readSth(2, blogId);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    CallBack readCallback = new CallBack() {
        @Override
        public void onSuccess(String str) {
            getPoint(27);
        }
    };

    CallBack blogDetailCallback = new CallBack() {
        @Override
        public void onSuccess(String str) {
            Gson gson = new Gson();
            try {
                blogView = gson.fromJson(str, WeiboViewType.class);
                // Sets the like and dislike buttons' selected state and count colours from the
                // server's liked and disliked flags. This is how every like, dislike, follow and
                // favourite callback updates them after a refetch.
                if (blogView != null) {
                    if (blogView.liked == 1) {
                        btnGood.setSelected(true);
                        textNum.setTextColor(mContext.getResources().getColor(R.color.red4));
                    } else {
                        btnGood.setSelected(false);
                        textNum.setTextColor(mContext.getResources().getColor(R.color.gray666));
                    }
                    if (blogView.disliked == 1) {
                        btnBad.setSelected(true);
                        textBadNum.setTextColor(mContext.getResources().getColor(R.color.red4));
                    } else {
                        btnBad.setSelected(false);
                        textBadNum.setTextColor(mContext.getResources().getColor(R.color.gray666));
                    }
                }
                // Once the adapter exists, only the post header is rebuilt: the old header is
                // removed and a new one is inflated from the fresh blogView, so counts and follow
                // state change without touching the comment rows. Before that point showData is
                // tried, and it returns early while the comment page is still missing.
                if (commentAdapter != null) {
                    commentAdapter.removeAllHeaderView();
                    addTitleHeader();
                    commentAdapter.notifyDataSetChanged();
                } else
                    showData(blogView, commentList);
            } catch (Exception e) {
                // A parse or view error is only printed; no message is shown to the user.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String str) {
            super.onFailure(str);
            showMessage(str);
            // Ends the pull-to-refresh animation as failed and drops the loading overlay, so a
            // failed detail request does not leave a spinner on screen.
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
        }
    };

    CallBack commentListCallback = new CallBack() {
        @Override
        public void onSuccess(String str) {
            Gson gson = new Gson();
            try {
                // Replaces commentList with this page only; showData then appends it to the
                // adapter or, on refresh, replaces the adapter's rows with it.
                commentList = gson.fromJson(str, WeiboCommentType.class);
                // If the detail has not arrived yet, showData returns at once, and the detail
                // callback draws the list later from this stored page.
                showData(blogView, commentList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String str) {
            super.onFailure(str);
            showMessage(str);
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();

        }
    };

    CallBack deleteCommentCallback = new CallBack() {
        @Override
        public void onSuccess(String str) {
            // WEIBO_REFRESH3 is one of the actions this screen's receiver answers with refresh,
            // which reloads the detail and page 1 of the comments.
            sendBroadcast("com.dalrevex.WEIBO_REFRESH3");

        }

        @Override
        public void onFailure(String str) {
            super.onFailure(str);
            showMessage(str);

        }
    };

    @OnClick({R.id.llayoutComment, R.id.btnComment, R.id.llayoutReply, R.id.btnReply2, R.id.llayoutShare, R.id.btnShare, R.id.llayoutGood, R.id.btnGood, R.id.llayoutBad, R.id.btnBad})
    public void onClick(View view) {
        // Every action except closing the reply bar needs a login, judged by a non-null stored
        // token; without one, showDialog runs instead.
        switch (view.getId()) {
            case R.id.llayoutComment:
            case R.id.btnComment:
                if (mApp.getPreference("local.union.token") != null) {
                    // Makes the reply field focusable again before asking for focus and the
                    // keyboard, then shows the reply bar.
                    editContent2.setFocusable(true);
                    editContent2.setFocusableInTouchMode(true);
                    editContent2.requestFocus();
                    openKeyboard();
                    llayoutReply.setVisibility(View.VISIBLE);
                } else
                    showDialog();
                break;
            case R.id.llayoutReply:
                // Tapping the reply bar's outer layout closes the keyboard and hides the bar
                // without sending anything.
                hideSoftInput(editContent2);
                llayoutReply.setVisibility(View.GONE);
                break;
            case R.id.btnReply2:
                if(mApp.getPreference("local.union.token")!=null){
                    // The content is trimmed, so input made only of spaces counts as empty and is
                    // rejected before any request is made.
                    String content = editContent2.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        showMessage("请输入评论内容");
                        return;
                    }
                    hideSoftInput(editContent2);
                    // postCommentCallback dismisses this loading layout on both success and
                    // failure.
                    showLoadingLayout();
                    new Api(postCommentCallback, mApp).comment(blogView.id, content);
                }else
                    showDialog();
                break;
            case R.id.llayoutShare:
            case R.id.btnShare:
                if(mApp.getPreference("local.union.token")!=null){
                    // A post that is itself a repost is not shared from here; the user is told to
                    // forward the quoted original, whose box in the header opens it in its own
                    // ViewActivity.
                    if(blogView.transferBlog!=null){//不能转发
                        showMessage("请转发灰色被转发的内容");
                        return;
                    }
                    Intent intent = new Intent(mContext, ShareActivity.class);
                    intent.putExtra("weiboViewType", blogView);
                    startActivity(intent);
                }else
                    showDialog();
                break;
            case R.id.llayoutGood:
            case R.id.btnGood:
                // likeBlog takes 0 for a like and 1 for the dislike below; each result comes back
                // through its own callback.
                if(mApp.getPreference("local.union.token")!=null)
                    new Api(likeBlogCallback,mApp).likeBlog(blogId,0);
                else
                    showDialog();
                break;
            case R.id.llayoutBad:
            case R.id.btnBad:
                if(mApp.getPreference("local.union.token")!=null)
                    new Api(dislikeBlogCallback,mApp).likeBlog(blogId,1);
                else
                    showDialog();
                break;
        }
    }

    //微博详情的点赞
    CallBack likeBlogCallback = new CallBack() {
        @Override
        public void onSuccess(String str) {
            // Refetches the detail so that blogDetailCallback redraws the like state and counts
            // from the server, instead of changing them locally.
            new Api(blogDetailCallback, mApp).blogDetail(blogId);

            // Three other screens are told about the like, each by its own action with the post id
            // and type "liked". The dislike path uses send and adds WEIBO_FAv8 to these three.
            Intent mIntent = new Intent();
            mIntent.setAction("com.dalrevex.WEIBO_FAv4");
            mIntent.putExtra( "id" , blogView.id);
            mIntent.putExtra( "type" , "liked");
            sendBroadcast(mIntent);

            Intent mIntent2 = new Intent();
            mIntent2.setAction("com.dalrevex.WEIBO_FAv5");
            mIntent2.putExtra( "id" , blogView.id);
            mIntent2.putExtra( "type" , "liked");
            sendBroadcast(mIntent2);

            Intent mIntent3 = new Intent();
            mIntent3.setAction("com.dalrevex.WEIBO_FAv10");
            mIntent3.putExtra( "id" , blogView.id);
            mIntent3.putExtra( "type" , "liked");
            sendBroadcast(mIntent3);

            // getPoint(2) follows a post like here and a comment like below; neither dislike path
            // calls getPoint.
            getPoint(2);
        }

        @Override
        public void onFailure(String str) {
            super.onFailure(str);
            showMessage(str);
        }
    };

    //微博详情的踩
    CallBack dislikeBlogCallback = new CallBack() {
        @Override
        public void onSuccess(String str) {
            new Api(blogDetailCallback, mApp).blogDetail(blogId);
            // send fills in blogView.id, so these broadcasts name the post, not a comment.
            send("com.dalrevex.WEIBO_FAv4" , "disliked");
            send("com.dalrevex.WEIBO_FAv5" , "disliked");
            send("com.dalrevex.WEIBO_FAv8" , "disliked");
            send("com.dalrevex.WEIBO_FAv10" , "disliked");
        }

        @Override
        public void onFailure(String str) {
            super.onFailure(str);
            showMessage(str);
        }
    };

    //微博详情里的评论
    CallBack postCommentCallback = new CallBack() {
        @Override
        public void onSuccess(String str) {
            // After a successful comment the input is cleared and the bar hidden, then refresh
            // reloads the detail and page 1 so the new comment and the new count appear.
            editContent2.setText("");
            llayoutReply.setVisibility(View.GONE);
            refresh();
            dismissLoadingLayout();
            getPoint(1);
        }

        @Override
        public void onFailure(String str) {
            super.onFailure(str);
            dismissLoadingLayout();
            showMessage(str);
        }
    };

    //评论的点赞
    CallBack likeCommentCallback = new CallBack() {
        @Override
        public void onSuccess(String str) {
            // Patches the row in place instead of reloading: liked becomes 1 and good_num rises by
            // one, for example from 4 to 5. The row patched is the one at selectedPosition when
            // the response arrives.
            commentAdapter.getData().get(selectedPosition).liked = 1;
            commentAdapter.getData().get(selectedPosition).good_num++;
            commentAdapter.notifyDataSetChanged();
            // These broadcasts carry the post id from blogView, not the id of the liked comment.
            send("com.dalrevex.WEIBO_FAv4" , "liked");
            send("com.dalrevex.WEIBO_FAv5" , "liked");
            send("com.dalrevex.WEIBO_FAv8" , "liked");
            send("com.dalrevex.WEIBO_FAv10" , "liked");
            getPoint(2);
        }

        @Override
        public void onFailure(String str) {
            super.onFailure(str);
            showMessage(str);
        }
    };
    //评论的点踩
    CallBack dislikeCommentCallback = new CallBack() {
        @Override
        public void onSuccess(String str) {
            // Same in-place patch for a dislike: disliked becomes 1 and bad_num rises by one, and
            // no points are requested.
            commentAdapter.getData().get(selectedPosition).disliked = 1;
            commentAdapter.getData().get(selectedPosition).bad_num++;
            commentAdapter.notifyDataSetChanged();
            send("com.dalrevex.WEIBO_FAv4" , "disliked");
            send("com.dalrevex.WEIBO_FAv5" , "disliked");
            send("com.dalrevex.WEIBO_FAv8" , "disliked");
            send("com.dalrevex.WEIBO_FAv10" , "disliked");
        }

        @Override
        public void onFailure(String str) {
            super.onFailure(str);
            showMessage(str);
        }
    };

    /**
     * The comment whose row was last tapped or long-pressed; the reply and profile intents take
     * their data from it.
     */
    WeiboCommentType.ItemsBean selectedItem;//存放单个评论信息

    private void showData(WeiboViewType blogData, WeiboCommentType commentData) {
        // Both the detail and a comment page must be present, so whichever response arrives second
        // draws the screen. The first caller returns here and leaves the loading layout up.
        if (commentData == null || blogData == null)
            return;
        if (commentData != null && commentData.items != null) {
            if (commentAdapter != null) {
                // With an existing adapter, a refresh replaces all rows with the new page, while a
                // load-more page is appended. loadMoreComplete ends the footer's loading state in
                // both cases.
                if (isRefreshing) {
                    commentAdapter.setNewData(commentData.items);
                    isRefreshing = false;
                } else {
                    commentAdapter.addData(commentData.items);
                    commentAdapter.notifyDataSetChanged();
                }
                commentAdapter.loadMoreComplete();
            } else {
                // On the first draw, the adapter is built with page 1, wired for load-more on
                // recyclerView, and given the post header before it is attached.
                commentAdapter = new WeiboViewAdapter(R.layout.list_item_weibo_view_comment, commentData.items);
                commentAdapter.setOnLoadMoreListener(this, recyclerView);
                // addTitleHeader adds its view to commentAdapter, so it can only run after the
                // adapter has been created.
                addTitleHeader();
                commentAdapter.loadMoreComplete();

                commentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                    @Override
                    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                        selectedItem = (WeiboCommentType.ItemsBean) adapter.getData().get(position);
                        selectedPosition = position;
                        // Only comments whose uuid equals the stored user UUID offer deletion.
                        // Type 3 picks the comment wording in showDelComment and is passed on to
                        // delComment.
                        if (selectedItem != null && selectedItem.uuid.equals(mApp.getPreference("local.union.UUID"))) {
                            showDelComment(selectedItem.id, 3);
                        }
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });

                commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        selectedItem = (WeiboCommentType.ItemsBean) adapter.getData().get(position);
                        selectedPosition = position;
                        Intent intent;
                        switch (view.getId()) {
                            case R.id.btnGood:
                            case R.id.llayoutGood:
                                // likeweibo and dislike receive the comment's id; the response
                                // patches the row at selectedPosition.
                                new Api(likeCommentCallback, mApp).likeweibo(selectedItem.id,0);
                                break;
                            case R.id.btnBad:
                            case R.id.llayoutBad:
                                new Api(dislikeCommentCallback, mApp).dislike(selectedItem.id,0);
                                break;
                            case R.id.llayoutReply:
                            case R.id.llayoutAll:
                            case R.id.btnComment:
                                // Opening a comment's reply page needs a login; the avatar branch
                                // below opens the profile without this check.
                                if (mApp.getPreference("local.union.token") != null) {
                                    intent = new Intent(mContext, CommentViewActivity.class);
                                    intent.putExtra("itemsBean", selectedItem);
                                    startActivity(intent);
                                } else
                                    showDialog();
                                break;
                            case R.id.imageUser:
                                intent = new Intent(mContext, HomePageActivity.class);
                                intent.putExtra("uuid", selectedItem.uuid);
                                startActivity(intent);
                                break;
                        }

                    }
                });

                // The layout manager and adapter are set only on the first draw; later pages and
                // refreshes reuse the same adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(commentAdapter);
            }

            // A full page means more may follow, so the page counter moves on. Example with
            // pageSize 10: page 1 returns 10 rows, so currentPage becomes 2 and load-more stays
            // on. If page 2 then returns 6 rows, the counter stays at 2, load-more is turned off
            // and the end footer is shown.
            if (commentData.items.size() >= pageSize) {
                currentPage++;
                commentAdapter.setEnableLoadMore(true);
            } else {
                commentAdapter.setEnableLoadMore(false);
                commentAdapter.loadMoreEnd(false);
            }
            // Ends a pull-to-refresh that succeeded.
            swipeRefreshLayout.complete();
        }

        // Runs even when the page had no items list: the loading layout is dropped and the list
        // and bottom bar are shown.
        dismissLoadingLayout();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        llayoutBottom.setVisibility(View.VISIBLE);
    }

    /**
     * id is the comment or reply to delete. type picks the prompt and is sent to delComment
     * unchanged; a type outside 1 to 6 leaves the dialog without a message.
     */
    public void showDelComment(final int id, final int type) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setTitle("友情提示");
        switch (type) {
            case 1:
            case 3:
                builder.setMessage("是否删除评论");
                break;
            case 2:
            case 4:
                builder.setMessage("是否删除回复");
                break;
            case 5:
            case 6:
                builder.setMessage("是否删除留言");
                break;
        }

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("删除",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request starts only from the dialog's delete button; on success
                        // deleteCommentCallback broadcasts WEIBO_REFRESH3.
                        new Api(deleteCommentCallback, mApp).delComment(id, type);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    /**
     * Builds the post header from blogView and adds it to commentAdapter, so both must exist.
     * blogDetailCallback removes the old header first so that only one stays.
     */
    private void addTitleHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.list_item_weibo_view_title, null);
        RoundedImageView imageUser = (RoundedImageView) headerView.findViewById(R.id.imageUser);
        TextView textName = (TextView) headerView.findViewById(R.id.textName);
        TextView textTime = (TextView) headerView.findViewById(R.id.textTime);
        TextView textContent = (TextView) headerView.findViewById(R.id.textContent);
        TextView textName22 = (TextView) headerView.findViewById(R.id.textName22);
        TextView textConent22 = (TextView) headerView.findViewById(R.id.textConent22);
        ImageView imageMore = (ImageView) headerView.findViewById(R.id.imageMore);

        LinearLayout llayoutRepeat = (LinearLayout) headerView.findViewById(R.id.llayoutRepeat);
        ImageView imageIcon = (ImageView) headerView.findViewById(R.id.imageIcon);
        RecyclerView picRecyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);

        TextView textCommentNum = (TextView) headerView.findViewById(R.id.textCommentNum);
        TextView textGoodNum = (TextView) headerView.findViewById(R.id.textGoodNum);
        TextView textBadNumView = (TextView) headerView.findViewById(R.id.textBadNum);
        TextView textShareNum = (TextView) headerView.findViewById(R.id.textShareNum);
        TextView textComment=(TextView)headerView.findViewById(R.id.textComment);
        Button btnAtten = (Button) headerView.findViewById(R.id.btnAtten);
        Button btnAttened = (Button) headerView.findViewById(R.id.btnAttened);
        View viewLine2 = headerView.findViewById(R.id.viewLine2);
        LinearLayout llayoutLink = (LinearLayout) headerView.findViewById(R.id.llayoutLink);
        TextView textLink = (TextView) headerView.findViewById(R.id.textLink);
        ImageView imageSex = (ImageView) headerView.findViewById(R.id.imageSex);

       LinearLayout llTitles = (LinearLayout) headerView.findViewById(R.id.llTitles);
        // The gender icon shows only when gender is non-empty: "女" picks the woman icon and any
        // other value picks the man icon.
        if(blogView.gender != null && blogView.gender.length() > 0){
            if(blogView.gender.equals("女")){
                imageSex.setImageResource(R.mipmap.weibo_woman);
            }
            else{
                imageSex.setImageResource(R.mipmap.weibo_man);
            }
            imageSex.setVisibility(View.VISIBLE);
        }else{
            imageSex.setVisibility(View.GONE);
        }

        if(blogView.titles != null && blogView.titles.size() > 0){
            // Clears title icons from an earlier build of this view, then adds one icon per title.
            llTitles.removeAllViews();
            for(int i = 0; i < blogView.titles.size(); i++){
                View itemView = View.inflate(mContext, R.layout.list_item_title, null);
                llTitles.addView(itemView);
                ImageView imageIcont = (ImageView) itemView.findViewById(R.id.imageIcon);

                ImageLoaderUtil.setImage(imageIcont,
                        blogView.titles.get(i).icon,
                        0);
                // This listener is set on the title icon just inflated; the whole title row is
                // handled below.
                imageIcont.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TitlesActivity.class);
                        intent.putExtra("uuid", blogView.uuid);
                        startActivity(intent);
                    }
                });
            }

            // Tapping anywhere on the titles row opens the same titles page for the author's uuid.
            llTitles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TitlesActivity.class);
                    intent.putExtra("uuid", blogView.uuid);
                    startActivity(intent);
                }
            });
            llTitles.setVisibility(View.VISIBLE);
        }
        else{
            llTitles.setVisibility(View.GONE);
        }

        if(blogView.link!=null && blogView.link.length()>0){
            textLink.setText(blogView.link);
            // The text starts as the raw URL and is replaced by the HTML-rendered link_title when
            // one is set; a tap always opens the raw link.
            if(!TextUtils.isEmpty(blogView.link_title)&&blogView.link_title.length()>0){
                textLink.setText(Html.fromHtml(blogView.link_title));
            }
            textLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(mContext,WebviewActivity.class);
                    intent.putExtra("url",blogView.link);
                    intent.putExtra("type",9);
                    startActivity(intent);
                }
            });
            llayoutLink.setVisibility(View.VISIBLE);
        }else
            llayoutLink.setVisibility(View.GONE);



        ImageLoaderUtil.setImage(imageUser, blogView.avatar, R.mipmap.default_user);
        // The comment label, count and divider turn red only when the post has at least one
        // comment.
        if(blogView.comment_num>0){
            viewLine2.setVisibility(View.VISIBLE);
            textComment.setTextColor(getResources().getColor(R.color.red4));
            textCommentNum.setTextColor(getResources().getColor(R.color.red4));
        }else{
            viewLine2.setVisibility(View.GONE);
            textComment.setTextColor(getResources().getColor(R.color.gray666));
            textCommentNum.setTextColor(getResources().getColor(R.color.gray666));
        }

        // Own posts show neither follow button; otherwise focused == 1 shows the followed button
        // and any other value shows the follow button.
        if (blogView.uuid.equals(MainApplication.getInstance().getPreference("local.union.UUID"))) {
            btnAtten.setVisibility(View.GONE);
            btnAttened.setVisibility(View.GONE);
        } else if (blogView.focused == 1) {
            btnAtten.setVisibility(View.GONE);
            btnAttened.setVisibility(View.VISIBLE);

        } else {
            btnAtten.setVisibility(View.VISIBLE);
            btnAttened.setVisibility(View.GONE);
        }

        // Both buttons make the same request, and followCallback flips focused based on its value
        // before the call. Posts of type "2" follow the union by union_id, and all others follow
        // the author by uuid.
        btnAtten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mApp.getPreference("local.union.token") != null) {
                    if(blogView.type.equals("2")){
                        new Api(followCallback, mApp).followUnion(blogView.union_id);
                    }else
                        new Api(followCallback, mApp).follow(blogView.uuid);
                }
                else
                    showDialog();
            }
        });
        btnAttened.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApp.getPreference("local.union.token") != null) {
                    if(blogView.type.equals("2")){
                        new Api(followCallback, mApp).followUnion(blogView.union_id);
                    }else
                        new Api(followCallback, mApp).follow(blogView.uuid);
                }
                else
                    showDialog();
            }
        });

        // The counts come straight from the latest detail and are shown as plain numbers.
        textCommentNum.setText("" + blogView.comment_num);
        textGoodNum.setText("" + blogView.good_num);
        textBadNumView.setText("" + blogView.bad_num);
        textShareNum.setText("" + blogView.share_num);

        textName.setText(blogView.nick);

        textTime.setText(blogView.created_at);
        textContent.setText(blogView.content);
        // A logged-in tap on a type "2" post opens the union page with union_id; any other post
        // opens the author's home page.
        imageUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApp.getPreference("local.union.token") != null) {
                    if(blogView.type.equals("2")){
                        Intent intent = new Intent(mContext, Desc3Activity.class);
                        intent.putExtra("id", blogView.union_id);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, HomePageActivity.class);
                        intent.putExtra("uuid", blogView.uuid);
                        startActivity(intent);
                    }
                }
                else
                    showDialog();
            }
        });

        imageMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApp.getPreference("local.union.token") != null) {
                    // Passes the whole post to WeiboTipActivity together with type 1.
                    Intent intent = new Intent(mContext, WeiboTipActivity.class);
                    intent.putExtra("weiboViewType", blogView);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else
                    showDialog();
            }
        });


//转发内容
        if (blogView.transferBlog != null && blogView.transferBlog.nick != null) {
            textName22.setText("@" + blogView.transferBlog.nick);

            // Missing repost content is shown as a single space.
            if (blogView.transferBlog.content != null)
                textConent22.setText("" + blogView.transferBlog.content);
            else
                textConent22.setText(" ");
            if (blogView.transferBlog.picture != null && blogView.transferBlog.picture.length() > 0) {
                // The thumbnail is a square whose side is a third of the screen width less 64 dp.
                // Example: on a 1080 px screen where dip2px gives 192 px for 64 dp, (1080 - 192) /
                // 3 = 296 px.
                imageIcon.setLayoutParams(new LinearLayout.LayoutParams((getWidth() - Validate.dip2px(mContext, 64)) / 3, (getWidth() - Validate.dip2px(mContext, 64)) / 3));
                ImageLoaderUtil.setImage(imageIcon, blogView.transferBlog.picture, R.mipmap.default130);
            } else {
                imageIcon.setVisibility(View.GONE);
            }
            llayoutRepeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quoted original opens in a new instance of this same screen; its id goes
                    // in "id" and no "type" extra is set, so blogType there reads 0.
                    Intent intent = new Intent(mContext, ViewActivity.class);
                    intent.putExtra("id", blogView.transferBlog.id);
                    startActivity(intent);
                }
            });
            llayoutRepeat.setVisibility(View.VISIBLE);
        } else {
            llayoutRepeat.setVisibility(View.GONE);
        }

        if (blogView.pics != null && blogView.pics.size() > 0) {
            // The picture grid uses three columns and a fixed height of one thumbnail side, the
            // same size as the repost thumbnail, plus a 10 dp top margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (getWidth() - Validate.dip2px(mContext, 64)) / 3);
            params.setMargins(0, Validate.dip2px(mContext, 10), 0, 0);
            picRecyclerView.setLayoutParams(params);
            picRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            picRecyclerView.setHasFixedSize(true);
            picRecyclerView.setAdapter(new PicAdapter(R.layout.list_item_weibo_image, blogView.pics));
            picRecyclerView.setVisibility(View.VISIBLE);
        } else {
            picRecyclerView.setVisibility(View.GONE);
        }
        commentAdapter.addHeaderView(headerView);
    }

    //微博详情的关注
    CallBack followCallback = new CallBack() {
        @Override
        public void onSuccess(String str) {
            // The message and the new flag depend on focused before the call: 0 means the follow
            // just succeeded, and any other value means an unfollow. The refetch right after
            // overwrites the flag with the server's value.
            if (blogView.focused == 0) {
                showMessage("关注成功");
                blogView.focused = 1;
            } else {
                showMessage("取消关注");
                blogView.focused = 0;
            }
            new Api(blogDetailCallback, mApp).blogDetail(blogId);
            // Other screens are told twice by the author's uuid and once by the post id.
            Intent mIntent = new Intent();
            mIntent.setAction("com.dalrevex.WEIBO_ATTEN");
            mIntent.putExtra("uuid", blogView.uuid);
            sendBroadcast(mIntent);

            Intent mIntent2 = new Intent();
            mIntent2.setAction("com.dalrevex.WEIBO_ATTEN2");
            mIntent2.putExtra("uuid", blogView.uuid);
            sendBroadcast(mIntent2);

            Intent mIntent3 = new Intent();
            mIntent3.setAction("com.dalrevex.FOLLOW_ATTEN");
            mIntent3.putExtra("id", blogId);
            sendBroadcast(mIntent3);
        }

        @Override
        public void onFailure(String str) {
            super.onFailure(str);
            showMessage(str);
        }
    };


    //微博详情页收藏的回调
    CallBack collectBlogCallback = new CallBack() {
        @Override
        public void onSuccess(String str) {
            // collected is read before the refetch, so 0 means the post was just added to
            // favourites; the refetch then brings in the new state.
            if (blogView.collected == 0) {
                showMessage("收藏成功");
            } else {
                showMessage("取消收藏");
            }
            new Api(blogDetailCallback, mApp).blogDetail(blogId);
            send("com.dalrevex.WEIBO_FAv4" , "fav");
            send("com.dalrevex.WEIBO_FAv5" , "fav");
            send("com.dalrevex.WEIBO_FAv8" , "fav");
            send("com.dalrevex.WEIBO_FAv10" , "fav");
        }

        @Override
        public void onFailure(String str) {
            super.onFailure(str);
            showMessage(str);
        }
    };
// 删除的回调
    CallBack deleteBlogCallback = new CallBack() {
        @Override
        public void onSuccess(String str) {
            // After the post is deleted, WEIBO_REFRESH2 is sent and the screen finishes; this
            // screen's own receiver also finishes on that action.
            showMessage("删除成功");
            sendBroadcast("com.dalrevex.WEIBO_REFRESH2");
            finish();
        }
        @Override
        public void onFailure(String str) {
            super.onFailure(str);
            showMessage(str);
        }
    };

    /**
     * Builds one broadcast with the post's id from blogView and the given type, so blogView must
     * already be loaded.
     */
    public void send(String action , String type){
        Intent mIntent = new Intent();
        mIntent.setAction(action);
        mIntent.putExtra( "id" , blogView.id);
        mIntent.putExtra( "type" , type);
        sendBroadcast(mIntent);
    }

    @Override
    public void onLoadMoreRequested() {

        // commentList is the last page received. A full page means another request for
        // currentPage, which showData has already advanced; a short page ends load-more by passing
        // true to loadMoreEnd, where showData passes false.
        if (commentList.items.size() >= pageSize) {
            new Api(commentListCallback, mApp).blogcommentList(currentPage, pageSize, blogId);
        } else
            commentAdapter.loadMoreEnd(true);
    }

}
