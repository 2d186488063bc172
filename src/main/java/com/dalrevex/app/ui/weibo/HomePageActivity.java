/*
 * Shows one user's personal page: a header built from the profile and a paged list of that user's
 * posts, with like, dislike, collect, share, delete and follow actions. On create, on
 * pull-to-refresh, on some local broadcasts and after a delete, it sends two requests at once, one
 * for the profile and one for a page of posts. Each callback stores its parsed result and calls
 * updateContent, which builds or fills the list only when both are present and waitingUserInfo is
 * false. Item clicks record selectedItem and selectedPosition, which the like, dislike, collect
 * and delete steps read later. Results are passed on to other screens through broadcasts.
 */
package com.dalrevex.app.ui.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.WeiboHomeAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.ui.user.CardActivity;
import com.dalrevex.app.ui.user.EditInfoActivity;
import com.dalrevex.app.ui.user.VipDescActivity;
import com.dalrevex.app.ui.user.VipViewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.LogUtils;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.util.List;

/***
 * 个人主页
 */
public class HomePageActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled by ButterKnife.bind in onCreate; it gets its layout manager and adapter only when
     * updateContent builds a new adapter.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Its refresh listener is set in linkUiVar; complete runs once content is shown, and
     * completeFail runs when either request fails.
     */
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    /**
     * Profile parsed from the personal page response; addHeader, the follow button and the bottom
     * button all read their values from it.
     */
    UserResponse userInfo;
    /**
     * Found in the inflated header by addHeader, so it stays null until the first header is built;
     * followCallBack changes its text.
     */
    Button focusButton;
    RoundedImageView avatarView;

    /**
     * pageNum is the next page to request and starts at 1; updateContent advances it only after a
     * full page of pageSize items, and every reload path sets it back to 1.
     */
    int pageNum = 1, pageSize = 10;
    /**
     * Holds only the most recent page response, not the accumulated list; onLoadMoreRequested
     * reads its size to decide whether to ask for more.
     */
    WeiboListType blogList;
    /**
     * Setting this to null makes the next complete response build a fresh adapter and header in
     * updateContent.
     */
    WeiboHomeAdapter adapter;
    /**
     * Identifies the user whose page is shown; it comes from the launching intent and goes with
     * both requests and to the fans and following screens. ensureUi calls equals on it, so the
     * intent must supply it.
     */
    String uuid;
    int pageType; //1:当前用户看自己的页面; 其他:查看他人页面
    /**
     * When true and an adapter exists, updateContent replaces the data with setNewData instead of
     * appending, then clears the flag.
     */
    boolean refreshing = false;
    /**
     * Set on every reload so that a post list arriving before the new profile is held back;
     * userInfoCallBack clears it and then calls updateContent with whatever blogList holds.
     */
    boolean waitingUserInfo = false;
    @BindView(R.id.btnSure)
    Button btnSure;
    /**
     * userInfoCallBack makes this visible when vip_registered is not 1; nothing in this class
     * hides it again.
     */
    @BindView(R.id.llayoutBottom)
    LinearLayout llayoutBottom;

    /**
     * Parses the profile, clears waitingUserInfo and tries updateContent; if the post list has
     * already arrived, this call is the one that shows the page.
     */
    CallBack userInfoCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
                // Gson gives null for an empty body; updateContent then does nothing and the
                // bottom bar is left as it is.
                userInfo = gson.fromJson(response, UserResponse.class);
                waitingUserInfo = false;
                updateContent(userInfo, blogList);
                if (userInfo!=null){
                    // Any value other than 1 shows the bottom bar, for example -1, 0 or 2;
                    // onViewClicked then chooses what the button does.
                    if (userInfo.vip_registered != 1) {
                        llayoutBottom.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JsonSyntaxException e) {
                // A malformed body is only logged: waitingUserInfo keeps its previous value and no
                // content is shown.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String response) {
            super.onFailure(response);
            // Ends the pull-to-refresh state as failed.
            swipeRefreshLayout.completeFail();
        }
    };

    /**
     * Stores the latest page and tries updateContent; while the profile is still pending, nothing
     * is shown until userInfoCallBack runs.
     */
    CallBack blogListCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
                blogList = gson.fromJson(response, WeiboListType.class);
                updateContent(userInfo, blogList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String response) {
            super.onFailure(response);
            swipeRefreshLayout.completeFail();
            showMessage(response);
        }
    };
    /**
     * Marks the post at selectedPosition as liked and raises good_num locally instead of
     * reloading, then sends the post id with type liked on four actions, one for each listening
     * screen. It relies on the selection set by the last item click.
     */
    CallBack likeCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            adapter.getData().get(selectedPosition).liked = 1;
            adapter.getData().get(selectedPosition).good_num += 1;
            adapter.notifyDataSetChanged();
            send("com.dalrevex.WEIBO_FAv4", "liked");
            send("com.dalrevex.WEIBO_FAv5", "liked");
            send("com.dalrevex.WEIBO_FAv7", "liked");
            send("com.dalrevex.WEIBO_FAv10", "liked");
        }

        @Override
        public void onFailure(String response) {
            super.onFailure(response);
            showMessage(response);
        }
    };
    /**
     * Counterpart of likeCallBack for the dislike request: sets disliked, raises bad_num and
     * broadcasts type disliked on the same four actions.
     */
    CallBack dislikeCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            adapter.getData().get(selectedPosition).disliked = 1;
            adapter.getData().get(selectedPosition).bad_num += 1;
            adapter.notifyDataSetChanged();
            send("com.dalrevex.WEIBO_FAv4", "disliked");
            send("com.dalrevex.WEIBO_FAv5", "disliked");
            send("com.dalrevex.WEIBO_FAv7", "disliked");
            send("com.dalrevex.WEIBO_FAv10", "disliked");
        }

        @Override
        public void onFailure(String response) {
            super.onFailure(response);
            showMessage(response);
        }
    };

    /**
     * Flips the local focused flag from its value before the request: 0 becomes 1 and the button
     * reads 取消关注; any other value becomes 0 and it reads 关注.
     */
    CallBack followCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            if (userInfo.focused == 0) {
                showMessage("关注成功");
                focusButton.setText("取消关注");
                userInfo.focused = 1;
            } else {
                userInfo.focused = 0;
                showMessage("取消关注");
                focusButton.setText("关注");
            }
            // Asks user-related screens to refresh, then sends the followed user's uuid on its own
            // action.
            sendBroadcast("union.city.USER_REFRESH");
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_HOT_ATTEN");
            intent.putExtra("uuid", userInfo.uuid);
            sendBroadcast(intent);
        }

        @Override
        public void onFailure(String response) {
            super.onFailure(response);
            dismissLoadingLayout();
            showMessage(response);
        }
    };
    /**
     * Flips collected for the selected post between 0 and 1 and broadcasts type fav; the request
     * behind it is sent from the WEIBO_FAv6 broadcast, not from a list button.
     */
    CallBack collectCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            if (adapter.getData().get(selectedPosition).collected == 0) {
                showMessage("收藏成功");
                adapter.getData().get(selectedPosition).collected = 1;
            } else {
                showMessage("取消收藏");
                adapter.getData().get(selectedPosition).collected = 0;
            }
            adapter.notifyDataSetChanged();
            send("com.dalrevex.WEIBO_FAv4", "fav");
            send("com.dalrevex.WEIBO_FAv5", "fav");
            send("com.dalrevex.WEIBO_FAv7", "fav");
            send("com.dalrevex.WEIBO_FAv10", "fav");
        }

        @Override
        public void onFailure(String response) {
            super.onFailure(response);
            showMessage(response);
        }
    };

    /**
     * The receiver is registered on this manager in onCreate and unregistered in onDestroy, so
     * broadcasts are handled only while the activity exists.
     */
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver actionReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_homepage);
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        // Each registered action leads to one step: WEIBO_FAv6 collects the selected post, the
        // refresh actions reload both requests, WEIBO_DELETE_HOME deletes the selected post,
        // WEIBO_FAv8 applies a change made on another screen, and VIP_SUCCESS updates the profile.
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.WEIBO_FAv6")) {
                    // selectedItem stays null until a list item has been clicked, so no collect
                    // request is sent before that.
                    if (selectedItem != null) {
                        new Api(collectCallBack, mApp).collectBlog(selectedItem.id);
                    }
                } else if (intent.getAction().equals("union.city.USER_REFRESH") || intent.getAction().equals("com.dalrevex.WEIBO_REFRESH2")) {
                    // Same reset as pull-to-refresh and deleteCallBack: first page, a new adapter,
                    // and the list held back until the new profile arrives.
                    pageNum = 1;
                    adapter = null;
                    refreshing = true;
                    blogList = null;
                    waitingUserInfo = true;
                    new Api(userInfoCallBack, mApp).personalPage(uuid);
                    new Api(blogListCallBack, mApp).personalBlogList(pageNum, pageSize, uuid);
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_DELETE_HOME")) {
                    // As with collect, no delete request is sent before any item has been clicked.
                    if (selectedItem != null) {
                        new Api(deleteCallBack, mApp).delBlog(selectedItem.id);
                    }
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_FAv8")) {
                    // A missing id extra gives 0; every post with a matching id gets the change,
                    // and the list is redrawn even when nothing matched.
                    int id = intent.getIntExtra("id", 0);
                    String type = intent.getStringExtra("type");
                    // The sender must include the type extra, since equals is called on it.
                    if (type.equals("fav")) {
                        if (adapter != null) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (id == adapter.getData().get(i).id) {
                                    adapter.getData().get(i).collected = 1;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else if (type.equals("liked")) {
                        if (adapter != null) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (id == adapter.getData().get(i).id) {
                                    adapter.getData().get(i).liked = 1;
                                    // Each liked broadcast raises the count again; for example, a
                                    // post showing 5 likes shows 6 after one broadcast and 7 after
                                    // two.
                                    adapter.getData().get(i).good_num += 1;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else if (type.equals("disliked")) {
                        if (adapter != null) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (id == adapter.getData().get(i).id) {
                                    adapter.getData().get(i).disliked = 1;
                                    adapter.getData().get(i).bad_num += 1;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (intent.getAction().equals("com.dalrevex.VIP_SUCCESS")) {
                    // Sets the registration state to 0, the value for which onViewClicked shows
                    // the under-review message.
                    userInfo.vip_registered=0;
                }
            }
        };
        // The local broadcast manager delivers only these actions to actionReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.VIP_SUCCESS");
        intentFilter.addAction("com.dalrevex.WEIBO_FAv6");
        intentFilter.addAction("com.dalrevex.WEIBO_FAv8");
        intentFilter.addAction("com.dalrevex.WEIBO_DELETE_HOME");
        intentFilter.addAction("union.city.USER_REFRESH");
        intentFilter.addAction("union.city.USER_REFRESH2");
        localBroadcastManager.registerReceiver(actionReceiver, intentFilter);
    }

    /**
     * After a delete succeeds, tells other screens to refresh through WEIBO_REFRESH2 and reloads
     * this page from page 1, using the same reset as pull-to-refresh.
     */
    CallBack deleteCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            showMessage("删除成功");
            sendBroadcast("com.dalrevex.WEIBO_REFRESH2");
            adapter = null;
            pageNum = 1;
            refreshing = true;
            blogList = null;
            waitingUserInfo = true;
            new Api(userInfoCallBack, mApp).personalPage(uuid);
            new Api(blogListCallBack, mApp).personalBlogList(pageNum, pageSize, uuid);
        }

        @Override
        public void onFailure(String response) {
            super.onFailure(response);
            showMessage(response);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        localBroadcastManager.unregisterReceiver(actionReceiver);
    }

    @Override
    public void linkUiVar() {
        // Setting adapter to null makes the next complete response rebuild the header as well, so
        // profile changes appear after a refresh.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                adapter = null;
                pageNum = 1;
                refreshing = true;
                blogList = null;
                waitingUserInfo = true;
                new Api(userInfoCallBack, mApp).personalPage(uuid);
                new Api(blogListCallBack, mApp).personalBlogList(pageNum, pageSize, uuid);
            }
        });
    }

    /**
     * Has no body; click handling is set up in addHeader, in updateContent and in the OnClick
     * method.
     */
    @Override
    public void bindListener() {
    }

    @Override
    public void ensureUi() {
        // When the requested uuid equals the stored local UUID, pageType becomes 1 whatever the
        // intent said, so the owner always gets the edit controls.
        uuid = getIntent().getStringExtra("uuid");
        pageType = getIntent().getIntExtra("type", 0);
        if (uuid.equals(mApp.getPreference("local.union.UUID"))) {
            pageType = 1;
        }
        // The loading layout stays until updateContent shows content after both responses.
        showLoadingLayout();
        new Api(userInfoCallBack, mApp).personalPage(uuid);
        new Api(blogListCallBack, mApp).personalBlogList(pageNum, pageSize, uuid);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns at once unless waitingUserInfo is false and both the profile and the page are
     * present, so whichever callback runs second shows the page. With an adapter it replaces or
     * appends the page; without one it builds the adapter, header and click handlers. Example with
     * pageSize 10: page 1 returns 10 items, so pageNum becomes 2 and load-more stays on; a later
     * page of 4 items turns load-more off and marks the end.
     */
    private void updateContent(UserResponse userInfo, WeiboListType blogList) {
        if (!waitingUserInfo && userInfo != null && blogList != null && blogList != null) {
            if (blogList != null && blogList.items != null) {
                if (adapter != null) {
                    if (refreshing) {
                        refreshing = false;
                        adapter.setNewData(blogList.items);
                    } else {
                        adapter.addData(blogList.items);
                        adapter.notifyDataSetChanged();
                    }
                    // Ends the load-more footer for the page just added.
                    adapter.loadMoreComplete();
                } else {
                    adapter = new WeiboHomeAdapter(R.layout.list_item_weibo,
                            blogList.items, blogList.items.size(), mContext);
                    // addHeader must run after the adapter exists, since it ends with
                    // addHeaderView; it reads userInfo, which the outer check has found non-null.
                    addHeader();
                    adapter.loadMoreComplete();
                    adapter.setOnLoadMoreListener(this, recyclerView);
                    // Each click stores the post and its position first, because the callbacks and
                    // broadcasts read selectedItem and selectedPosition later.
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            selectedItem = (WeiboListType.ItemsBean) adapter.getData().get(position);
                            selectedPosition = position;
                            Intent intent;
                            // Several views share a target: the comment area, the card and
                            // viewLine2 open the post detail; the share row and share button open
                            // the share screen; the good and bad rows and buttons send likeBlog
                            // with 0 or 1; imageMore opens the tip screen with type 3.
                            switch (view.getId()) {
                                case R.id.llayoutComment:
                                    intent = new Intent(mContext, ViewActivity.class);
                                    intent.putExtra("id", selectedItem.id);
                                    startActivity(intent);
                                    break;
                                case R.id.cardView:
                                    intent = new Intent(mContext, ViewActivity.class);
                                    intent.putExtra("id", selectedItem.id);
                                    startActivity(intent);
                                    break;
                                case R.id.viewLine2:
                                    intent = new Intent(mContext, ViewActivity.class);
                                    intent.putExtra("id", selectedItem.id);
                                    startActivity(intent);
                                    break;
                                case R.id.llayoutShare:
                                    intent = new Intent(mContext, ShareActivity.class);
                                    intent.putExtra("itemsBean", selectedItem);
                                    startActivity(intent);
                                    break;
                                case R.id.btnShare:
                                    intent = new Intent(mContext, ShareActivity.class);
                                    intent.putExtra("itemsBean", selectedItem);
                                    startActivity(intent);
                                    break;
                                case R.id.llayoutGood:
                                    new Api(likeCallBack, mApp).likeBlog(selectedItem.id, 0);
                                    break;
                                case R.id.btnGood:
                                    new Api(likeCallBack, mApp).likeBlog(selectedItem.id, 0);
                                    break;
                                case R.id.llayoutBad:
                                    new Api(dislikeCallBack, mApp).likeBlog(selectedItem.id, 1);
                                    break;
                                case R.id.btnBad:
                                    new Api(dislikeCallBack, mApp).likeBlog(selectedItem.id, 1);
                                    break;
                                case R.id.imageMore:
                                    LogUtils.e(selectedItem.id + "");
                                    intent = new Intent(mContext, WeiboTipActivity.class);
                                    intent.putExtra("itemsBean", selectedItem);
                                    intent.putExtra("type", 3);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    });
                    // The layout manager and adapter are attached only when a new adapter is
                    // built; later pages reuse them.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);
                }
                // Only a full page can be followed by more, so pageNum advances only then.
                if (blogList.items.size() >= pageSize) {
                    pageNum++;
                    adapter.setEnableLoadMore(true);
                } else {
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreEnd();
                }
            }
            // Reached only when the outer condition held, so the refresh and loading states end
            // once both responses are in.
            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }
    }

    /**
     * Set by item clicks; send, the like, dislike and collect callbacks, and the collect and
     * delete broadcasts read it.
     */
    WeiboListType.ItemsBean selectedItem;
    private int selectedPosition;

    /**
     * Broadcasts the selected post's id with a type such as liked, disliked or fav; selectedItem
     * must be non-null, which holds after any item click.
     */
    public void send(String action, String type) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("id", selectedItem.id);
        intent.putExtra("type", type);
        sendBroadcast(intent);
    }

    /**
     * Builds the profile header from userInfo and attaches it to the adapter; it runs only when a
     * new adapter is created, so each reload adds one header to that new adapter.
     */
    private void addHeader() {
        View headView = getLayoutInflater().inflate(R.layout.list_item_weibo_homepage_title, null);
        avatarView = headView.findViewById(R.id.imageIcon);
        TextView nameView = headView.findViewById(R.id.textName);
        TextView attenView = headView.findViewById(R.id.textAtten);
        TextView fansView = headView.findViewById(R.id.textFans);
        TextView signView = headView.findViewById(R.id.textSign);

        LinearLayout titleView = headView.findViewById(R.id.llTitle);
        RelativeLayout rlayoutNavbar = headView.findViewById(R.id.rlayoutNavbar);
        RelativeLayout rlayout = headView.findViewById(R.id.rlayout);
        int rlayoutHeight;
        // Below API 19 the bar is 44dp with no top padding; from 19 on, the status bar height is
        // added to the bar and to the header block and used as top padding. At 3x density with a
        // 72px status bar, the bar becomes 132 + 72 = 204px and the block 762 + 72 = 834px.
        if (Build.VERSION.SDK_INT < 19) {
            height = Validate.dip2px(mContext, 44);
            paddingTop = 0;
            rlayoutHeight = Validate.dip2px(mContext, 254);
        } else {
            height = Validate.dip2px(mContext, 44) + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
            rlayoutHeight = Validate.dip2px(mContext, 254) + getStatusBarHeight(mContext);
        }
        rlayoutNavbar.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height));
        rlayoutNavbar.setPadding(0, paddingTop, 0, 0);
        rlayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, rlayoutHeight));


        ImageButton backBtn = headView.findViewById(R.id.btnBack);
        ImageView sexView = headView.findViewById(R.id.imageSex);
        ImageView signImageView = headView.findViewById(R.id.imageSign);

        //titles
        if (userInfo.titles != null && userInfo.titles.size() > 0) {
            // When titles exist, addTitles fills the row, but the row is set to GONE in both
            // branches.
            addTitles(userInfo.titles, titleView);
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        ImageLoaderUtil.setImage(avatarView, userInfo.avatar, R.mipmap.default_user);
        nameView.setText(userInfo.nick);
        fansView.setText("粉丝 " + userInfo.fans_num);
        attenView.setText("关注 " + userInfo.focus_num);

        // Starts hidden; each pageType branch below makes it visible with its own text and action.
        focusButton = headView.findViewById(R.id.btnRight);
        focusButton.setVisibility(View.GONE);

        // A null or empty sign falls back to placeholder text.
        if (userInfo.sign != null && userInfo.sign.length() > 0) {
            signView.setText(userInfo.sign+" ");
        } else {
            signView.setText("还没有签名 ");
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both counters open FansActivity for this uuid: type 0 from the fans count and 1 from the
        // following count.
        fansView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FansActivity.class);
                intent.putExtra("uuid", uuid);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        attenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FansActivity.class);
                intent.putExtra("uuid", uuid);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });


        // On one's own page, the avatar, sign, sign icon and top-right button all open
        // EditInfoActivity.
        if (pageType == 1) {
            //当前用户看自己的页面
            signImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, EditInfoActivity.class));
                }
            });
            signView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, EditInfoActivity.class));
                }
            });
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, EditInfoActivity.class));
                }
            });
            signImageView.setVisibility(View.GONE);
            Drawable nav_up = getResources().getDrawable(R.mipmap.user_sign);
            // Bounds are in pixels, so the icon to the right of the sign is 24 by 24 pixels
            // whatever the screen density.
            nav_up.setBounds(0, 0, 24, 24);
            signView.setCompoundDrawables(null, null, nav_up, null);
            focusButton.setVisibility(View.VISIBLE);
            focusButton.setText("修改个人信息");
            focusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, EditInfoActivity.class));
                }
            });
        } else {
            //查看他人页面
            focusButton.setVisibility(View.VISIBLE);
            if (userInfo.focused == 0) {
                focusButton.setText("关注");
            } else {
                focusButton.setText("取消关注");
            }
            focusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Following needs a stored token; without one, showDialog runs instead of a
                    // request.
                    if (mApp.getPreference("local.union.token") != null) {
                        new Api(followCallBack, mApp).follow(userInfo.uuid);
                    } else {
                        showDialog();
                    }
                }
            });
            signImageView.setVisibility(View.GONE);
            signView.setCompoundDrawables(null, null, null, null);
        }
        // Only 男 and 女 select an icon; null or any other value hides the sex view.
        if (userInfo.gender != null) {
            if (userInfo.gender.equals("男")) {
                sexView.setImageResource(R.mipmap.weibo_man);
            } else if (userInfo.gender.equals("女")) {
                sexView.setImageResource(R.mipmap.weibo_woman);
            } else {
                sexView.setVisibility(View.GONE);
            }
        } else {
            sexView.setVisibility(View.GONE);
        }
        adapter.addHeaderView(headView);
    }

    /**
     * Clears the layout first so that repeated calls do not stack entries, then inflates one view
     * per title in list order; an empty list leaves the layout empty.
     */
    private void addTitles(List<UserResponse.Title> titles, LinearLayout layout) {
        layout.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            View view = View.inflate(mContext, R.layout.list_item_user_title, null);
            layout.addView(view);
            TextView textName = view.findViewById(R.id.textName);
            textName.setText(titles.get(i).title);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests pageNum, which updateContent has already advanced after a full page; after a
        // short page it ends loading instead. It reads blogList, so a page must have been stored
        // first.
        if (blogList.items.size() >= pageSize) {
            new Api(blogListCallBack, mApp).personalBlogList(pageNum, pageSize, uuid);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @OnClick(R.id.btnSure)
    public void onViewClicked() {
        // Without a token the login dialog is shown. Otherwise, status 1 routes by vip_registered
        // (-1 opens the apply screen, 0 shows a waiting message, 2 shows a rejection and then the
        // apply screen, 1 opens the membership view), 2 shows a disabled message, 3 opens
        // CardActivity, and any other status shows a message chosen by completed.
        if (mApp.getPreference("local.union.token") == null) {
            showDialog();
        } else {
            if (userInfo.status == 1) {
                if (userInfo.vip_registered == -1){
                    startActivity(new Intent(mContext, VipDescActivity.class).putExtra("type", 1));
                }else if (userInfo.vip_registered == 0){
                    showMessage("信息审核中，请耐心等待");
                }else if (userInfo.vip_registered == 2) {
                    showMessage("审核不通过");
                    startActivity(new Intent(mContext, VipDescActivity.class).putExtra("type", 1));
                }else if (userInfo.vip_registered == 1){
                    startActivity(new Intent(mContext, VipViewActivity.class));
                }
            } else if (userInfo.status == 2) {
                showMessage("你已被禁用，如需解禁联系主席");
            } else if (userInfo.status == 3) {
                startActivity(new Intent(mContext, CardActivity.class));
            } else {
                if (userInfo.completed == 1) {
                    showMessage("您的信息正在审核中，请耐心等待");
                } else {
                    showMessage("请先提交您的会员信息");
                }
            }
        }
    }
}
