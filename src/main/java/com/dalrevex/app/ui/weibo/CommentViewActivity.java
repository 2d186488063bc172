/*
 * Shows the reply thread under one parent item, either a weibo comment or a news comment,
 * depending on which Serializable extra the launching intent carries. The parent appears as a list
 * header, paged replies sit below it, and a bottom bar lets the user post a reply. ensureUi reads
 * the extras and requests page one. replyListCallBack parses the JSON into CommentReplyType and
 * passes it to showReplies, which builds the adapter once; after that it replaces or appends rows
 * depending on the shared refreshing flag. Pull-to-refresh, the local refresh broadcast and a
 * successful post all reset pageIndex to 1 and set refreshing before asking again. Like, dislike
 * and delete record the tapped row in selectedPosition, and their callbacks patch that row in
 * place.
 */
package com.dalrevex.app.ui.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.WeiboCommentAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Comment;
import com.dalrevex.app.type.CommentReplyType;
import com.dalrevex.app.type.NewView;
import com.dalrevex.app.type.WeiboCommentType;
import com.dalrevex.app.ui.news.TitlesActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.widget.CustomDialog;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Implementing RequestLoadMoreListener lets the adapter call onLoadMoreRequested when the list is
 * scrolled to its end. showReplies registers this activity as that listener when it first builds
 * the adapter.
 */
public class  CommentViewActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    /**
     * Stays null until the first successful reply-list response, because showReplies creates it
     * from that response's items. Code that runs earlier, such as the refresh handler, has to
     * check for null.
     */
    WeiboCommentAdapter commentAdapter;

    /**
     * Holds the most recently parsed page response. deleteCallBack reads its count fields to
     * update the title, and onLoadMoreRequested reads its item count to decide whether another
     * page can exist.
     */
    CommentReplyType replyData;

    @BindView(R.id.editContent)
    EditText editContent;

    @BindView(R.id.llayoutBottom)
    LinearLayout llayoutBottom;

    @BindView(R.id.btnReply)
    Button btnReply;

    /**
     * Exactly one of weiboItem and commentItem is expected to be non-null, and that one selects
     * the API calls, the adapter mode, the header content and which count field is used. Each
     * branch is checked on its own, so when both are set both requests are sent.
     */
    WeiboCommentType.ItemsBean weiboItem;
    Comment.ItemsBean commentItem;
    CommentReplyType.ItemsBean selectedReply;

    /**
     * One-based number of the next page to request. showReplies advances it only after a full page
     * arrives. Example with pageSize 10: a first response of 10 items moves it to 2, so load-more
     * asks for page 2; a response of 7 items leaves it unchanged and turns load-more off.
     */
    int pageIndex = 1;
    int pageSize = 10;

    NewView newView;

    /**
     * Position reported by the adapter's click listener for the last tapped or long-pressed row.
     * The like, dislike and delete callbacks use it to find that row once the server answers, so a
     * later tap before the answer arrives redirects the update.
     */
    private int selectedPosition;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver refreshReceiver;

    int flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_weibo_comment);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());

        //广播接收者，收到刷新广播后重新加载回复列表
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.WEIBO_REFRESH")) {
                    // Going back to page one and setting refreshing makes showReplies replace the
                    // whole list instead of appending the response to the rows already shown.
                    pageIndex=1;
                    refreshing = true;
                    if(weiboItem != null){
                        new Api(replyListCallBack, mApp).replyList(pageIndex,pageSize,weiboItem.id);
                    }
                    if(commentItem != null){
                        new Api(replyListCallBack, mApp).newsCommentReplyList(pageIndex,pageSize,commentItem.id);
                    }
                }
            }
        };
        //注册本地广播监听器
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.WEIBO_REFRESH");
        // The receiver is registered with LocalBroadcastManager, so it only receives broadcasts
        // sent through that manager inside this process. onDestroy removes it.
        localBroadcastManager.registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the manager no longer holds a receiver that
        // refers to this destroyed activity.
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void linkUiVar(){
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (commentAdapter != null) {
                    // Turning load-more off during a refresh stops a scroll to the end from
                    // requesting a page while page one is reloading. showReplies turns it back on
                    // when the response fills a page.
                    commentAdapter.setEnableLoadMore(false);
                }
                pageIndex = 1;
                refreshing = true;
                if(weiboItem != null){
                    new Api(replyListCallBack, mApp).replyList(pageIndex,pageSize,weiboItem.id);
                }
                if(commentItem != null){
                    new Api(replyListCallBack, mApp).newsCommentReplyList(pageIndex,pageSize,commentItem.id);
                }
            }
        });
        // showReplies sets a new LinearLayoutManager again when it attaches the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void ensureUi() {

        // Which of these two extras is present decides the mode for the whole screen. The other
        // extra stays null.
        weiboItem = (WeiboCommentType.ItemsBean) getIntent().getSerializableExtra("itemsBean");
        commentItem = (Comment.ItemsBean)getIntent().getSerializableExtra("itemsBeanComment");
        newView = (NewView)getIntent().getSerializableExtra("newView");
        flag = getIntent().getIntExtra("flag", 0);

        // The list and the input bar stay hidden behind the loading layout until the first
        // response. Both showReplies and replyListCallBack.onFailure reveal them again.
        showLoadingLayout();
        swipeRefreshLayout.setVisibility(View.GONE);
        llayoutBottom.setVisibility(View.GONE);

        if (weiboItem != null) {
            // The title first shows the count carried by the launching item. showReplies replaces
            // it with the server's count once the list arrives.
            setNavbarTitleText(weiboItem.reply_num + "条回复");
            new Api(replyListCallBack, mApp).replyList(pageIndex,pageSize,weiboItem.id);
        }

        if (commentItem != null) {
            setNavbarTitleText(commentItem.reply_num + "条回复");
            new Api(replyListCallBack, mApp).newsCommentReplyList(pageIndex,pageSize,commentItem.id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //显示评论列表
    boolean refreshing = false;
    /**
     * A null response returns at once, which leaves the loading layout showing and the list
     * hidden. A response with null items skips the list update but still reveals the list and the
     * input bar at the end.
     */
    private void showReplies(CommentReplyType type) {

        if (type == null)
            return;

        if (type != null && type.items != null) {
            if (weiboItem != null) {
                // Weibo responses carry the reply count in comment_num, while news-comment
                // responses carry it in total_num.
                setNavbarTitleText(type.comment_num+"条回复");
            }
            if (commentItem != null) {
                setNavbarTitleText(type.total_num + "条回复");
            }
            if (commentAdapter != null) {
                if (refreshing) {
                    commentAdapter.setNewData(type.items);
                    refreshing = false;
                } else {
                    // addData already updates the adapter; the extra full notify redraws every
                    // row, including the header.
                    commentAdapter.addData(type.items);
                    commentAdapter.notifyDataSetChanged();
                }
                // Ends the adapter's loading-footer state, whether this response came from a
                // refresh or from load-more.
                commentAdapter.loadMoreComplete();
            } else {
                // The first adapter is built directly from this page's items, so refreshing must
                // be cleared here too. Otherwise the next load-more page would replace the list
                // instead of extending it.
                refreshing = false;
                if(weiboItem != null){
                    // The last constructor argument is 1 for the weibo source and 2 for the
                    // news-comment source. The adapter is given the same list object as the
                    // response items.
                    commentAdapter = new WeiboCommentAdapter(R.layout.list_item_weibo_view_comment, type.items,1);
                }
                if(commentItem != null){
                    commentAdapter = new WeiboCommentAdapter(R.layout.list_item_weibo_view_comment, type.items,2);
                }

                // Long-pressing a reply offers deletion only when the parent item's uuid matches
                // the stored local.union.UUID preference. The delete type is 4 for weibo replies
                // and 2 for news-comment replies; anyone else gets no dialog.
                commentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                    @Override
                    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                        selectedReply = (CommentReplyType.ItemsBean) adapter
                                .getData().get(position);
                        selectedPosition = position;
                        if(weiboItem != null && weiboItem.uuid.equals(mApp.getPreference("local.union.UUID"))){
                            //如果自己有权限，则可以删除他人的评论
                            showDelComment(selectedReply.id,4);
                        }
                        if(commentItem != null && commentItem.uuid.equals(mApp.getPreference("local.union.UUID"))){
                            showDelComment(selectedReply.id,2);

                        }
                        // Returning false reports the long click as not consumed.
                        return false;
                    }
                });

                // Passing the RecyclerView ties load-more to scrolling this list, and
                // onLoadMoreRequested receives the requests.
                commentAdapter.setOnLoadMoreListener(this, recyclerView);
                // The header is added only after the adapter exists, because addCommentHeader
                // calls addHeaderView on it. It is added once, because this branch runs only on
                // the first response.
                addCommentHeader();
                commentAdapter.loadMoreComplete();
                commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        selectedReply = (CommentReplyType.ItemsBean) adapter.getData().get(position);
                        selectedPosition = position;
                        switch (view.getId()) {
                            // A tap on a reply's avatar opens the author's home page only in weibo
                            // mode. In news-comment mode the tap does nothing.
                            case R.id.imageUser:
                                if(weiboItem != null ){
                                    Intent intent = new Intent(mContext,HomePageActivity.class);
                                    intent.putExtra("uuid",selectedReply.uuid);
                                    startActivity(intent);
                                }
                            break;
                            case  R.id.llayoutGood:
                                // Every like and dislike action passes through the same gate. With
                                // no token, showDialog runs. Status "2" shows the blocked message,
                                // and status "1" sends the request. Otherwise, completed "1" shows
                                // the pending-review message, and any other state opens
                                // showInfoDialog.
                                if(mApp.getPreference("local.union.token")!=null) {
                                    if ( mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                        showMessage("你已被禁用，如需解禁联系主席");
                                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                        if(weiboItem != null){
                                            // Weibo replies are liked through likeweibo with type
                                            // 1, and news-comment replies through like with type
                                            // 2. Both report back to likeCallBack.
                                            new Api(likeCallBack,mApp).likeweibo(selectedReply.id,1);
                                        }
                                        if(commentItem != null){
                                            new Api(likeCallBack,mApp).like(selectedReply.id,2);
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
                            case R.id.btnGood:
                                if(mApp.getPreference("local.union.token")!=null) {
                                    if ( mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                        showMessage("你已被禁用，如需解禁联系主席");
                                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                        if(weiboItem != null){
                                            new Api(likeCallBack,mApp).likeweibo(selectedReply.id,1);
                                        }
                                        if(commentItem != null){
                                            new Api(likeCallBack,mApp).like(selectedReply.id,2);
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
                            case R.id.llayoutBad:
                                if(mApp.getPreference("local.union.token")!=null) {
                                    if ( mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                        showMessage("你已被禁用，如需解禁联系主席");
                                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                        if(weiboItem != null){
                                            // Weibo replies use dislike with type 1, and
                                            // news-comment replies use dislikenew with type 2.
                                            // Both report back to dislikeCallBack.
                                            new Api(dislikeCallBack,mApp).dislike(selectedReply.id,1);
                                        }
                                        if(commentItem != null){
                                            new Api(dislikeCallBack,mApp).dislikenew(selectedReply.id,2);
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
                            case R.id.btnBad:
                                if(mApp.getPreference("local.union.token")!=null) {
                                    if ( mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                        showMessage("你已被禁用，如需解禁联系主席");
                                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                        if(weiboItem != null){
                                            new Api(dislikeCallBack,mApp).dislike(selectedReply.id,1);
                                        }
                                        if(commentItem != null){
                                            new Api(dislikeCallBack,mApp).dislikenew(selectedReply.id,2);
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

                            default:
                                break;
                        }
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(commentAdapter);
            }

            // Load-more is decided by whether this response filled a page. With pageSize 10, 10
            // items advance pageIndex and keep load-more on; 9 or fewer switch it off and show the
            // end-of-list footer.
            if (type.items.size() >= pageSize) {
                pageIndex++;
                commentAdapter.setEnableLoadMore(true);
            } else {
                commentAdapter.setEnableLoadMore(false);
                commentAdapter.loadMoreEnd(false);
            }
            // Ends the pull-to-refresh animation after the list has been updated.
            swipeRefreshLayout.complete();
        }
        // Runs for every non-null response, including one with null items, so the screen always
        // leaves its loading state here.
        dismissLoadingLayout();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        llayoutBottom.setVisibility(View.VISIBLE);
    }

    /**
     * The type value picks the dialog text and is also the value sent to delComment. Types 1 and 3
     * ask about a comment, 2 and 4 about a reply, and 5 and 6 about a message. Any other value
     * leaves the builder's default message, and this class itself only passes 2 or 4.
     */
    public void showDelComment(final int commentId,final int type){

        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setTitle("友情提示");
        switch (type){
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

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //调删除接口 type == 2：删除回复 type == 1：删除评论
                new Api(deleteCallBack,mApp).delComment(commentId,type);
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Updates the tapped row locally instead of reloading the list. It marks the row liked and
     * adds one to good_num in weibo mode or to like_num in news-comment mode, then redraws. For
     * example, a row showing 5 shows 6 after a successful like.
     */
    CallBack likeCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {

            commentAdapter.getData().get(selectedPosition).liked = 1;
            if(weiboItem != null){
                commentAdapter.getData().get(selectedPosition).good_num++;
            }
            if(commentItem != null){
                commentAdapter.getData().get(selectedPosition).like_num++;
            }
            commentAdapter.notifyDataSetChanged();
            getPoint(2);
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            showMessage(result);
        }
    };

    /**
     * Mirrors likeCallBack. It marks the row disliked and adds one to bad_num in weibo mode or to
     * dislike_num in news-comment mode.
     */
    CallBack dislikeCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {

            commentAdapter.getData().get(selectedPosition).disliked = 1;
            if(weiboItem != null){
                commentAdapter.getData().get(selectedPosition).bad_num++;
            }
            if(commentItem != null){
                commentAdapter.getData().get(selectedPosition).dislike_num++;
            }
            commentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            showMessage(result);

        }
    };

    /**
     * Shared by the first load, refresh, load-more and reload-after-post. showReplies decides
     * between replacing and appending from the refreshing flag.
     */
    CallBack replyListCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try{
                replyData = gson.fromJson(result, CommentReplyType.class);
                showReplies(replyData);
            } catch (Exception e){
                // A response that fails to parse is only logged. showReplies is not called, so the
                // refresh animation and the loading layout are left as they were.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            showMessage(result);
            // Ends a pull-to-refresh in its failed state. The list and input bar are shown so
            // the user can pull to retry.
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            llayoutBottom.setVisibility(View.VISIBLE);
        }
    };

    /**
     * After a post succeeds, the input is cleared and page one is reloaded with refreshing set, so
     * the list is rebuilt from the server and includes the new reply.
     */
    CallBack postReplyCallBack = new CallBack() {

        @Override
        public void onSuccess(String result) {
            showMessage("评论成功");
            editContent.setText("");
            pageIndex = 1;
            refreshing = true;
            if(weiboItem != null){
                new Api(replyListCallBack, mApp).replyList(pageIndex,pageSize,weiboItem.id);
            }
            if(commentItem != null){
                new Api(replyListCallBack, mApp).newsCommentReplyList(pageIndex,pageSize,commentItem.id);
            }
            // Hides the overlay that onClick showed before posting. The reload above keeps running
            // in the background.
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            dismissLoadingLayout();
            showMessage(result);
        }
    };

    // 删除评论
    CallBack deleteCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            if(weiboItem != null){
                sendBroadcast("com.dalrevex.WEIBO_REFRESH3");
                // The title is derived from the last response's count minus one. Example:
                // comment_num "12" produces the title 11 followed by the reply suffix.
                setNavbarTitleText((MsStringUtils.str2int(replyData.comment_num))-1+"条回复");

            }
            if(commentItem != null){
                sendBroadcast("com.dalrevex.DEL_COMMENT");
                setNavbarTitleText((MsStringUtils.str2int(replyData.total_num))-1 + "条回复");
            }
            // The row is removed by selectedPosition from the adapter's backing list, and then
            // every row is redrawn.
            commentAdapter.getData().remove(selectedPosition);
            commentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            showMessage(result);
        }
    };

    //评论头部
    private void addCommentHeader() {

        // Inflating with a null parent means the layout's root parameters are not applied. The
        // adapter provides the header container.
        View view = getLayoutInflater().inflate(R.layout.list_item_weibo_comment_title, null);

        RoundedImageView imageUser = (RoundedImageView) view.findViewById(R.id.imageUser);
        TextView textName = (TextView) view.findViewById(R.id.textName);
        TextView textLook = view.findViewById(R.id.textLook);
        TextView textContent = (TextView) view.findViewById(R.id.textContent);
        ImageView imageSex = view.findViewById(R.id.imageSex);
        LinearLayout llTitles = (LinearLayout) view.findViewById(R.id.llTitles);

        if (weiboItem != null) {
            ImageLoaderUtil.setImage(imageUser, weiboItem.avatar, R.mipmap.default_user);
            textName.setText(weiboItem.nick);
            textContent.setText(weiboItem.comment);
            // In weibo mode this view closes the screen and returns to the previous one. In
            // news-comment mode it is hidden instead.
            textLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });


            imageUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext,HomePageActivity.class);
                    intent.putExtra("uuid",weiboItem.uuid);
                    startActivity(intent);
                }
            });
            // Gender "女" selects the female icon, and any other non-empty value selects the male
            // icon. A null or empty gender hides the icon.
            if (weiboItem.gender != null && weiboItem.gender.length()>0) {
                if (weiboItem.gender.equals("女")) {
                  imageSex.setImageResource(R.mipmap.weibo_woman);
                } else {
                    imageSex.setImageResource(R.mipmap.weibo_man);
                }
                imageSex.setVisibility(View.VISIBLE);
            } else {
              imageSex.setVisibility(View.GONE);
            }
            if (weiboItem.titles != null && weiboItem.titles.size() > 0) {
                // Existing children of the container are cleared before one icon is added per
                // title. Each icon, and the container itself, opens TitlesActivity for the
                // author's uuid.
                llTitles.removeAllViews();
                for (int i = 0; i < weiboItem.titles.size(); i++) {
                    View titlesView = View.inflate(mContext, R.layout.list_item_title, null);
                    llTitles.addView(titlesView);
                    ImageView imageIcon = (ImageView) titlesView.findViewById(R.id.imageIcon);
                    // A placeholder resource of 0 is passed, so no default image is given while
                    // the icon loads.
                    ImageLoaderUtil.setImage(imageIcon, weiboItem.titles.get(i).icon, 0);
                    imageIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            startActivity(new Intent(mContext, TitlesActivity.class)
                                    .putExtra("uuid", weiboItem.uuid));
                        }
                    });
                }
                llTitles.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(mContext, TitlesActivity.class)
                                .putExtra("uuid", weiboItem.uuid));
                    }
                });
                llTitles.setVisibility(View.VISIBLE);
            } else {
                llTitles.setVisibility(View.GONE);
            }
        }

        if (commentItem != null) {
            ImageLoaderUtil.setImage(imageUser, commentItem.avatar, R.mipmap.default_user);
            textName.setText(commentItem.nick);
            textContent.setText(commentItem.comment);
            // News-comment mode has no return link in the header, so the view is hidden.
            textLook.setVisibility(View.GONE);

            imageUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext,HomePageActivity.class);
                    intent.putExtra("uuid",commentItem.uuid);
                    startActivity(intent);
                }
            });
            if (commentItem.gender != null && commentItem.gender.length()>0) {
                if (commentItem.gender.equals("女")) {
                    imageSex.setImageResource(R.mipmap.weibo_woman);
                } else {
                    imageSex.setImageResource(R.mipmap.weibo_man);
                }
                imageSex.setVisibility(View.VISIBLE);
            } else {
                imageSex.setVisibility(View.GONE);
            }
            // Same title-icon handling as the weibo branch, keyed on the news comment author's
            // uuid.
            if (commentItem.titles != null && commentItem.titles.size() > 0) {
                llTitles.removeAllViews();
                for (int i = 0; i < commentItem.titles.size(); i++) {
                    View titlesView = View.inflate(mContext, R.layout.list_item_title, null);
                    llTitles.addView(titlesView);
                    ImageView imageIcon = (ImageView) titlesView.findViewById(R.id.imageIcon);
                    ImageLoaderUtil.setImage(imageIcon, commentItem.titles.get(i).icon, 0);
                    imageIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            startActivity(new Intent(mContext, TitlesActivity.class)
                                    .putExtra("uuid", commentItem.uuid));
                        }
                    });
                }
                llTitles.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(mContext, TitlesActivity.class)
                                .putExtra("uuid", commentItem.uuid));
                    }
                });
                llTitles.setVisibility(View.VISIBLE);
            } else {
                llTitles.setVisibility(View.GONE);
            }
        }


        commentAdapter.addHeaderView(view);
    }

    /**
     * pageIndex was already advanced by showReplies when the last full page arrived, so this
     * requests the following page. The check uses the item count of the most recent response
     * stored in replyData.
     */
    @Override
    public void onLoadMoreRequested() {
        if(replyData.items.size() >= pageSize){
            if(weiboItem != null){
                new Api(replyListCallBack, mApp).replyList(pageIndex,pageSize,weiboItem.id);
            }
            if(commentItem != null){
                new Api(replyListCallBack, mApp).newsCommentReplyList(pageIndex,pageSize,commentItem.id);
            }
        } else {
            // Ends loading with the gone flag set, unlike the end call in showReplies, which
            // passes false.
            commentAdapter.loadMoreEnd(true);
        }
    }


    /**
     * Posting uses the same token and status gate as the like actions. Status "1" additionally
     * requires newView to be null or IsMyUnion to equal 1; otherwise the tap does nothing.
     */
    @OnClick(R.id.btnReply)
    public void onClick() {
        if (mApp.getPreference("local.union.token") != null) {
            if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                showMessage("你已被禁用，如需解禁联系主席");
            } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                if (newView == null || newView.IsMyUnion == 1) {
                    String s = editContent.getText().toString().trim();
                    // Text that is empty or only whitespace after trim is rejected with a prompt,
                    // and no request is sent.
                    if (TextUtils.isEmpty(s)) {
                        showMessage("请输入评论内容");
                        return;
                    }
                    hideSoftInput(editContent);
                    // The loading layout stays up until postReplyCallBack dismisses it on success
                    // or failure.
                    showLoadingLayout();
                    if (weiboItem != null) {
                        new Api(postReplyCallBack, mApp).replyblog(weiboItem.id, weiboItem.uuid, s);
                    }
                    if (commentItem != null) {
                        new Api(postReplyCallBack, mApp).reply(commentItem.id, commentItem.uuid, s);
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
    }
}
