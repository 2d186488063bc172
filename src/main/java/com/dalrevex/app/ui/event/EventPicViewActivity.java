/*
 * Shows one event photo, with its detail as the list header and its comments as a paged list
 * below, plus like and comment actions. Setup reads the photo id from the launching intent and
 * fires two independent requests: one for the detail and one for the first comment page. Their
 * callbacks store the results in picView and commentData, and each then calls
 * renderPhotoAndComments, which draws only when both are present. Pull-to-refresh and a successful
 * like, comment or deletion all clear page, adapter and both results, then repeat the same pair of
 * requests, so the screen is rebuilt with a fresh adapter and header. Reaching the end of the list
 * fetches the next page through onLoadMoreRequested, and that page is appended to the existing
 * adapter.
 */
package com.dalrevex.app.ui.event;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.google.gson.JsonSyntaxException;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.PicViewAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.EventPicView;
import com.dalrevex.app.type.EventPicViewComment;
import com.dalrevex.app.type.HomeBanner;
import com.dalrevex.app.ui.news.TitlesActivity;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.widget.BannerLayout;
import com.dalrevex.app.widget.CustomDialog;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.util.ArrayList;

/*
    活动图片评论
    1.网络请求获取活动图片的详细信息
    2.网络请求获取活动图片的评论
 */
public class EventPicViewActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    @BindView(R.id.btnComment)
    Button btnComment;
    @BindView(R.id.llayoutComment)
    LinearLayout llayoutComment;
    @BindView(R.id.btnLike)
    Button btnLike;
    @BindView(R.id.llayoutLike)
    LinearLayout llayoutLike;
    @BindView(R.id.editContent2)
    EditText editContent2;
    @BindView(R.id.btnReply2)
    Button btnReply2;
    @BindView(R.id.llayoutReply)
    LinearLayout llayoutReply;

    @BindView(R.id.textLike)
    TextView textLike;
    @BindView(R.id.textComment)
    TextView textComment;

    /**
     * Comment list adapter that carries the photo detail as its header. It is null until the first
     * render, and every reload sets it back to null so the next render builds a new one.
     */
    PicViewAdapter adapter;

    int photoId; //照片id
    EventPicView picView; //图片详情
    EventPicViewComment commentData; //图片评论
    /**
     * Next comment page to request, starting at 1. Rendering a full page advances it. With
     * pageSize 10, a first page of 10 items makes it 2; a first page of 7 leaves it at 1 and turns
     * paging off.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Set by each reload. With an existing adapter it makes renderPhotoAndComments replace the
     * rows instead of appending them. The render that consumes it clears it.
     */
    boolean refreshing = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_event_pic_view);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void linkUiVar() {
        // Performs the same reset as the like, comment and delete callbacks. Clearing both results
        // makes rendering wait for both new responses. Clearing the adapter makes the render build
        // a new list and header starting from page 1.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                adapter = null;
                picView = null;
                commentData = null;
                refreshing = true;
                new Api(detailCallBack, mApp).photoDetail(photoId);
                new Api(commentListCallBack, mApp).photoCommentList(photoId, page, pageSize);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        // Falls back to 0 when the intent has no "id" extra, and that 0 is then sent in both
        // requests unchanged.
        photoId = getIntent().getIntExtra("id",0);
        setNavbarTitleText("查看照片");
        // The two requests run independently and can complete in either order;
        // renderPhotoAndComments handles whichever arrives second.
        new Api(detailCallBack, mApp).photoDetail(photoId);
        new Api(commentListCallBack, mApp).photoCommentList(photoId,page,pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The ids listed here must match those the binding class wires to onClick. textComment and
     * btnComment both open the reply box. llayoutComment and llayoutLike are wired but have no
     * case below, so clicking them does nothing.
     */
    @OnClick({R.id.textComment, R.id.btnComment, R.id.btnLike, R.id.llayoutReply, R.id.btnReply2, R.id.llayoutComment, R.id.llayoutLike})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textComment:
                comment();
                break;
            case R.id.btnComment:
                comment();
                break;
            case R.id.btnLike:
                // Stored preferences are checked in this order. No token shows the login dialog;
                // STATUS "2" shows the disabled message; STATUS "1" sends the like once the detail
                // has loaded. Otherwise, completed "1" shows the waiting-for-review message, and
                // anything else shows the info dialog. Only the STATUS "1" branch reaches the
                // server.
                if (mApp.getPreference("local.union.token") == null){
                    ((FLActivity)mActivity).showDialog();
                }else if(mApp.getPreference("local.union.STATUS")!=null && mApp.getPreference("local.union.STATUS").equals("2")){
                    showMessage("你已被禁用，如需解禁联系主席");
                } else if(mApp.getPreference("local.union.STATUS")!=null && mApp.getPreference("local.union.STATUS").equals("1")){
                    if (picView != null) {
                        new Api(likeCallBack, mApp).like(picView.id,1);
                    }
                }else if(mApp.getPreference("local.union.completed")!=null && mApp.getPreference("local.union.completed").equals("1")){
                    showMessage("信息已提交，请等待审核");
                }else {
                    ((FLActivity)mActivity).showInfoDialog();
                }
                break;
            // Tapping the reply overlay hides it and the keyboard but keeps the typed text for the
            // next time it opens.
            case R.id.llayoutReply:
                llayoutReply.setVisibility(View.GONE);
                hideSoftInput(editContent2);
                break;
            case R.id.btnReply2: {
                // Trimming makes whitespace-only input count as empty, so it is rejected before
                // any request is sent.
                String content = editContent2.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showMessage("请输入内容");
                    return;
                }
                hideSoftInput(editContent2);
                showLoadingLayout();
                // commentSubmitCallBack dismisses the loading layout shown above, on both success
                // and failure.
                new Api(commentSubmitCallBack, mApp).comment(photoId, 1, content);
                break;
            }
        }
    }

    /**
     * render the comments and photo detail to screen
     * @param picView photo detail data
     * @param comment comment list data
     */
    private void renderPhotoAndComments(EventPicView picView, EventPicViewComment comment) {
        // Returns until both responses have been parsed. Each callback calls this, so whichever
        // arrives second draws the screen. A reload clears both fields first, so it is drawn once
        // both new responses are in.
        if (picView == null || comment == null)
            return;
        // picView is already known to be non-null here, but comment.items may still be null. In
        // that case no rows are drawn, yet the loading layout is still dismissed and the list is
        // shown.
        if (picView != null && comment.items != null) {
            if (adapter != null) {
                // With an existing adapter, a pending reload replaces the rows, while a load-more
                // page is appended to them.
                if (refreshing) {
                    adapter.setNewData(comment.items);
                    refreshing = false;
                } else {
                    adapter.addData(comment.items);
                    adapter.notifyDataSetChanged();
                }
                adapter.loadMoreComplete();//加载完成

            } else {
                // A new adapter is built from this page, so the header can read picView, which is
                // non-null at this point. The third argument is this page's item count.
                adapter = new PicViewAdapter(R.layout.list_item_event_pic_comment, comment.items, comment.items.size(), mContext);
                adapter.setOnLoadMoreListener(this, recyclerView); //自动加载设置
                this.bindHeaderView(); //列表头部
                adapter.loadMoreComplete(); //加载完成
                refreshing = false;

                //删除回复
                adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                    @Override
                    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                        EventPicViewComment.ItemsBean item = (EventPicViewComment.ItemsBean) adapter.getData().get(position);
                        // Deletion is offered only for comments whose u_uuid equals the stored
                        // local.union.UUID. Type 5 selects the prompt for deleting a message.
                        // Returning false leaves the long press unconsumed.
                        if(item!=null && item.u_uuid.equals(mApp.getPreference("local.union.UUID"))){
                            showDelComment(MsStringUtils.str2int(item.id),5);
                        }
                        return false;
                    }
                });

                //头像点击监听
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping a child view of a row opens the home page of that comment's
                        // author, identified by u_uuid.
                        EventPicViewComment.ItemsBean item = (EventPicViewComment.ItemsBean) adapter.getData().get(position);

                        Intent i = new Intent(mContext, HomePageActivity.class);
                        i.putExtra("uuid", item.u_uuid);
                        startActivity(i);
                    }
                });

                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
            }
            // A full page means more comments may exist, so page advances and loading more stays
            // enabled. A short page ends paging. With 25 comments, pages 1 and 2 return 10 each
            // and page becomes 3; page 3 returns 5, which shows the end footer.
            if (comment.items.size() >= pageSize) {
                page++;
                adapter.setEnableLoadMore(true);//设置为自动加载
            }else{
                adapter.setEnableLoadMore(false); //禁用加载更多
                adapter.loadMoreEnd(false); //显示没有更多
            }
            swipeRefreshLayout.complete();
        }
        // Runs even when the items were null, so the spinner from the first load or from a comment
        // submit is always cleared once both responses are in.
        dismissLoadingLayout();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The message depends on type: 1 or 3 asks about a comment, 2 or 4 about a reply, 5 or 6 about
     * a message, and any other value sets no message. On confirm, the same id and type go to
     * delComment, and refreshCallBack reloads the whole screen if the deletion succeeds.
     */
    public void showDelComment(int commentId,int type) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setTitle("友情提示");
        if (type==1||type==3){
            builder.setMessage("是否删除评论");
        }else if (type==2||type==4){
            builder.setMessage("是否删除回复");
        }else if (type==5||type==6){
            builder.setMessage("是否删除留言");
        }

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new Api(refreshCallBack, mApp).delComment(commentId,type);
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    public void comment(){
        // The field is made focusable and given focus before the keyboard opens, so typed input
        // goes into it. Then the reply overlay is shown.
        editContent2.setFocusable(true);
        editContent2.setFocusableInTouchMode(true);
        editContent2.requestFocus();
        openKeyboard();
        llayoutReply.setVisibility(View.VISIBLE);
    }

    /**
     * Fills a newly inflated header from picView and attaches it to the adapter, so it must run
     * after both exist. It is called once per adapter, which means once per reload.
     */
    private void bindHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.list_item_event_pic_title, null);
        adapter.addHeaderView(view);
        RoundedImageView userImage = (RoundedImageView)view.findViewById(R.id.imageUser);
        TextView nickView =(TextView)view.findViewById(R.id.textNick);
        TextView timeView =(TextView)view.findViewById(R.id.textTime);
        TextView contentView =(TextView)view.findViewById(R.id.textContent);
        TextView likeNumView = (TextView)view.findViewById(R.id.textNum);
        TextView commentNumView = (TextView)view.findViewById(R.id.textCommentNum);
        BannerLayout bannerLayout = (BannerLayout)view.findViewById(R.id.bannerHome);
        ImageView sexView = (ImageView)view.findViewById(R.id.imageSex);
        LinearLayout titlesLayout = (LinearLayout)view.findViewById(R.id.llTitles);
        // A gender value of "女" shows the woman icon, any other non-empty value shows the man
        // icon, and null or empty hides the icon.
        if (picView.gender!= null && picView.gender.length()>0){
            if (picView.gender.equals("女")){
                sexView.setImageResource(R.mipmap.weibo_woman);
            }else {
                sexView.setImageResource(R.mipmap.weibo_man);
            }
            sexView.setVisibility(View.VISIBLE);
        }else {
            sexView.setVisibility(View.GONE);
        }
        // Adds one icon per title. Tapping any icon or the row itself opens TitlesActivity for the
        // poster's uuid. With no titles, the row is hidden.
        if(picView.titles != null && picView.titles.size()>0){
            titlesLayout.removeAllViews();
            for (int i = 0; i < picView.titles.size(); i++) {
                View titleView=  View.inflate(mContext,R.layout.list_item_title, null);
                titlesLayout.addView(titleView);

                ImageView imageIcon =(ImageView)titleView.findViewById(R.id.imageIcon);
                ImageLoaderUtil.setImage(imageIcon, picView.titles.get(i).icon,0);

                imageIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, TitlesActivity.class).putExtra("uuid",picView.uuid));
                    }
                });
            }
            titlesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, TitlesActivity.class).putExtra("uuid",picView.uuid));
                }
            });
            titlesLayout.setVisibility(View.VISIBLE);
        }else{
            titlesLayout.setVisibility(View.GONE);
        }
        nickView.setText(picView.nick);
        commentNumView.setText("评论 "+picView.comment_num);
        timeView.setText(picView.created_at);
        contentView.setText(picView.title);
        // btnLike and textLike belong to the bottom bar rather than the header, so each rebuild
        // refreshes them: is_liked 1 gives the liked icon with red text, and any other value gives
        // the unliked icon with gray text.
        btnLike.setSelected(true);
        likeNumView.setText("喜欢 "+picView.like_num);
        if (picView.is_liked==1){
            btnLike.setBackgroundResource(R.mipmap.pic_like_o);
            textLike.setTextColor(getResources().getColor(R.color.red4));
        }else{
            btnLike.setBackgroundResource(R.mipmap.pic_like_n);
            textLike.setTextColor(getResources().getColor(R.color.gray666));
        }
        bannerLayout.update(mActivity);
        ArrayList<HomeBanner> banners = new ArrayList<>();
        if (picView.pics != null) {
            // pics is split on commas and each piece becomes one banner; for example, "a,b" gives
            // two banners. When pics is null the banner is not refreshed.
            String[] photos = picView.pics.split(",");
            for (int i = 0; i < photos.length; i++) {
                banners.add(new HomeBanner(photos[i]));
            }
            bannerLayout.refresh(banners, 2);
        }

        ImageLoaderUtil.setImage(userImage,picView.avatar,R.mipmap.default_user);
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, HomePageActivity.class);
                i.putExtra("uuid", picView.uuid);
                startActivity(i);
            }
        });
    }


    /**
     * If the response fails to parse, picView stays unset, so nothing is drawn until the next
     * reload. This catch takes any Exception, including one thrown while rendering.
     */
    CallBack detailCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
                picView =   gson.fromJson(response, EventPicView.class);
                renderPhotoAndComments(picView, commentData);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        @Override
        public void onFailure(String errorMsg) {
            // Ends the pull-to-refresh animation as failed and clears the loading layout, so the
            // user is not left waiting on a spinner.
            super.onFailure(errorMsg);
            dismissLoadingLayout();
            showMessage(errorMsg);
            swipeRefreshLayout.completeFail();
        }
    };

    /**
     * Used after a successful deletion, and reloads the detail and page 1 of the comments from
     * scratch.
     */
    CallBack refreshCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            page = 1;
            adapter = null;
            picView = null;
            commentData = null;
            refreshing = true;
            new Api(detailCallBack, mApp).photoDetail(photoId);
            new Api(commentListCallBack, mApp).photoCommentList(photoId, page, pageSize);
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            showMessage(errorMsg);
        }
    };

    //评论列表回调
    CallBack commentListCallBack = new CallBack() {
        // Serves the first page, reloads and load-more pages alike. commentData always keeps only
        // the latest page, which is what onLoadMoreRequested checks. Only JSON syntax errors are
        // caught here.
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
                commentData =   gson.fromJson(response, EventPicViewComment.class);
                renderPhotoAndComments(picView, commentData);
            }catch (JsonSyntaxException ex){
                ex.printStackTrace();
            }

        }
        @Override
        public void onFailure(String errorMsg) {
            dismissLoadingLayout();
            showMessage(errorMsg);
            swipeRefreshLayout.completeFail();
        }
    };

    //评论提交回调
    CallBack commentSubmitCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            // On success the input is cleared, the overlay is hidden and everything reloads. The
            // loading layout is dismissed straight away rather than when the reload finishes.
            showMessage("评论成功");
            editContent2.setText("");
            llayoutReply.setVisibility(View.GONE);

            //重新刷新
            page = 1;
            adapter = null;
            picView = null;
            commentData = null;
            refreshing = true;
            new Api(detailCallBack, mApp).photoDetail(photoId);
            new Api(commentListCallBack, mApp).photoCommentList(photoId, page, pageSize);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            showMessage(errorMsg);
            dismissLoadingLayout();
        }
    };

    /**
     * Reloads after a successful like so that like_num and is_liked come from the server. A
     * failure only dismisses the loading layout.
     */
    CallBack likeCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            page = 1;
            adapter = null;
            picView = null;
            commentData = null;
            refreshing = true;
            new Api(detailCallBack, mApp).photoDetail(photoId);
            new Api(commentListCallBack, mApp).photoCommentList(photoId, page, pageSize);
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            ((FLActivity)mActivity).dismissLoadingLayout();
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // commentData holds the most recent page, or null while a reload is running, so a page
        // shorter than pageSize means there is nothing more to fetch.
        if (commentData == null) return;
        // Requests the page value already advanced by the last render; after a full first page,
        // page is 2. Passing true to loadMoreEnd hides the end footer, whereas the render passes
        // false to show it.
        if (commentData.items.size() >= pageSize) {
            new Api(commentListCallBack, mApp).photoCommentList(photoId, page, pageSize);
        } else {
            adapter.loadMoreEnd(true);

        }
    }
}
