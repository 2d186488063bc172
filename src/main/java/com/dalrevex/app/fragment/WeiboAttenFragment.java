/*
 * Shows a paged list of posts from followed users in a RecyclerView, with pull-to-refresh,
 * load-more and per-item actions such as like, dislike, follow, favorite, share and delete.
 * loadAttentionList asks for page `page` of `pageSize` items, and listCallback parses the JSON
 * into blogList. It then shows the empty layout, replaces the rows when `refreshing` is set, or
 * appends them; the first non-empty response creates the adapter, the user header and the click
 * handling. A tap stores selectedItem and selectedPosition, and the matching callback updates that
 * row and broadcasts the change. The receiver registered in onCreateView reloads or patches rows
 * on local broadcasts and is unregistered in onDestroyView.
 */
package com.dalrevex.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.WeiboListAdapter;
import com.dalrevex.app.adapter.WeiboUserAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.ui.MainActivity;
import com.dalrevex.app.ui.WebviewActivity;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.ui.weibo.ShareActivity;
import com.dalrevex.app.ui.weibo.ViewActivity;
import com.dalrevex.app.ui.weibo.WeiboTipActivity;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * Lint is suppressed because the class has a constructor that takes arguments. Implementing
 * RequestLoadMoreListener lets the adapter call onLoadMoreRequested when the list is scrolled to
 * its end.
 */
@SuppressLint("ValidFragment")
public class WeiboAttenFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;
    @BindView(R.id.includeView)
    LinearLayout includeView;
    @BindView(R.id.textGoadd)
    TextView textGoadd;

    /**
     * Both are kept as fields so onDestroyView can unregister the same receiver instance that
     * registerBroadcastReceiver registered.
     */
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver receiver;

    /**
     * Holds the most recently parsed response. onLoadMoreRequested checks its item count, and
     * addUserHeader reads its users list.
     */
    WeiboListType blogList;
    /**
     * Stays null until a response that is not the first-page empty case arrives, which is why the
     * receiver and the empty branch check it before use.
     */
    WeiboListAdapter blogAdapter;

    /**
     * The next page to request. Every reload path resets it to 1, and listCallback increments it
     * only after a full page arrives.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Tells listCallback to replace the adapter data instead of appending to it. The replacing
     * branch resets it to false.
     */
    boolean refreshing = false;

    /**
     * Set on each child click. The like, dislike, favorite and follow callbacks index the adapter
     * data with it, so a result applies to the row tapped most recently, even if the list changed
     * in between.
     */
    int selectedPosition = 0;
    WeiboListType.ItemsBean selectedItem;

    /**
     * When it is 1, the next login-required failure skips the login dialog once. Sign-out sets it,
     * and that failure clears it back to 0.
     */
    int suppressLoginDialog = 0;

    MainActivity mainActivity;

    /**
     * With this constructor mainActivity stays null.
     */
    public  WeiboAttenFragment(){}
    @SuppressLint("ValidFragment")
    public WeiboAttenFragment(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weibo, null);
        // Must run before any @BindView field is used, including the receiver and listCallback,
        // which touch includeView, llayoutEmpty and imageEmpty.
        ButterKnife.bind(this, view);

        // Tells BaseFragment which container and layouts its overlay methods use. They are set
        // before the loading overlay is shown below.
        setLlayoutOverViewRsID(R.id.llayoutOverView);
        setLoadingLayoutRsID(R.layout.over_view_loading);
        setTipsLayoutRsID(R.layout.over_view_tips);

        // Registered per created view and paired with the unregister call in onDestroyView.
        registerBroadcastReceiver();

        // The overlay stays up until listCallback dismisses it, on success or on failure.
        showLoadingLayout();

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1 and marks the load as a refresh, so the
                // response replaces the existing rows.
                page = 1;
                refreshing = true;
                loadAttentionList();
            }
        });

        // Only the layout manager is set here. The adapter is attached later, inside listCallback,
        // once the first usable response arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Initial load of page 1 with refreshing false. Since blogAdapter is still null, a
        // non-empty response takes the adapter-creating branch.
        loadAttentionList();
        return view;
    }

    private void registerBroadcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // These four actions all reload from page 1 and hide includeView, which the
                // sign-out branch shows.
                if (intent.getAction().equals("com.dalrevex.WEIBO_REFRESH")
                        || intent.getAction().equals("com.dalrevex.WEIBO_REFRESH2")
                        || intent.getAction().equals("union.city.USERSIGNIN")
                        || intent.getAction().equals("union.city.USER_REFRESH")) {
                    includeView.setVisibility(View.GONE);

                    page = 1;
                    refreshing = true;
                    loadAttentionList();
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_FAv")) {
                    if (selectedItem != null) {
                        // The request targets the last tapped item. favoriteCallback then toggles
                        // the row at selectedPosition.
                        new Api(favoriteCallback, mApp).collectBlog(selectedItem.id);
                    }
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_DELETE_ATTEN")) {
                    if (selectedItem != null) {
                        // On success deleteCallback reloads the list from page 1, so the deleted
                        // row disappears.
                        new Api(deleteCallback, mApp).delBlog(selectedItem.id);
                    }
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_FAv5")) {
                    // Syncs a change made on another screen. Every row whose id matches is
                    // patched; the id defaults to 0 when the extra is absent.
                    int id = intent.getIntExtra("id", 0);
                    String type = intent.getStringExtra("type");

                    if (type.equals("fav")) {
                        if (blogAdapter != null) {
                            for (int i = 0; i < blogAdapter.getData().size(); i++) {
                                if (id == blogAdapter.getData().get(i).id) {
                                    // Only sets collected to 1 and never toggles it back, unlike
                                    // favoriteCallback.
                                    blogAdapter.getData().get(i).collected = 1;
                                }
                            }
                            blogAdapter.notifyDataSetChanged();
                        }
                    } else if (type.equals("liked")) {
                        if (blogAdapter != null) {
                            for (int i = 0; i < blogAdapter.getData().size(); i++) {
                                if (id == blogAdapter.getData().get(i).id) {
                                    blogAdapter.getData().get(i).liked = 1;
                                    // The count goes up by one per matching row, for example
                                    // good_num 4 becomes 5.
                                    blogAdapter.getData().get(i).good_num += 1;
                                }
                            }
                            blogAdapter.notifyDataSetChanged();
                        }
                    } else if (type.equals("disliked")) {
                        if (blogAdapter != null) {
                            for (int i = 0; i < blogAdapter.getData().size(); i++) {
                                if (id == blogAdapter.getData().get(i).id) {
                                    blogAdapter.getData().get(i).disliked = 1;
                                    blogAdapter.getData().get(i).bad_num += 1;
                                }
                            }
                            blogAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_ATTEN")) {
                    // WEIBO_ATTEN and WEIBO_HOT_ATTEN both reload from page 1, without touching
                    // includeView.
                    page = 1;
                    refreshing = true;
                    loadAttentionList();
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_HOT_ATTEN")) {
                    page = 1;
                    refreshing = true;
                    loadAttentionList();
                } else if (intent.getAction().equals("union.select.USERSIGNOUT")) {
                    // On sign-out, the followed-list items are cleared and the include view is
                    // shown before reloading.
                    if (blogAdapter != null) {
                        blogAdapter.getData().clear();
                        blogAdapter.notifyDataSetChanged();
                    }
                    // Clears the list and drops the RecyclerView's child views so no rows from the
                    // old account stay visible before the reload.
                    recyclerView.removeAllViews();
                    // The reload that follows sign-out can fail with the login-required message.
                    // This flag makes listCallback.onFailure skip the dialog for that one failure.
                    suppressLoginDialog = 1;
                    includeView.setVisibility(View.VISIBLE);

                    page = 1;
                    refreshing = true;
                    loadAttentionList();
                }
            }
        };


        // Only actions added here reach onReceive. An action handled above but missing from this
        // filter would never be delivered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("union.city.USER_REFRESH");
        filter.addAction("union.select.USERSIGNOUT");
        filter.addAction("com.dalrevex.WEIBO_DELETE_ATTEN");
        filter.addAction("union.city.USERSIGNIN");
        filter.addAction("com.dalrevex.WEIBO_HOT_ATTEN");
        filter.addAction("com.dalrevex.WEIBO_FAv");
        filter.addAction("com.dalrevex.WEIBO_ATTEN");
        filter.addAction("com.dalrevex.WEIBO_FAv5");
        filter.addAction("com.dalrevex.WEIBO_REFRESH");
        filter.addAction("com.dalrevex.WEIBO_REFRESH2");
        broadcastManager.registerReceiver(receiver, filter);
    }

    private void loadAttentionList() {
        // Reads `page` at call time. The result arrives in listCallback, which also decides how
        // the rows are merged.
        new Api(listCallback, mApp).attentionBlogList(page, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //关注用户的头像
    private void addUserHeader() {
        // Builds a horizontal strip of avatars from blogList.users and adds it as a header above
        // the post rows. It is called only when the adapter is first created, so it reflects the
        // users of that first response.
        View headerUser = getActivity().getLayoutInflater().inflate(R.layout.list_item_weibo_atten_title, null);
        RecyclerView recyclerViewUsers = (RecyclerView) headerUser.findViewById(R.id.recyclerView);
        recyclerViewUsers.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The list passed here already contains the extra UserResponse appended by listCallback
        // just before this call.
        recyclerViewUsers.setAdapter(new WeiboUserAdapter(R.layout.list_item_weibo_user_image, blogList.users));
        recyclerViewUsers.setHasFixedSize(false);
        recyclerViewUsers.setVisibility(View.VISIBLE);
        blogAdapter.addHeaderView(headerUser);
    }

    @OnClick({R.id.textGotop, R.id.textGoadd})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping textGotop does nothing here.
            case R.id.textGotop :
                break;
            case R.id.textGoadd :
                // Another screen listening for "com.dalrevex.GO_WEIBO" handles navigation to add
                // followed users.
                sendBroadcast("com.dalrevex.GO_WEIBO");
                break;
        }
    }

    CallBack listCallback = new CallBack() {
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
               // Any exception in this try block is printed and skips the remaining steps,
               // including completing the refresh and dismissing the loading overlay.
               blogList = gson.fromJson(response, WeiboListType.class);

                // If the body has no items list, only the refresh completion and overlay dismissal
                // below run.
                if (blogList != null && blogList.items != null) {
                    // The empty screen is shown only for page 1 with no items and no users. For
                    // example, page 3 returning 0 items takes the else branch and ends load-more.
                    if (page == 1
                            && blogList.items.size() == 0
                            && (blogList.users == null || blogList.users.size() == 0)) {

                        // The empty image is sized 184 by 128 dp with an 80 dp top margin, each
                        // converted to pixels by Validate.dip2px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                Validate.dip2px(mContext, 184), Validate.dip2px(mContext, 128));
                        params.topMargin = Validate.dip2px(mContext, 80);
                        imageEmpty.setLayoutParams(params);
                        imageEmpty.setImageResource(R.mipmap.empty_atten);
                        llayoutEmpty.setVisibility(View.VISIBLE);
                        refreshing = false;
                        if (blogAdapter != null) {
                            // Replacing the data with the empty list removes rows left from an
                            // earlier load, and load-more is turned off.
                            blogAdapter.setNewData(blogList.items);
                            blogAdapter.setEnableLoadMore(false);
                        }

                    } else {
                        llayoutEmpty.setVisibility(View.GONE);

                        if (blogAdapter != null) {
                            // A refresh replaces all rows. A load-more appends the new page after
                            // the existing rows.
                            if (refreshing) {
                                refreshing = false;
                                blogAdapter.setNewData(blogList.items);
                            } else {
                                blogAdapter.addData(blogList.items);
                                blogAdapter.notifyDataSetChanged();
                            }
                            // Clears the adapter's load-more spinner so a later scroll can trigger
                            // another request.
                            blogAdapter.loadMoreComplete();
                        } else {
                            // The adapter is created only in this branch, so the header, listeners
                            // and load-more view are set up once for the life of the view.
                            blogAdapter = new WeiboListAdapter(R.layout.list_item_weibo, blogList.items);

                            if (blogList.users != null && blogList.users.size() > 0) {
                                blogList.users.add(new UserResponse("0"));
                                addUserHeader();
                            }

                            blogAdapter.loadMoreComplete();
                            // Binds the load-more callback to this fragment's onLoadMoreRequested,
                            // with recyclerView as the list to watch.
                            blogAdapter.setOnLoadMoreListener(WeiboAttenFragment.this, recyclerView);
                            blogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The selection is stored before the switch so that any
                                    // asynchronous callback started below can find the tapped row.
                                    selectedItem = (WeiboListType.ItemsBean) adapter.getData().get(position);
                                    selectedPosition = position;
                                    switch (view.getId()) {
                                        case R.id.imageUser:
                                            // A null token preference means nobody is logged in,
                                            // so showDialog runs instead of the action. The same
                                            // check guards every action that needs an account.
                                            if (mApp.getPreference("local.union.token") != null) {
                                                Intent intent5 = new Intent(mContext, HomePageActivity.class);
                                                intent5.putExtra("uuid", selectedItem.uuid);
                                                startActivity(intent5);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.btnGood:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                new Api(likeCallback, mApp).likeBlog(selectedItem.id, 0);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.btnBad:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                new Api(dislikeCallback, mApp).likeBlog(selectedItem.id, 1);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        // Follow and unfollow send the same request.
                                        // followCallback picks the message from the row's focused
                                        // flag.
                                        case R.id.btnAtten :
                                            if (mApp.getPreference("local.union.token") != null) {
                                                new Api(followCallback, mApp).follow(selectedItem.uuid);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.btnAttened:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                new Api(followCallback, mApp).follow(selectedItem.uuid);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.btnShare:
                                            // A non-null transferBlog marks the row as a repost.
                                            // The share screen opens only for original posts.
                                            if (selectedItem.transferBlog != null) {
                                                showMessage("请转发灰色被转发的内容");
                                            } else {
                                                Intent intent = new Intent(mContext, ShareActivity.class);
                                                intent.putExtra("itemsBean", selectedItem);
                                                mContext.startActivity(intent);
                                            }

                                            break;
                                        case R.id.btnComment:
                                            Intent intent2 = new Intent(mContext, ViewActivity.class);
                                            intent2.putExtra("id", selectedItem.id);
                                            mContext.startActivity(intent2);
                                            break;
                                        case R.id.imageMore:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                Intent intent3 = new Intent(mContext, WeiboTipActivity.class);
                                                intent3.putExtra("itemsBean", selectedItem);
                                                intent3.putExtra("type", 2);
                                                startActivity(intent3);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.textLink:
                                            Intent intent4 = new Intent(mContext, WebviewActivity.class);
                                            intent4.putExtra("url", selectedItem.link);
                                            intent4.putExtra("type", 9);
                                            startActivity(intent4);
                                            break;
                                        // Tapping any of these four areas opens the detail screen
                                        // with the post id, the same as the comment button.
                                        case R.id.rlayout:
                                        case R.id.llayoutComment:
                                        case R.id.cardView:
                                        case R.id.viewLine2:
                                            Intent intent8 = new Intent(mContext, ViewActivity.class);
                                            intent8.putExtra("id", selectedItem.id);
                                            mContext.startActivity(intent8);
                                            break;
                                        case R.id.llayoutShare:
                                            //不能转发别人的转发。
                                            if (selectedItem.transferBlog != null) {
                                                showMessage("请转发灰色被转发的内容");
                                            } else {
                                                Intent intent7 = new Intent(mContext, ShareActivity.class);
                                                intent7.putExtra("itemsBean", selectedItem);
                                                mContext.startActivity(intent7);
                                            }
                                            break;
                                        case R.id.llayoutGood:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                new Api(likeCallback, mApp).likeBlog(selectedItem.id, 0);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.llayoutBad:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                new Api(dislikeCallback, mApp).likeBlog(selectedItem.id, 1);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                    }
                                }
                            });

                            blogAdapter.setLoadMoreView(new CustomLoadMoreView());
                            recyclerView.setAdapter(blogAdapter);
                        }

                        // For example, with pageSize 10, a 10-item page 1 moves page to 2 and
                        // keeps load-more on. A 7-item page 3 calls loadMoreEnd, and a 7-item page
                        // 1 just disables load-more.
                        if (blogList.items.size() >= pageSize) {
                            page++;
                            blogAdapter.setEnableLoadMore(true);
                        } else {
                            if (page > 1) {
                                blogAdapter.loadMoreEnd(false);
                            } else {
                                blogAdapter.setEnableLoadMore(false);
                            }
                        }

                    }
                }

                // Ends the pull-to-refresh animation once the response has been applied.
                swipeRefreshLayout.complete();

                dismissLoadingLayout();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);

            // On failure the overlay is dismissed and the refresh indicator is shown as failed
            // before the message is handled.
            dismissLoadingLayout();

            swipeRefreshLayout.completeFail();

            // For this fixed login-required message the stored token is cleared, so later taps see
            // no token and show the login dialog.
            if (message.equals("请先登录")) {
                mApp.setPreference("local.union.token", null);
                // Consumes the one-time suppression set on sign-out, so only the failure right
                // after sign-out goes without a dialog.
                if (suppressLoginDialog == 1) {
                    suppressLoginDialog = 0;
                } else {
                    showDialog();
                }
            } else {
                showMessage(message);
            }
        }
    };

    CallBack followCallback = new CallBack() {
        @Override
        public void onSuccess(String response) {

            // focused is read before the reload below replaces the data. So 0 means the row was
            // unfollowed before this request, and the follow succeeded.
            if (blogAdapter.getData().get(selectedPosition).focused == 0) {
                showMessage("关注成功");
            } else {
                showMessage("取消关注");
            }

            // A reload from page 1 follows, so follow-dependent rows and the user header data come
            // from the server again.
            sendBroadcast("union.city.USER_REFRESH");
            page = 1;
            refreshing = true;
            loadAttentionList();

            // Tells other screens which user changed, through the followed user's uuid.
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_ATTEN2");
            intent.putExtra("uuid", selectedItem.uuid);
            sendBroadcast(intent);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };

    CallBack dislikeCallback = new CallBack() {
        @Override
        public void onSuccess(String response) {
            // Patches the row locally instead of reloading, adding one to bad_num, for example 2
            // becomes 3.
            blogAdapter.getData().get(selectedPosition).disliked = 1;
            blogAdapter.getData().get(selectedPosition).bad_num += 1;
            blogAdapter.notifyDataSetChanged();

            // Two broadcasts carry the same type and id so other lists can mirror the change. This
            // fragment listens for WEIBO_FAv5, not for these actions.
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv4");
            intent.putExtra("type", "disliked");
            intent.putExtra("id", blogAdapter.getData().get(selectedPosition).id);
            sendBroadcast(intent);

            Intent intent2 = new Intent();
            intent2.setAction("com.dalrevex.WEIBO_FAv10");
            intent2.putExtra("id", blogAdapter.getData().get(selectedPosition).id);
            intent2.putExtra("type", "disliked");
            sendBroadcast(intent2);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };
    CallBack likeCallback = new CallBack() {
        @Override
        public void onSuccess(String response) {
            // Marks the row as liked and adds one to good_num, then broadcasts it the same way as
            // dislikeCallback.
            blogAdapter.getData().get(selectedPosition).liked = 1;
            blogAdapter.getData().get(selectedPosition).good_num += 1;
            blogAdapter.notifyDataSetChanged();

            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv4");
            intent.putExtra("type", "liked");
            intent.putExtra("id", blogAdapter.getData().get(selectedPosition).id);
            sendBroadcast(intent);

            Intent intent2 = new Intent();
            intent2.setAction("com.dalrevex.WEIBO_FAv10");
            intent2.putExtra("id", blogAdapter.getData().get(selectedPosition).id);
            intent2.putExtra("type", "liked");
            sendBroadcast(intent2);

            // Called only after a successful like, not after a dislike or favorite.
            getPoint(2);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };

    CallBack favoriteCallback = new CallBack() {
        @Override
        public void onSuccess(String response) {
            // Toggles the favorite: collected 0 becomes 1 with the success message, and any other
            // value becomes 0 with the removal message.
            if (blogAdapter.getData().get(selectedPosition).collected == 0) {
                showMessage("收藏成功");
                blogAdapter.getData().get(selectedPosition).collected = 1;
            } else {
                showMessage("取消收藏");
                blogAdapter.getData().get(selectedPosition).collected = 0;
            }
            blogAdapter.notifyDataSetChanged();

            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv4");
            intent.putExtra("type", "fav");
            intent.putExtra("id", blogAdapter.getData().get(selectedPosition).id);
            sendBroadcast(intent);

            Intent intent2 = new Intent();
            intent2.setAction("com.dalrevex.WEIBO_FAv10");
            intent2.putExtra("id", blogAdapter.getData().get(selectedPosition).id);
            intent2.putExtra("type", "fav");
            sendBroadcast(intent2);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };

    CallBack deleteCallback = new CallBack() {
        @Override
        public void onSuccess(String response) {
            showMessage("删除成功");
            // After a delete the list restarts from page 1 and replaces every row.
            page = 1;
            refreshing = true;
            loadAttentionList();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // Uses the size of the last response. After a full page, listCallback has already
        // incremented `page`, so this requests the next page; for example, a full page 1 leaves
        // page at 2 here.
        if (blogList.items.size() >= pageSize) {
            loadAttentionList();
        } else {
            if (page > 1) {
                blogAdapter.loadMoreEnd(false);
            } else {
                blogAdapter.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver registered in onCreateView. A recreated view registers a new
        // receiver instance.
        broadcastManager.unregisterReceiver(receiver);
    }
}
