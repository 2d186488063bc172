/*
 * Shows one category's posts as a paged list, with pull-to-refresh and load-more, and keeps each
 * row's like, dislike, favourite and follow flags current. loadBlogList asks Api for the current
 * page, and blogListCallback parses the reply into weiboList. On the first non-empty page that
 * callback builds mAdapter; after that it either replaces the adapter's data or appends to it. A
 * child click stores selectedItem and clickedPosition, which the action callbacks and the
 * broadcast receiver read later to know which rows to patch. The receiver is registered in
 * onCreateView and unregistered in onDestroyView, and shares page, refreshing and mAdapter with
 * the callbacks.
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
import com.dalrevex.app.type.CategoryType;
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
 * 微博列表
 */
@SuppressLint("ValidFragment")
public class ColumnItemFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bound by ButterKnife in onCreateView, where it gets a LinearLayoutManager; it receives an
     * adapter only when the first non-empty page arrives.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The pull gesture goes to the listener set in onCreateView; every load ends with complete()
     * on success or completeFail() on failure.
     */
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout mSwipeRefreshLayout;

    /**
     * Empty-state block, made visible only when page 1 comes back with zero items; any non-empty
     * result hides it again.
     */
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;

    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;

    /**
     * Holds only the most recent parsed page, because each successful load overwrites it.
     * onLoadMoreRequested therefore judges by the last page's size, not by the whole list's size.
     */
    WeiboListType weiboList;
    /**
     * Stays null until the first non-empty page arrives. updateArguments and onCreate set it back
     * to null so that the next result builds a fresh adapter.
     */
    WeiboListAdapter mAdapter;

    /**
     * 选择的微论
     */
    WeiboListType.ItemsBean selectedItem;
    /**
     * page is the 1-based number of the next page to request, and it only advances after a full
     * page arrives. For example, page 1 returns 10 items with pageSize 10, so page becomes 2 and
     * the next load-more asks for page 2.
     */
    int page = 1, pageSize = 10;

    /**
     * A new receiver is registered each time the view is created and is unregistered in
     * onDestroyView, so the two calls stay paired.
     */
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver receiver;
    /**
     * When true, the next successful result replaces the adapter's data instead of appending to
     * it. Every reset to page 1 sets it, and it is cleared only when an existing adapter takes new
     * data through setNewData.
     */
    boolean refreshing = false;

    /**
     * 记录点击的Item
     */
    int clickedPosition = 0;
    /**
     * Its id is sent with every list request, so it must be set before onCreateView runs
     * loadBlogList.
     */
    CategoryType categoryType;

    /**
     * newInstance uses this constructor; the category then arrives through the arguments Bundle,
     * which onCreate reads.
     */
    public ColumnItemFragment(){
    }

    /**
     * Stores the category only in the field and adds nothing to the arguments Bundle.
     */
    public ColumnItemFragment(CategoryType categoryType){
        this.categoryType = categoryType;
    }

    /**
     * Puts the category under the "categoryType" key, which onCreate reads and updateArguments
     * rewrites.
     */
    public static ColumnItemFragment newInstance(CategoryType categoryType) {
        ColumnItemFragment fragment = new ColumnItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("categoryType", categoryType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets the fragment be reused for another category without starting a load itself. It drops an
     * existing adapter and rewinds page only when an adapter existed; otherwise page keeps its
     * value. It also rewrites the Bundle so a later onCreate reads the new category.
     */
    public void updateArguments(CategoryType categoryType){
        this.categoryType = categoryType;
        if(mAdapter != null){
            mAdapter = null;
            page = 1;
        }
        Bundle bundle = getArguments();
        if(bundle != null){
            bundle.putSerializable("categoryType", categoryType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist they override anything the one-arg constructor stored; a Bundle
        // without the key leaves categoryType null.
        Bundle bundle = getArguments();
        if(bundle != null){
            if(mAdapter != null){
                mAdapter = null;
                page = 1;
            }
            categoryType = (CategoryType) bundle.getSerializable("categoryType");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_weibo, null);
        ButterKnife.bind(this, rootView);
        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);
        // Registered before the first load starts, so broadcasts sent while that request is
        // pending are already received.
        initReceiver();
        showLoadingLayout();

        // The pull gesture runs this listener rather than the fragment's own onRefresh. It rewinds
        // to page 1 and sets refreshing, but leaves load-more enabled.
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshing = true;
                loadBlogList();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Initial load; the loading overlay shown just above is dismissed in both the success and
        // the failure path of blogListCallback.
        loadBlogList();
        return rootView;
    }

    /**
     * 描述：初始化广播接收器
     */
    private void initReceiver() {
        // Local broadcasts only travel between receivers inside this app's process.
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Refresh, sign-in, sign-out and block-refresh actions all trigger a full reload,
                // using the same reset as pull-to-refresh: page 1 with refreshing set.
                if(intent.getAction().equals("com.dalrevex.WEIBO_REFRESH2")|| intent.getAction().equals("union.city.USERSIGNIN") || intent.getAction().equals("union.select.USERSIGNOUT") || intent.getAction().equals("com.dalrevex.BLOCK_REFRESH")){
                    page = 1;
                    refreshing = true;
                    loadBlogList();
                }else if(intent.getAction().equals("com.dalrevex.WEIBO_FAv10")){
                    int id = intent.getIntExtra("id",0);
                    String type = intent.getStringExtra("type");
                    if(type.equals("fav")){
                        if(mAdapter != null){
                            for (int i=0;i< mAdapter.getData().size();i++){
                                if(id == mAdapter.getData().get(i).id){
                                    mAdapter.getData().get(i).collected = 1;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }else if(type.equals("liked")){
                        if(mAdapter != null){
                            for (int i=0;i< mAdapter.getData().size();i++){
                                if(id == mAdapter.getData().get(i).id){
                                    mAdapter.getData().get(i).liked = 1;
                                    mAdapter.getData().get(i).good_num = mAdapter.getData().get(i).good_num + 1;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }else if(type.equals("disliked")){
                        if(mAdapter != null){
                            for (int i=0;i< mAdapter.getData().size();i++){
                                if(id == mAdapter.getData().get(i).id){
                                    mAdapter.getData().get(i).disliked = 1;
                                    mAdapter.getData().get(i).bad_num = mAdapter.getData().get(i).bad_num + 1;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }else if(intent.getAction().equals("com.dalrevex.WEIBO_FAv9")){
                    if(selectedItem != null){
                        new Api(collectCallback, mApp).collectBlog(selectedItem.id);
                    }
                }else if(intent.getAction().equals("com.dalrevex.WEIBO_DELETE_LIST")){
                    if(selectedItem != null){
                        new Api(deleteCallback, mApp).delBlog(selectedItem.id);
                    }
                }else if(intent.getAction().equals("com.dalrevex.WEIBO_ATTEN2")){
                    if(selectedItem != null){
                        if(mAdapter.getData().get(clickedPosition).focused == 0){
                            for (int i=0;i<mAdapter.getData().size();i++){
                                if(selectedItem.uuid.equals(mAdapter.getData().get(i).uuid)){
                                    mAdapter.getData().get(i).focused = 1;
                                }
                            }
                        }else{
                            for (int i=0;i<mAdapter.getData().size();i++){
                                if(selectedItem.uuid.equals(mAdapter.getData().get(i).uuid)){
                                    mAdapter.getData().get(i).focused = 0;
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }else if(intent.getAction().equals("union.select.USERSIGNOUT")){
                    weiboList.items.removeAll(weiboList.items);
                    if(mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                    mRecyclerView.removeAllViews();
                }
            }
        };
        // An action handled above reaches this receiver only if it is also added to this filter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.WEIBO_DELETE_LIST");
        filter.addAction("union.select.USERSIGNOUT");
        filter.addAction("union.city.USERSIGNIN");
        filter.addAction("com.dalrevex.WEIBO_FAv10");
        filter.addAction("com.dalrevex.WEIBO_ATTEN2");
        filter.addAction("com.dalrevex.WEIBO_FAv9");
        filter.addAction("com.dalrevex.WEIBO_REFRESH2");
        filter.addAction("com.dalrevex.BLOCK_REFRESH");
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * Requests the page currently held in page; callers set page and refreshing first, and
     * blogListCallback handles the reply.
     */
    private void loadBlogList(){
        new Api(blogListCallback, mApp).blockBlogList(categoryType.id, page, pageSize);
    }

    CallBack blogListCallback = new CallBack() {
        @Override
        public void onSuccess(String t) {
            Gson gson = new Gson();
            try {
                weiboList = gson.fromJson(t, WeiboListType.class);
                // A null body or null items changes nothing in the list, but the refresh still
                // completes and the overlay is still dismissed below.
                if(weiboList == null || weiboList.items == null){

                }else if(page == 1 && weiboList.items.size() == 0){
                    textEmpty.setText("没有相关栏目信息");
                    textGoadd.setVisibility(View.GONE);
                    // The empty image is 148×150 dp with an 80 dp top margin, each converted to
                    // pixels for this device.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            Validate.dip2px(mContext,148), Validate.dip2px(mContext,150));
                    params.topMargin = Validate.dip2px(mContext,80);
                    imageEmpty.setLayoutParams(params);
                    imageEmpty.setImageResource(R.mipmap.empty_weibo);
                    llayoutEmpty.setVisibility(View.VISIBLE);
                }else{
                    llayoutEmpty.setVisibility(View.GONE);
                    // With an adapter already in place, a refresh replaces its data and a
                    // load-more appends to it; both then clear the load-more spinner.
                    if(mAdapter != null){
                        if(refreshing){
                            refreshing = false;
                            mAdapter.setNewData(weiboList.items);
                        }else{
                            mAdapter.addData(weiboList.items);
                            mAdapter.notifyDataSetChanged();
                        }
                        mAdapter.loadMoreComplete();
                    }else{
                        // First non-empty page: builds the adapter, routes load-more requests to
                        // this fragment and attaches the child-click handler.
                        mAdapter = new WeiboListAdapter(R.layout.list_item_weibo, weiboList.items);
                        mAdapter.loadMoreComplete();
                        mAdapter.setOnLoadMoreListener(ColumnItemFragment.this, mRecyclerView);
                        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Records the tapped row, because the action callbacks and several
                                // broadcast branches later read selectedItem and clickedPosition.
                                selectedItem = (WeiboListType.ItemsBean) adapter.getData().get(position);
                                clickedPosition = position;
                                switch (view.getId()) {
                                    case R.id.btnAtten:
                                        // Actions that need sign-in go ahead only when the
                                        // "local.union.token" preference is non-null; otherwise
                                        // showDialog is called.
                                        if(mApp.getPreference("local.union.token")!=null){
                                            new Api(followCallback,mApp).follow(selectedItem.uuid);
                                        }else{
                                            showDialog();
                                        }
                                        break;
                                    case R.id.imageUser:
                                        if(mApp.getPreference("local.union.token")!=null){
                                            Intent intent = new Intent(mContext,HomePageActivity.class);
                                            intent.putExtra("uuid",selectedItem.uuid);
                                            startActivity(intent);
                                        }else{
                                            showDialog();
                                        }
                                        break;
                                    case R.id.imageMore:
                                        if(mApp.getPreference("local.union.token")!=null){
                                            Intent intent = new Intent(mContext, WeiboTipActivity.class);
                                            // Passes the whole item to WeiboTipActivity, together
                                            // with type 4.
                                            intent.putExtra("itemsBean",selectedItem);
                                            intent.putExtra("type",4);
                                            startActivity(intent);
                                        }else{
                                            showDialog();
                                        }
                                        break;
                                    case R.id.llayoutGood:
                                        if(mApp.getPreference("local.union.token")!=null){
                                            // The second argument to likeBlog is 0 here and 1 for
                                            // dislikes at the llayoutBad and btnBad cases; the
                                            // matching callback patches the row.
                                            new Api(likeCallback,mApp).likeBlog(selectedItem.id,0);
                                        }else{
                                            showDialog();
                                        }
                                        break;
                                    case R.id.llayoutBad:
                                        if(mApp.getPreference("local.union.token")!=null){
                                            new Api(dislikeCallback,mApp).likeBlog(selectedItem.id,1);
                                        }else{
                                            showDialog();
                                        }
                                        break;
                                    // Opening the detail view by post id needs no sign-in check;
                                    // the card, comment button, viewLine2 and rlayout cases do the
                                    // same.
                                    case R.id.llayoutComment:
                                        Intent intent = new Intent(mContext, ViewActivity.class);
                                        intent.putExtra("id", selectedItem.id);
                                        mContext.startActivity(intent);
                                        break;
                                    case R.id.cardView:
                                        intent = new Intent(mContext, ViewActivity.class);
                                        intent.putExtra("id",selectedItem.id);
                                        mContext.startActivity(intent);
                                        break;
                                    case R.id.btnAttened:
                                        if(mApp.getPreference("local.union.token")!=null){
                                            new Api(followCallback,mApp).follow(selectedItem.uuid);
                                        }else{
                                            showDialog();
                                        }
                                        break;
                                    case R.id.btnShare:
                                        // An item that carries transferBlog is not shared; a
                                        // message is shown instead of opening ShareActivity.
                                        if(selectedItem.transferBlog != null){
                                            showMessage("请转发灰色被转发的内容");
                                        }else{
                                            Intent intent1 = new Intent(mContext, ShareActivity.class);
                                            intent1.putExtra("itemsBean",selectedItem);
                                            mContext.startActivity(intent1);
                                        }
                                        break;
                                    case R.id.btnGood:
                                        if(mApp.getPreference("local.union.token")!=null){
                                            new Api(likeCallback,mApp).likeBlog(selectedItem.id,0);
                                        }else{
                                            showDialog();
                                        }
                                        break;
                                    case R.id.btnBad:
                                        if(mApp.getPreference("local.union.token")!=null){
                                            new Api(dislikeCallback,mApp).likeBlog(selectedItem.id,1);
                                        }else{
                                            showDialog();
                                        }
                                        break;
                                    case R.id.btnComment:
                                        intent = new Intent(mContext, ViewActivity.class);
                                        intent.putExtra("id", selectedItem.id);
                                        mContext.startActivity(intent);
                                        break;
                                    // Opens the item's link in WebviewActivity with type 9,
                                    // without a sign-in check.
                                    case R.id.textLink:
                                        intent = new Intent(mContext, WebviewActivity.class);
                                        intent.putExtra("url",selectedItem.link);
                                        intent.putExtra("type",9);
                                        startActivity(intent);
                                        break;
                                    case R.id.llayoutShare:
                                        if(selectedItem.transferBlog != null){
                                            showMessage("请转发灰色被转发的内容");
                                        }else{
                                            Intent intent1 = new Intent(mContext, ShareActivity.class);
                                            intent1.putExtra("itemsBean",selectedItem);
                                            mContext.startActivity(intent1);
                                        }
                                        break;
                                    case R.id.viewLine2:
                                        intent = new Intent(mContext, ViewActivity.class);
                                        intent.putExtra("id", selectedItem.id);
                                        mContext.startActivity(intent);
                                        break;
                                    case R.id.rlayout:
                                        intent = new Intent(mContext, ViewActivity.class);
                                        intent.putExtra("id", selectedItem.id);
                                        mContext.startActivity(intent);
                                        break;
                                }
                            }
                        });
                        mAdapter.setLoadMoreView(new CustomLoadMoreView());
                        mRecyclerView.setAdapter(mAdapter);
                    }
                    // Decides paging from this page's size. With pageSize 10, 10 items advance
                    // page and enable load-more; 4 items on page 3 call loadMoreEnd(false); 4
                    // items on page 1 switch load-more off.
                    if(weiboList.items.size() >= pageSize){
                        page++;
                        mAdapter.setEnableLoadMore(true);
                    }else if(page > 1){
                        mAdapter.loadMoreEnd(false);
                    }else{
                        mAdapter.setEnableLoadMore(false);
                    }
                }
                // Runs for every parsed outcome, empty or not, so the refresh indicator and the
                // overlay always finish together.
                mSwipeRefreshLayout.complete();
                dismissLoadingLayout();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
            mSwipeRefreshLayout.completeFail();
        }
    };

    /**
     * Toggles following based on the clicked row's focused value before the update, applies the
     * result to every row by that author, and broadcasts the author's uuid so other screens can
     * update too.
     */
    CallBack followCallback = new CallBack() {
        @Override
        public void onSuccess(String t) {
            if(mAdapter.getData().get(clickedPosition).focused == 0){
                showMessage("关注成功");
                for (int i=0;i<mAdapter.getData().size();i++){
                    if(selectedItem.uuid.equals(mAdapter.getData().get(i).uuid)){
                        mAdapter.getData().get(i).focused = 1;
                    }
                }
            }else{
                showMessage("取消关注");
                for (int i=0;i<mAdapter.getData().size();i++){
                    if(selectedItem.uuid.equals(mAdapter.getData().get(i).uuid)){
                        mAdapter.getData().get(i).focused = 0;
                    }
                }
            }
            sendBroadcast("union.city.USER_REFRESH");
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_HOT_ATTEN");
            intent.putExtra("uuid",selectedItem.uuid);
            sendBroadcast(intent);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);

        }
    };

    CallBack dislikeCallback = new CallBack() {
        @Override
        public void onSuccess(String t) {
            // Patches the clicked row, then sends the id and "disliked" under both the WEIBO_FAv5
            // and WEIBO_FAv4 actions; this fragment listens for WEIBO_FAv10, not those.
            WeiboListType.ItemsBean item = mAdapter.getData().get(clickedPosition);
            item.disliked = 1;
            item.bad_num = item.bad_num +1;
            mAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("type","disliked");
            intent.putExtra("id",mAdapter.getData().get(clickedPosition).id);
            sendBroadcast(intent);

            Intent intent4 = new Intent();
            intent4.setAction("com.dalrevex.WEIBO_FAv4");
            intent4.putExtra("id",mAdapter.getData().get(clickedPosition).id);
            intent4.putExtra("type","disliked");
            sendBroadcast(intent4);

        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
        }
    };

    /**
     * 描述：喜欢动态
     */
    CallBack likeCallback = new CallBack() {
        @Override
        public void onSuccess(String t) {
            // Same flow as dislikeCallback, but it sets liked, raises good_num and also calls
            // getPoint(2).
            WeiboListType.ItemsBean item  = mAdapter.getData().get(clickedPosition);
            item.liked = 1;
            item.good_num = item.good_num +1;
            mAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("type","liked");
            intent.putExtra("id",mAdapter.getData().get(clickedPosition).id);
            sendBroadcast(intent);

            Intent intent4 = new Intent();
            intent4.setAction("com.dalrevex.WEIBO_FAv4");
            intent4.putExtra("id",mAdapter.getData().get(clickedPosition).id);
            intent4.putExtra("type","liked");;
            sendBroadcast(intent4);
            getPoint(2); //获取点赞积分

        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
        }
    };

    /**
     * Toggles the favourite flag on the clicked row only, both ways. The receiver's "fav" branch,
     * by contrast, only ever sets the flag to 1.
     */
    CallBack collectCallback = new CallBack() {
        @Override
        public void onSuccess(String t) {
            if(mAdapter.getData().get(clickedPosition).collected == 0){
                showMessage("收藏成功");
                mAdapter.getData().get(clickedPosition).collected = 1;
            }else{
                showMessage("取消收藏");
                mAdapter.getData().get(clickedPosition).collected = 0;
            }
            mAdapter.notifyDataSetChanged();

            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("id",mAdapter.getData().get(clickedPosition).id);
            intent.putExtra("type","fav");
            sendBroadcast(intent);

            Intent intent4 = new Intent();
            intent4.setAction("com.dalrevex.WEIBO_FAv4");
            intent4.putExtra("id",mAdapter.getData().get(clickedPosition).id);
            intent4.putExtra("type","fav");
            sendBroadcast(intent4);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
        }
    };

    /**
     * After a delete the whole list is reloaded from page 1 instead of removing the row locally.
     */
    CallBack deleteCallback = new CallBack() {
        @Override
        public void onSuccess(String t) {
            showMessage("删除成功");
            page = 1;
            refreshing = true;
            loadBlogList();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
        }
    };

    @Override
    public void onResume() {

        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registerReceiver call made in onCreateView for this view.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @OnClick(2131755253)
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @OnClick(R.id.id_fab)
    public void onClick() {
    }

    /**
     * Turns load-more off before rewinding to page 1 and reloading; it reads mAdapter, so it needs
     * the first page to have arrived.
     */
    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);
        page = 1;
        refreshing = true;
        loadBlogList();
    }

    @Override
    public void onLoadMoreRequested() {
        // weiboList holds only the last page. A full page means page was already advanced, so the
        // next page is requested; a short page ends load-more, keeping its end view shown after
        // page 1.
        if (weiboList.items.size() >= pageSize) {
            loadBlogList();
        }else if(page > 1){
            mAdapter.loadMoreEnd(false);
        }else{
            mAdapter.loadMoreEnd();
        }
    }
}
