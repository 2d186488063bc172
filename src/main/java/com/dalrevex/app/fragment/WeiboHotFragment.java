/*
 * Shows a paged list of hot posts: loadHotBlogs asks Api for the current page, and hotListCallBack
 * parses the JSON into WeiboListType and either shows an empty state or fills a WeiboListAdapter,
 * with pull-to-refresh and load-more driving further requests. The fields page and isRefresh are
 * shared by every path that reloads, so each reload sets them before calling loadHotBlogs. An item
 * child click records selectedItem and selectedPosition before starting any request, and the
 * follow, like, dislike and collect callbacks later read those two fields. A local broadcast
 * receiver, registered in onCreateView and unregistered in onDestroyView, reloads the list or
 * patches item flags when other screens report changes, and the callbacks send broadcasts of their
 * own in turn.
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
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.ui.weibo.ShareActivity;
import com.dalrevex.app.ui.weibo.ViewActivity;
import com.dalrevex.app.ui.weibo.WeiboTipActivity;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * The annotation silences the Android lint check on fragment constructors, which the one-argument
 * constructor below would trigger; when the system recreates the fragment it uses the no-argument
 * constructor, so interactionFragment is then null.
 */
@SuppressLint("ValidFragment")
public class WeiboHotFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipeRefreshLayout)
    com.dalrevex.app.widget.SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;
    @BindView(R.id.includeView)
    LinearLayout includeView;

    /**
     * Holds only the most recent page response, not the accumulated list; the adapter owns the
     * full list, and onLoadMoreRequested judges from this field's item count whether more pages
     * may exist.
     */
    WeiboListType listData;
    InteractionFragment interactionFragment;
    /**
     * Number of the next page to request, starting at 1; only hotListCallBack advances it, and
     * only after a full page arrives, so with pageSize 10 a first response of 10 items makes the
     * next request ask for page 2.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * When true, the next successful response replaces the adapter data instead of being appended;
     * it is set together with page = 1 on every reload path and cleared once a response is
     * applied.
     */
    boolean isRefresh = false;
    WeiboListAdapter weiboAdapter;
    /**
     * Written by the item child click handler and read later by the asynchronous callbacks and by
     * some receiver branches, so those paths act on the last clicked row.
     */
    int selectedPosition = 0;
    WeiboListType.ItemsBean selectedItem;
    /**
     * Set to 1 when the first page comes back empty; the REFRESH_HOT broadcast reloads only while
     * it is 1 and resets it to 0.
     */
    int showingEmptyHint = 0;

    BroadcastReceiver receiver;
    LocalBroadcastManager localBroadcastManager;

    /**
     * Keeps the given InteractionFragment; the no-argument constructor below leaves this field
     * null.
     */
    public WeiboHotFragment(InteractionFragment interactionFragment) {
        this.interactionFragment = interactionFragment;
    }

    public WeiboHotFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_weibo, null);
        ButterKnife.bind(this, view);

        // Overlay layout ids are handed to BaseFragment before showLoadingLayout is called a few
        // lines later.
        setLlayoutOverViewRsID(R.id.llayoutOverView);
        setLoadingLayoutRsID(R.layout.over_view_loading);
        setTipsLayoutRsID(R.layout.over_view_tips);

        // Registration happens each time the view is created and is paired with the unregister in
        // onDestroyView, so at most one registration is active per view.
        registerReceiver();
        showLoadingLayout();
        // Pull-to-refresh always restarts from the first page and marks the response to replace,
        // rather than extend, the current list.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                isRefresh = true;
                loadHotBlogs();

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When the view is recreated while the fragment keeps its adapter, the existing items are
        // attached again at once instead of waiting for the reload below.
        if (weiboAdapter != null) {
            recyclerView.setAdapter(weiboAdapter);
        }
        // First request for this view; on the first non-empty response the callback creates the
        // adapter and attaches it.
        loadHotBlogs();

        return view;
    }

    private void registerReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Any of these four actions reloads page 1 and replaces the list.
                if (intent.getAction().equals("com.dalrevex.WEIBO_REFRESH") || intent.getAction().equals("com.dalrevex.WEIBO_REFRESH2") || intent.getAction().equals("union.city.USERSIGNIN") || intent.getAction().equals("union.select.USERSIGNOUT")) {
                    page = 1;
                    isRefresh = true;
                    loadHotBlogs();

                } else if (intent.getAction().equals("com.dalrevex.WEIBO_FAv4")) {
                    // Id defaults to 0 when the extra is missing; each matching item in the list
                    // is updated, so duplicates of the same post all change.
                    int id = intent.getIntExtra("id", 0);
                    String type = intent.getStringExtra("type");
                    if (type.equals("fav")) {
                        if (weiboAdapter != null) {
                            for (int i = 0; i < weiboAdapter.getData().size(); i++) {
                                if (id == weiboAdapter.getData().get(i).id) {
                                    weiboAdapter.getData().get(i).collected = 1;
                                }
                            }
                            weiboAdapter.notifyDataSetChanged();
                        }
                    } else if (type.equals("liked")) {
                        if (weiboAdapter != null) {
                            for (int i = 0; i < weiboAdapter.getData().size(); i++) {
                                if (id == weiboAdapter.getData().get(i).id) {
                                    weiboAdapter.getData().get(i).liked = 1;
                                    // The count is incremented on every such broadcast that
                                    // matches, without checking whether liked was already 1.
                                    weiboAdapter.getData().get(i).good_num++;
                                }
                            }
                            weiboAdapter.notifyDataSetChanged();
                        }
                    } else if (type.equals("disliked")) {
                        if (weiboAdapter != null) {
                            for (int i = 0; i < weiboAdapter.getData().size(); i++) {
                                if (id == weiboAdapter.getData().get(i).id) {
                                    weiboAdapter.getData().get(i).disliked = 1;
                                    weiboAdapter.getData().get(i).bad_num++;
                                }
                            }
                            weiboAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_FAv3")) {
                    //收藏或取消收藏
                    if (selectedItem != null) {
                        // The server call toggles the collection; collectCallBack then flips the
                        // collected flag of the row at selectedPosition.
                        new Api(collectCallBack, mApp).collectBlog(selectedItem.id);
                    }
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_DELETE_LIST")) {
                    //删除微博
                    if (selectedItem != null) {
                        new Api(deleteCallBack, mApp).delBlog(selectedItem.id);
                    }
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_ATTEN2")) {
                    // Follow state is flipped for every row by the same author uuid, and the
                    // direction is chosen from the focused value of the row at selectedPosition.
                    if (selectedItem != null) {
                        //切换关注状态
                        if (weiboAdapter.getData().get(selectedPosition).focused == 0) {
                            for (int i = 0; i < weiboAdapter.getData().size(); i++) {
                                if (selectedItem.uuid.equals(weiboAdapter.getData().get(i).uuid)) {
                                    weiboAdapter.getData().get(i).focused = 1;
                                }
                            }
                        } else {
                            for (int i = 0; i < weiboAdapter.getData().size(); i++) {
                                if (selectedItem.uuid.equals(weiboAdapter.getData().get(i).uuid)) {
                                    weiboAdapter.getData().get(i).focused = 0;
                                }
                            }
                        }
                        weiboAdapter.notifyDataSetChanged();
                    }
                } else if (intent.getAction().equals("union.select.USERSIGNOUT")) {
                    listData.items.removeAll(listData.items);
                    if (weiboAdapter != null) {
                        weiboAdapter.notifyDataSetChanged();
                    }
                    recyclerView.removeAllViews();
                } else if (intent.getAction().equals("com.dalrevex.REFRESH_HOT")) {
                    // Reloads only while the empty state is showing, so a populated list is left
                    // as it is.
                    if (showingEmptyHint == 1) {
                        showingEmptyHint = 0;
                        page = 1;
                        isRefresh = true;
                        loadHotBlogs();
                    }
                }
            }
        };
        // The filter lists every action the receiver above compares against; a new action needs an
        // entry both here and in onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.REFRESH_HOT");
        filter.addAction("com.dalrevex.WEIBO_DELETE_LIST");
        filter.addAction("union.select.USERSIGNOUT");
        filter.addAction("union.city.USERSIGNIN");
        filter.addAction("com.dalrevex.WEIBO_FAv4");
        filter.addAction("com.dalrevex.WEIBO_ATTEN2");
        filter.addAction("com.dalrevex.WEIBO_FAv3");
        filter.addAction("com.dalrevex.WEIBO_REFRESH");
        filter.addAction("com.dalrevex.WEIBO_REFRESH2");
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    private void loadHotBlogs() {
        // Each call builds a new Api with hotListCallBack, so the response handling depends on
        // page and isRefresh as they stand when it arrives.
        new Api(hotListCallBack, mApp).hotBlogList(page, pageSize);
    }

    CallBack hotListCallBack = new CallBack() {
        @Override
        public void onSuccess(String resultBody) {
            Gson gson = new Gson();
            try {
                // Any exception thrown in this block, including from parsing, goes to the catch at
                // the end and skips the completion calls after the branches.
                listData = gson.fromJson(resultBody, WeiboListType.class);
                if (listData != null && listData.items != null) {
                    // An empty first page means there is nothing to show: the adapter, if any, is
                    // cleared and the empty-state layout is configured and revealed.
                    if (page == 1 && listData.items.size() == 0) {
                        //当列表为空的情况
                        showingEmptyHint = 1;
                        isRefresh = false;
                        if (weiboAdapter != null) {
                            weiboAdapter.setNewData(listData.items);
                        }
                        textEmpty.setText("热门内容正在赶来，动手集赞\n轻松上墙");
                        textGoadd.setVisibility(View.GONE);
                        // Sizes are given in dp and converted to pixels for the device density,
                        // giving a 111 by 102 dp image with an 80 dp top margin.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Validate.dip2px(mContext, 111), Validate.dip2px(mContext, 102));
                        lp.topMargin = Validate.dip2px(mContext, 80);
                        imageEmpty.setLayoutParams(lp);
                        textEmpty.setPadding(0, Validate.dip2px(mContext, 20), 0, 0);
                        imageEmpty.setImageResource(R.mipmap.empty_hot);
                        llayoutEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llayoutEmpty.setVisibility(View.GONE);
                        // The first non-empty response creates the adapter and wires load-more,
                        // click handling and the load-more view once; later responses only change
                        // its data.
                        if (weiboAdapter == null) {
                            weiboAdapter = new WeiboListAdapter(R.layout.list_item_weibo, listData.items);
                            isRefresh = false;
                            weiboAdapter.loadMoreComplete();
                            weiboAdapter.setOnLoadMoreListener(WeiboHotFragment.this, recyclerView);
                            weiboAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The selection is stored before the switch because the
                                    // request callbacks reached from some cases read selectedItem
                                    // and selectedPosition when their responses arrive.
                                    selectedItem = (WeiboListType.ItemsBean) adapter.getData().get(position);
                                    selectedPosition = position;
                                    switch (view.getId()) {
                                        case R.id.imageUser:
                                            // A non-null token preference is the login test used
                                            // by the guarded cases; without it showDialog is
                                            // called instead of the action.
                                            if (mApp.getPreference("local.union.token") != null) {
                                                Intent intent = new Intent(mContext, HomePageActivity.class);
                                                intent.putExtra("uuid", selectedItem.uuid);
                                                startActivity(intent);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.btnComment:
                                        case R.id.viewLine2:
                                        case R.id.llayoutComment:
                                        case R.id.rlayout:
                                        case R.id.cardView:
                                            Intent intent = new Intent(mContext, ViewActivity.class);
                                            intent.putExtra("id", selectedItem.id);
                                            mContext.startActivity(intent);
                                            break;
                                        case R.id.llayoutShare:
                                        case R.id.btnShare:
                                            //跳转分享页面
                                            if (selectedItem.transferBlog != null) {
                                                showMessage("请转发灰色被转发的内容");
                                            } else {
                                                Intent intent1 = new Intent(mContext, ShareActivity.class);
                                                intent1.putExtra("itemsBean", selectedItem);
                                                mContext.startActivity(intent1);
                                            }
                                            break;
                                        case R.id.btnAtten:
                                        case R.id.btnAttened:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                //关注
                                                new Api(followCallBack, mApp).follow(selectedItem.uuid);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.llayoutGood:
                                        case R.id.btnGood:
                                            //点赞
                                            if (mApp.getPreference("local.union.token") != null) {
                                                // likeBlog is called with 0 here and with 1 for the
                                                // dislike case, each with its own callback that
                                                // updates the matching counter.
                                                new Api(likeCallBack, mApp).likeBlog(selectedItem.id, 0);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.llayoutBad:
                                        case R.id.btnBad:
                                            //踩
                                            if (mApp.getPreference("local.union.token") != null) {
                                                new Api(dislikeCallBack, mApp).likeBlog(selectedItem.id, 1);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.imageMore:
                                            //更多
                                            if (mApp.getPreference("local.union.token") != null) {
                                                Intent intent2 = new Intent(mContext, WeiboTipActivity.class);
                                                intent2.putExtra("itemsBean", selectedItem);
                                                // WeiboTipActivity receives the whole item plus a
                                                // type extra of 0.
                                                intent2.putExtra("type", 0);
                                                startActivity(intent2);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        case R.id.textLink:
                                            //外链
                                            Intent it = new Intent(mContext, WebviewActivity.class);
                                            it.putExtra("url", selectedItem.link);
                                            it.putExtra("type", 9);
                                            startActivity(it);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            weiboAdapter.setLoadMoreView(new CustomLoadMoreView());
                            recyclerView.setAdapter(weiboAdapter);
                        } else {
                            // A refresh replaces the list and clears the flag; otherwise the page
                            // is appended to what is already shown.
                            if (isRefresh) {
                                isRefresh = false;
                                weiboAdapter.setNewData(listData.items);
                            } else {
                                weiboAdapter.addData(listData.items);
                                weiboAdapter.notifyDataSetChanged();
                            }
                            weiboAdapter.loadMoreComplete();
                        }
                        // A full page suggests more may follow, so page advances and load-more
                        // stays on. With pageSize 10, getting 7 items on page 3 leaves page at 3
                        // and ends load-more, while 7 items on page 1 turns load-more off.
                        if (listData.items.size() >= pageSize) {
                            page++;
                            weiboAdapter.setEnableLoadMore(true);
                        } else if (page > 1) {
                            weiboAdapter.loadMoreEnd(false);
                        } else {
                            weiboAdapter.setEnableLoadMore(false);
                        }
                    }
                }

                // Stops the refresh indicator and hides the loading overlay after either the empty
                // or the populated branch.
                swipeRefreshLayout.complete();
                dismissLoadingLayout();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            // On failure the message is shown, the overlay is hidden and the refresh indicator is
            // ended as failed, without changing page or isRefresh.
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
        }
    };

    CallBack followCallBack = new CallBack() {
        @Override
        public void onSuccess(String resultBody) {
            // The response body is not read; the new follow state is derived by inverting the
            // local focused flag of the selected row and applied to every row by that author.
            if (weiboAdapter.getData().get(selectedPosition).focused == 0) {
                showMessage("关注成功");
                for (int i = 0; i < weiboAdapter.getData().size(); i++) {
                    if (selectedItem.uuid.equals(weiboAdapter.getData().get(i).uuid)) {
                        weiboAdapter.getData().get(i).focused = 1;
                    }
                }
            } else {
                showMessage("取消关注");
                for (int i = 0; i < weiboAdapter.getData().size(); i++) {
                    if (selectedItem.uuid.equals(weiboAdapter.getData().get(i).uuid)) {
                        weiboAdapter.getData().get(i).focused = 0;
                    }
                }
            }
            // After the local update, other screens are told to refresh the user and to update
            // follow state for this uuid.
            sendBroadcast("union.city.USER_REFRESH");
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_HOT_ATTEN");
            intent.putExtra("uuid", selectedItem.uuid);
            sendBroadcast(intent);

            weiboAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };

    CallBack dislikeCallBack = new CallBack() {
        @Override
        public void onSuccess(String resultBody) {
            // The row at selectedPosition is marked disliked and its count raised, then the change
            // is announced twice, on WEIBO_FAv5 and WEIBO_FAv10, with the post id and type
            // "disliked".
            weiboAdapter.getData().get(selectedPosition).disliked = 1;
            weiboAdapter.getData().get(selectedPosition).bad_num++;
            weiboAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("type", "disliked");
            intent.putExtra("id", weiboAdapter.getData().get(selectedPosition).id);
            sendBroadcast(intent);

            Intent intent1 = new Intent();
            intent1.setAction("com.dalrevex.WEIBO_FAv10");
            intent1.putExtra("id", weiboAdapter.getData().get(selectedPosition).id);
            intent1.putExtra("type", "disliked");
            sendBroadcast(intent1);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };
    CallBack likeCallBack = new CallBack() {
        @Override
        public void onSuccess(String resultBody) {
            // Same steps as the dislike callback but for the liked flag and good_num, with type
            // "liked" in both broadcasts.
            weiboAdapter.getData().get(selectedPosition).liked = 1;
            weiboAdapter.getData().get(selectedPosition).good_num++;
            weiboAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("type", "liked");
            intent.putExtra("id", weiboAdapter.getData().get(selectedPosition).id);
            sendBroadcast(intent);

            Intent intent1 = new Intent();
            intent1.setAction("com.dalrevex.WEIBO_FAv10");
            intent1.putExtra("id", weiboAdapter.getData().get(selectedPosition).id);
            intent1.putExtra("type", "liked");
            sendBroadcast(intent1);
            // getPoint is called with 2 only after a successful like.
            getPoint(2);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };

    CallBack collectCallBack = new CallBack() {
        @Override
        public void onSuccess(String resultBody) {
            // Collection is toggled locally from the current flag, since the response body is not
            // read, and the result is broadcast with type "fav".
            if (weiboAdapter.getData().get(selectedPosition).collected == 0) {
                showMessage("收藏成功");
                weiboAdapter.getData().get(selectedPosition).collected = 1;
            } else {
                showMessage("取消收藏");
                weiboAdapter.getData().get(selectedPosition).collected = 0;
            }
            weiboAdapter.notifyDataSetChanged();
            //回调收藏结果
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("id", weiboAdapter.getData().get(selectedPosition).id);
            intent.putExtra("type", "fav");
            sendBroadcast(intent);

            Intent intent1 = new Intent();
            intent1.setAction("com.dalrevex.WEIBO_FAv10");
            intent1.putExtra("id", weiboAdapter.getData().get(selectedPosition).id);
            intent1.putExtra("type", "fav");
            sendBroadcast(intent1);
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };

    CallBack deleteCallBack = new CallBack() {
        @Override
        public void onSuccess(String resultBody) {
            // A successful delete reloads from page 1 so the removed post disappears from the
            // replaced list.
            showMessage("删除成功");
            page = 1;
            isRefresh = true;
            loadHotBlogs();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so the receiver stops updating this fragment
        // once its view is gone.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @OnClick({R.id.llayoutEmpty})
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onRefresh() {
        // Turns load-more off while page 1 is requested again and marks the response to replace
        // the list.
        weiboAdapter.setEnableLoadMore(false);
        page = 1;
        isRefresh = true;
        loadHotBlogs();
    }

    @Override
    public void onLoadMoreRequested() {
        // The decision uses the size of the last response; page was already advanced in
        // hotListCallBack after a full page, so loadHotBlogs here fetches the next page.
        if (listData.items.size() >= pageSize) {
            loadHotBlogs();
        } else if (page > 1) {
            weiboAdapter.loadMoreEnd(false);
        } else {
            weiboAdapter.setEnableLoadMore(false);
        }
    }

    @OnClick(R.id.includeView)
    public void onClick() {
    }
}
