/*
 * Shows a paged list of posts in a RecyclerView with pull-to-refresh and load-more, fetching each
 * page through Api.allBlogList and parsing it with Gson into WeiboListType. The fields page and
 * refreshing are shared by the refresh listeners, the load-more listener, the broadcast receiver
 * and allBlogCallBack: a response that arrives while refreshing is set replaces the adapter's
 * data, and any other response is appended. A click on an item's child view records selectedItem
 * and selectedPosition, and the follow, like, dislike, collect and delete callbacks, plus several
 * broadcast cases, act on that recorded item. Local broadcasts keep the liked, collected and
 * followed flags in step with other screens; the receiver registered in onCreateView is
 * unregistered in onDestroyView.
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
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.ui.WebviewActivity;
import com.dalrevex.app.ui.event.View2Activity;
import com.dalrevex.app.ui.news.NewsView3Activity;
import com.dalrevex.app.ui.union.Desc3Activity;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.ui.weibo.ShareActivity;
import com.dalrevex.app.ui.weibo.ViewActivity;
import com.dalrevex.app.ui.weibo.WeiboTipActivity;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * The lint suppression covers the constructor that takes an argument; when the system re-creates a
 * fragment it calls the no-argument constructor, so interactionFragment is null in that case.
 */
@SuppressLint("ValidFragment")
public class WeiboAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * SuperRefreshLayout takes the SmartRefresh listener set in onCreateView, and its refresh
     * indicator is ended through complete() or completeFail() in allBlogCallBack.
     */
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;

    @OnClick(R.id.textGoadd)
    public void onClick() {
    }

    @OnClick(2131755253)
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Empty-state container; allBlogCallBack shows it only when the first page comes back with no
     * items, and hides it for any other parsed page.
     */
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;

    /**
     * The next page to request. It starts at 1, is reset to 1 by every reload path, and is
     * incremented only after a full page arrives. For example, with pageSize 10, a response of 10
     * items moves page from 1 to 2, while a response of 7 leaves it unchanged.
     */
    int page = 1;
    /**
     * Used both as the request size and as the threshold that decides whether another page may
     * exist.
     */
    int pageSize = 10;

    /**
     * Holds only the most recent parsed response, not the whole list; onLoadMoreRequested checks
     * the size of this last page.
     */
    WeiboListType weiboList;
    WeiboListAdapter adapter;
    /**
     * Set by each reload path so the next successful response replaces the adapter's data instead
     * of appending to it; cleared in allBlogCallBack once the replacement is done.
     */
    boolean refreshing = false;

    /**
     * Set on every child click together with selectedItem; the ATTEN2 broadcast case reads the
     * focused value at this position.
     */
    int selectedPosition = 0;
    /**
     * The item taken from the adapter's own data list on the last child click, so changing its
     * fields changes the row shown. Callbacks read it when the response arrives, so it refers to
     * whichever item was clicked most recently.
     */
    WeiboListType.ItemsBean selectedItem;
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver broadcastReceiver;

    InteractionFragment interactionFragment;

    public WeiboAllFragment(InteractionFragment interactionFragment) {
        this.interactionFragment = interactionFragment;
    }

    public WeiboAllFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens right after inflation, so the annotated views are usable for the rest of
        // this method.
        View view = inflater.inflate(R.layout.fragment_weibo, null);
        ButterKnife.bind(this, view);
        // The overlay resource ids are handed to the base class before showLoadingLayout is called
        // below.
        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);

        // The receiver is registered before the first load, so refresh or sign-in broadcasts sent
        // during that load are already handled.
        this.registerBroadcastReceiver();
        this.showLoadingLayout();

        // The pull gesture on SuperRefreshLayout comes through this listener. It resets paging the
        // same way onRefresh does, but it does not change the adapter's load-more state.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                refreshing = true;
                loadBlogs();
            }

        });

        // Vertical linear list; the adapter is attached later, by allBlogCallBack, once the first
        // non-empty page arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // First request for page 1. refreshing is false here, but because no adapter exists yet
        // the callback creates one rather than appending.
        this.loadBlogs();

        return view;
    }

    /**
     * Creates one receiver for all feed-related local actions and registers it. Each branch either
     * reloads from page 1, changes flags on matching items in the adapter's data, or starts an Api
     * call for the selected item.
     */
    private void registerBroadcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(mContext);

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Refresh, sign-in and sign-out all reload page 1 in replace mode, so the list is
                // rebuilt from the server's answer.
                if (intent.getAction().equals("com.dalrevex.WEIBO_REFRESH")
                        || intent.getAction().equals("com.dalrevex.WEIBO_REFRESH2")
                        || intent.getAction().equals("union.city.USERSIGNIN")
                        || intent.getAction().equals("union.select.USERSIGNOUT")) {
                    page = 1;
                    refreshing = true;
                    loadBlogs();
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_FAv10")) {
                    // The id extra defaults to 0 when it is absent, and it is compared against
                    // item ids in the loops below.
                    int id = intent.getIntExtra("id", 0);
                    String type = intent.getStringExtra("type");

                    // For "fav", every item whose id matches is marked collected. This branch only
                    // ever sets the flag to 1 and never clears it, unlike collectCallBack.
                    if (type.equals("fav")) {
                        if (adapter != null) {
                            for (int a = 0; a < adapter.getData().size(); a++) {
                                if (id == adapter.getData().get(a).id) {
                                    adapter.getData().get(a).collected = 1;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else if (type.equals("liked")) {
                        if (adapter != null) {
                            for (int a = 0; a < adapter.getData().size(); a++) {
                                if (id == adapter.getData().get(a).id) {
                                    adapter.getData().get(a).liked = 1;
                                    adapter.getData().get(a).good_num += 1;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else if (type.equals("disliked")) {
                        if (adapter != null) {
                            for (int a = 0; a < adapter.getData().size(); a++) {
                                if (id == adapter.getData().get(a).id) {
                                    adapter.getData().get(a).disliked = 1;
                                    adapter.getData().get(a).bad_num += 1;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                } else if (intent.getAction().equals("com.dalrevex.WEIBO_FAv9")) {
                    // Collects the item selected by the last click; the change to the local flag
                    // is made later by collectCallBack, once the server answers.
                    if (selectedItem != null) {
                        new Api(collectCallBack, mApp).collectBlog(selectedItem.id);
                    }
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_DELETE_LIST")) {
                    // Deletes the last selected item on the server; deleteCallBack then reloads
                    // the list from page 1 rather than removing the row locally.
                    if (selectedItem != null) {
                        new Api(deleteCallBack, mApp).delBlog(selectedItem.id);
                    }
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_ATTEN2")) {
                    // The new state is chosen from the row at selectedPosition and then written to
                    // every item with the same uuid, so all posts by that author flip together.
                    // For example, if the selected row has focused 0, every row with that uuid
                    // becomes 1.
                    if (selectedItem != null) {
                        if (adapter.getData().get(selectedPosition).focused == 0) {
                            for (int a = 0; a < adapter.getData().size(); a++) {
                                if (selectedItem.uuid.equals(adapter.getData().get(a).uuid)) {
                                    adapter.getData().get(a).focused = 1;
                                }
                            }
                        } else {
                            for (int a = 0; a < adapter.getData().size(); a++) {
                                if (selectedItem.uuid.equals(adapter.getData().get(a).uuid)) {
                                    adapter.getData().get(a).focused = 0;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (intent.getAction().equals("com.dalrevex.FOLLOW_ATTEN")) {
                    // Items are matched on union_id instead of uuid, and each match flips its own
                    // focused value separately rather than all matches taking one shared value.
                    int uid = intent.getIntExtra("id", 0);
                    if (adapter != null) {
                        for (int a = 0; a < adapter.getData().size(); a++) {
                            if (uid == adapter.getData().get(a).union_id) {
                                if (adapter.getData().get(a).focused == 0) {
                                    adapter.getData().get(a).focused = 1;
                                } else {
                                    adapter.getData().get(a).focused = 0;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (intent.getAction().equals("union.select.USERSIGNOUT")) {

                    weiboList.items.removeAll(weiboList.items);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    recyclerView.removeAllViews();
                }
            }
        };


        // Only the actions added here reach the receiver, so any new case handled in onReceive
        // must also be added to this filter.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.FOLLOW_ATTEN");
        intentFilter.addAction("com.dalrevex.WEIBO_DELETE_LIST");
        intentFilter.addAction("union.select.USERSIGNOUT");
        intentFilter.addAction("union.city.USERSIGNIN");
        intentFilter.addAction("com.dalrevex.WEIBO_FAv10");
        intentFilter.addAction("com.dalrevex.WEIBO_ATTEN2");
        intentFilter.addAction("com.dalrevex.WEIBO_FAv9");
        intentFilter.addAction("com.dalrevex.WEIBO_REFRESH");
        intentFilter.addAction("com.dalrevex.WEIBO_REFRESH2");

        // LocalBroadcastManager delivers only broadcasts sent within this app process.
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Requests the current page value with the fixed page size. Whether the result is appended,
     * replaced or treated as the last page is decided in allBlogCallBack.
     */
    private void loadBlogs() {
        new Api(allBlogCallBack, mApp).allBlogList(page, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in onCreateView; without it, each re-created
        // view would add another receiver, and the old ones would keep updating views that are no
        // longer shown.
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }

    /**
     * The SwipeRefreshLayout callback. Load-more is switched off during the reload and switched
     * back on in allBlogCallBack if a full page returns. The adapter is dereferenced directly, so
     * this expects the adapter to exist already.
     */
    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        page = 1;
        refreshing = true;
        loadBlogs();
    }

    /**
     * Decides from the size of the last response only. For example, if the last response had 10
     * items, page has already been advanced by the callback, so the next page is fetched. If it
     * had 6 items and page is above 1, the end-of-list footer is shown; otherwise the no-argument
     * loadMoreEnd is used.
     */
    @Override
    public void onLoadMoreRequested() {
        if (weiboList.items.size() >= pageSize) {
            this.loadBlogs();
        } else if (page > 1) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Handles every feed response. A first page with no items shows the empty state. Any other
     * page hides it and either replaces the data (refresh), appends it (load-more), or creates the
     * adapter the first time. The paging state is then updated.
     */
    CallBack allBlogCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // Each response overwrites weiboList, so only the latest page is kept here; the
                // full list lives in the adapter.
                weiboList = gson.fromJson(result, WeiboListType.class);
                if (weiboList != null && weiboList.items != null) {

                    // The empty state appears only for page 1. An empty later page falls to the
                    // else branch, appends nothing and, because its size is below pageSize with
                    // page above 1, ends load-more.
                    if (page == 1 && weiboList.items.size() == 0) {
                        textEmpty.setText("没有发布微博，赶紧去发一个吧");
                        textGoadd.setVisibility(View.GONE);

                        // The empty image is sized 148 by 150 dp with an 80 dp top margin, each
                        // converted to pixels for the current screen density.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Validate.dip2px(mContext, 148), Validate.dip2px(mContext, 150));
                        params.topMargin = Validate.dip2px(mContext, 80);
                        imageEmpty.setLayoutParams(params);
                        imageEmpty.setImageResource(R.mipmap.empty_weibo);
                        llayoutEmpty.setVisibility(View.VISIBLE);
                    } else {

                        llayoutEmpty.setVisibility(View.GONE);
                        if (adapter != null) {
                            // refreshing is cleared at the moment the data is replaced, so the
                            // following load-more responses append normally.
                            if (refreshing) {
                                refreshing = false;
                                adapter.setNewData(weiboList.items);
                            } else {
                                adapter.addData(weiboList.items);
                                adapter.notifyDataSetChanged();
                            }
                            // Clears the loading footer so the adapter can request load-more
                            // again.
                            adapter.loadMoreComplete();
                        } else {
                            // The adapter is created only once, on the first non-empty response;
                            // its listeners and load-more view are set here and before it is
                            // attached to the RecyclerView.
                            adapter = new WeiboListAdapter(R.layout.list_item_weibo, weiboList.items);
                            adapter.loadMoreComplete();
                            // Ties load-more to this fragment's onLoadMoreRequested, scrolling in
                            // recyclerView.
                            adapter.setOnLoadMoreListener(WeiboAllFragment.this, recyclerView);
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The selection is recorded before the switch, so the Api
                                    // callbacks started below read this item when the response
                                    // arrives.
                                    selectedItem = (WeiboListType.ItemsBean) adapter.getData().get(position);
                                    selectedPosition = position;
                                    switch (view.getId()) {
                                        case R.id.cardView:
                                            // Posts of type "2" open their target: target_type 1
                                            // opens NewsView3Activity and 2 opens View2Activity,
                                            // both with target_id, while any other target_type
                                            // does nothing. All other posts open ViewActivity with
                                            // the post's own id. The same branching repeats for
                                            // btnComment, llayoutComment, rlayout and viewLine2.
                                            if (selectedItem.type.equals("2")) {
                                                if (selectedItem.target_type == 1) {
                                                    Intent intent = new Intent(mContext, NewsView3Activity.class);
                                                    intent.putExtra("id", selectedItem.target_id);
                                                    startActivity(intent);
                                                } else if (selectedItem.target_type == 2) {
                                                    Intent intent = new Intent(mContext, View2Activity.class);
                                                    intent.putExtra("id", selectedItem.target_id);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                Intent intent = new Intent(mContext, ViewActivity.class);
                                                intent.putExtra("id", selectedItem.id);
                                                startActivity(intent);
                                            }
                                            break;
                                        case R.id.imageUser:
                                            // A non-null token preference is the sign-in test used
                                            // by every guarded action; without it, showDialog is
                                            // called and no request or screen is started.
                                            if (mApp.getPreference("local.union.token") != null) {
                                                // Type "2" posts open Desc3Activity with union_id;
                                                // others open HomePageActivity with the author's
                                                // uuid.
                                                if (selectedItem.type.equals("2")) {
                                                    Intent intent = new Intent(mContext, Desc3Activity.class);
                                                    intent.putExtra("id", selectedItem.union_id);
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(mContext, HomePageActivity.class);
                                                    intent.putExtra("uuid", selectedItem.uuid);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                showDialog();
                                            }

                                            break;
                                        case R.id.textLink:
                                            // The post's link opens in WebviewActivity with type
                                            // 9.
                                            Intent intent = new Intent(mContext, WebviewActivity.class);
                                            intent.putExtra("url", selectedItem.link);
                                            intent.putExtra("type", 9);
                                            startActivity(intent);
                                            break;
                                        // btnAtten and btnAttened send the same request:
                                        // followUnion with union_id for type "2" posts, follow
                                        // with uuid otherwise. Which way the local state flips is
                                        // decided in followCallBack from the item's current
                                        // focused value.
                                        case R.id.btnAtten:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                if (selectedItem.type.equals("2")) {
                                                    new Api(followCallBack, mApp).followUnion(selectedItem.union_id);
                                                } else {
                                                    new Api(followCallBack, mApp).follow(selectedItem.uuid);
                                                }
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.btnAttened:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                if (selectedItem.type.equals("2")) {
                                                    new Api(followCallBack, mApp).followUnion(selectedItem.union_id);
                                                } else {
                                                    new Api(followCallBack, mApp).follow(selectedItem.uuid);
                                                }
                                            } else {
                                                showDialog();
                                            }

                                            break;
                                        case R.id.btnComment:
                                            if (selectedItem.type.equals("2")) {
                                                if (selectedItem.target_type == 1) {
                                                    Intent intent1 = new Intent(mContext, NewsView3Activity.class);
                                                    intent1.putExtra("id", selectedItem.target_id);
                                                    startActivity(intent1);
                                                } else if (selectedItem.target_type == 2) {
                                                    Intent intent1 = new Intent(mContext, View2Activity.class);
                                                    intent1.putExtra("id", selectedItem.target_id);
                                                    startActivity(intent1);
                                                }
                                            } else {
                                                Intent intent1 = new Intent(mContext, ViewActivity.class);
                                                intent1.putExtra("id", selectedItem.id);
                                                startActivity(intent1);
                                            }

                                            break;
                                        case R.id.llayoutComment:
                                            if (selectedItem.type.equals("2")) {
                                                if (selectedItem.target_type == 1) {
                                                    Intent intent1 = new Intent(mContext, NewsView3Activity.class);
                                                    intent1.putExtra("id", selectedItem.target_id);
                                                    startActivity(intent1);
                                                } else if (selectedItem.target_type == 2) {
                                                    Intent intent1 = new Intent(mContext, View2Activity.class);
                                                    intent1.putExtra("id", selectedItem.target_id);
                                                    startActivity(intent1);
                                                }
                                            } else {
                                                Intent intent1 = new Intent(mContext, ViewActivity.class);
                                                intent1.putExtra("id", selectedItem.id);
                                                startActivity(intent1);
                                            }
                                            break;

                                        case R.id.llayoutShare:
                                            // A post with transferBlog set is itself a share, so
                                            // instead of opening ShareActivity the user is told to
                                            // share the grey quoted content.
                                            if (selectedItem.transferBlog != null) {
                                                showMessage("请转发灰色被转发的内容");
                                            } else {
                                                Intent intent1 = new Intent(mContext, ShareActivity.class);
                                                intent1.putExtra("itemsBean", selectedItem);
                                                startActivity(intent1);
                                            }
                                            break;
                                        case R.id.btnShare:
                                            if (selectedItem.transferBlog != null) {
                                                showMessage("请转发灰色被转发的内容");
                                            } else {
                                                Intent intent1 = new Intent(mContext, ShareActivity.class);
                                                intent1.putExtra("itemsBean", selectedItem);
                                                startActivity(intent1);
                                            }
                                            break;
                                        case R.id.llayoutGood:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                // likeBlog with 0 is used for likes and with 1 for
                                                // dislikes, each with its own callback; the local
                                                // counts change only after the server answers.
                                                new Api(likeCallBack, mApp).likeBlog(selectedItem.id, 0);
                                            } else {
                                                showDialog();
                                            }

                                            break;

                                        case R.id.btnGood:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                new Api(likeCallBack, mApp).likeBlog(selectedItem.id, 0);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.llayoutBad:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                new Api(dislikeCallBack, mApp).likeBlog(selectedItem.id, 1);
                                            } else {
                                                showDialog();
                                            }
                                            break;

                                        case R.id.btnBad:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                new Api(dislikeCallBack, mApp).likeBlog(selectedItem.id, 1);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.imageMore:
                                            // The item is passed whole to WeiboTipActivity along
                                            // with type 4.
                                            if (mApp.getPreference("local.union.token") != null) {
                                                Intent intent2 = new Intent(mContext, WeiboTipActivity.class);
                                                intent2.putExtra("itemsBean", selectedItem);
                                                intent2.putExtra("type", 4);
                                                startActivity(intent2);
                                            } else {
                                                showDialog();
                                            }

                                            break;
                                        case R.id.rlayout:

                                            if (selectedItem.type.equals("2")) {
                                                if (selectedItem.target_type == 1) {
                                                    Intent intent1 = new Intent(mContext, NewsView3Activity.class);
                                                    intent1.putExtra("id", selectedItem.target_id);
                                                    startActivity(intent1);
                                                } else if (selectedItem.target_type == 2) {
                                                    Intent intent1 = new Intent(mContext, View2Activity.class);
                                                    intent1.putExtra("id", selectedItem.target_id);
                                                    startActivity(intent1);
                                                }
                                            } else {
                                                Intent intent1 = new Intent(mContext, ViewActivity.class);
                                                intent1.putExtra("id", selectedItem.id);
                                                startActivity(intent1);
                                            }
                                            break;
                                        case R.id.viewLine2:
                                            if (selectedItem.type.equals("2")) {
                                                if (selectedItem.target_type == 1) {
                                                    Intent intent1 = new Intent(mContext, NewsView3Activity.class);
                                                    intent1.putExtra("id", selectedItem.target_id);
                                                    startActivity(intent1);
                                                } else if (selectedItem.target_type == 2) {
                                                    Intent intent1 = new Intent(mContext, View2Activity.class);
                                                    intent1.putExtra("id", selectedItem.target_id);
                                                    startActivity(intent1);
                                                }
                                            } else {
                                                Intent intent1 = new Intent(mContext, ViewActivity.class);
                                                intent1.putExtra("id", selectedItem.id);
                                                startActivity(intent1);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            // The custom footer is set before the adapter is attached to
                            // recyclerView.
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            recyclerView.setAdapter(adapter);
                        }

                        // Paging after a non-empty response. For example, page 1 returning 10
                        // items moves page to 2 and enables load-more; page 1 returning 4 disables
                        // load-more; page 3 returning 4 shows the end-of-list footer and leaves
                        // page at 3.
                        if (weiboList.items.size() >= pageSize) {
                            page++;
                            adapter.setEnableLoadMore(true);
                        } else if (page > 1) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.setEnableLoadMore(false);
                        }
                    }
                }

                // These run for every response that parses, including one with null items, so the
                // refresh indicator and loading overlay are closed in each of those cases.
                swipeRefreshLayout.complete();
                dismissLoadingLayout();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // On failure the error message is shown, the overlay is dismissed, the pull indicator ends
        // in its failure state and, when an adapter exists, the load-more footer is marked failed.
        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
    };

    /**
     * The message and new state are chosen from the focused value the item had before the request:
     * 0 becomes followed and anything else becomes unfollowed. The new state is written to every
     * item sharing the selected uuid.
     */
    CallBack followCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {

            if (selectedItem.focused == 0) {
                showMessage("关注成功");
                for (int a = 0; a < adapter.getData().size(); a++) {
                    if (selectedItem.uuid.equals(adapter.getData().get(a).uuid)) {
                        adapter.getData().get(a).focused = 1;
                    }
                }
            } else {
                showMessage("取消关注");
                for (int a = 0; a < adapter.getData().size(); a++) {
                    if (selectedItem.uuid.equals(adapter.getData().get(a).uuid)) {
                        adapter.getData().get(a).focused = 0;
                    }
                }
            }

            // After the local update, two broadcasts go out: one by action name only, and one that
            // carries the author's uuid as an extra.
            sendBroadcast("union.city.USER_REFRESH");
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_HOT_ATTEN");
            intent.putExtra("uuid", selectedItem.uuid);
            sendBroadcast(intent);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
        }
    };

    /**
     * Sets disliked and increments bad_num on the selected item, which is the same object held in
     * the adapter's data, so the row updates on notifyDataSetChanged. The two broadcasts carry the
     * same id and type extras that the receiver's WEIBO_FAv10 branch reads.
     */
    CallBack dislikeCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            selectedItem.disliked = 1;
            selectedItem.bad_num += 1;
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("type", "disliked");
            intent.putExtra("id", selectedItem.id);
            sendBroadcast(intent);
            Intent intent1 = new Intent();
            intent1.setAction("com.dalrevex.WEIBO_FAv4");
            intent1.putExtra("id", selectedItem.id);
            intent1.putExtra("type", "disliked");
            sendBroadcast(intent1);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };

    /**
     * Same as the dislike callback but for liked and good_num; in addition, getPoint(2) is called
     * only after a like.
     */
    CallBack likeCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            selectedItem.liked = 1;
            selectedItem.good_num += 1;
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("type", "liked");
            intent.putExtra("id", selectedItem.id);
            sendBroadcast(intent);
            Intent intent1 = new Intent();
            intent1.setAction("com.dalrevex.WEIBO_FAv4");
            intent1.putExtra("id", selectedItem.id);
            intent1.putExtra("type", "liked");
            sendBroadcast(intent1);
            getPoint(2);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };

    /**
     * Toggles collected from its value before the request, so a single Api call serves both
     * collect and uncollect; the broadcasts carry the type "fav" and the item id.
     */
    CallBack collectCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            if (selectedItem.collected == 0) {
                showMessage("收藏成功");
                selectedItem.collected = 1;
            } else {
                showMessage("取消收藏");
                selectedItem.collected = 0;
            }
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("id", selectedItem.id);
            intent.putExtra("type", "fav");
            sendBroadcast(intent);
            Intent intent1 = new Intent();
            intent1.setAction("com.dalrevex.WEIBO_FAv4");
            intent1.putExtra("id", selectedItem.id);
            intent1.putExtra("type", "fav");
            sendBroadcast(intent1);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };

    /**
     * After a delete the list is reloaded from page 1 in replace mode rather than removing the
     * deleted row from the adapter.
     */
    CallBack deleteCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            showMessage("删除成功");
            page = 1;
            refreshing = true;
            loadBlogs();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };
}
