/*
 * Shows the user's followed columns as a horizontal row of tappable titles and, for the selected
 * column, a paged list of posts in a RecyclerView. Loading runs as a chain: loadColumns asks for
 * the columns, categoriesCallBack builds the title row, select picks a column, and loadBlogList
 * fetches pages that blogListCallBack turns into a new or updated adapter. The fields page,
 * refresh, adapter and weiboList carry paging state between these steps. Taps on a post record the
 * post in selectedItem and position, and the network callbacks and the local broadcast receiver
 * later act on that record. The receiver also mirrors like, dislike, collect, follow and delete
 * actions made on other screens.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.WeiboListAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.ui.WebviewActivity;
import com.dalrevex.app.ui.weibo.ColumnMoreActivity;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.ui.weibo.ShareActivity;
import com.dalrevex.app.ui.weibo.ViewActivity;
import com.dalrevex.app.ui.weibo.WeiboTipActivity;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Serves both as the swipe-refresh listener and as the adapter's load-more listener; the latter is
 * registered only when blogListCallBack creates the adapter, while the pull-down gesture of the
 * SuperRefreshLayout is wired separately in onCreateView.
 */
@SuppressLint("ValidFragment")
public class Column2Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.imageAdd)
    ImageView imageAdd;
    @BindView(R.id.vline)
    View vline;
    /**
     * Post whose child view was tapped last, set by the item-child click handler before any action
     * starts. The like, dislike, collect and follow callbacks and several broadcast branches read
     * it. It stays null until the first tap, which the broadcast branches check.
     */
    WeiboListType.ItemsBean selectedItem;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.rlayoutColumn)
    RelativeLayout rlayoutColumn;
    /**
     * Next page number to request. It is reset to 1 on refresh or column switch and advanced only
     * after a full page arrives, so page 1 returning 10 items makes it 2.
     */
    int page = 1;
    /**
     * Used both as the request size and as the threshold that decides whether another page may
     * exist.
     */
    int pageSize = 10;
    /**
     * Tells blogListCallBack to replace the list instead of appending to it; it is cleared once a
     * result consumes it.
     */
    boolean refresh = false;
    /**
     * This is the adapter index of the last tapped item. The follow broadcast handler reads the
     * row at this index, so it must still point at the same row by then.
     */
    int position = 0;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * titleViews and vlineViews are parallel to categories: index i in each refers to the same
     * column.
     */
    ArrayList<TextView> titleViews;
    ArrayList<Integer> selectedIndexes;
    /**
     * Index of the highlighted column into categories, titleViews and vlineViews.
     */
    private int selectedPosition = 0;
    /**
     * selectedVline and selectedTitle are always assigned together in select, so they are null
     * only before the first selection.
     */
    View selectedVline = null;
    TextView selectedTitle = null;
    ArrayList<View> vlineViews;
    ArrayList<CategoryType> categories;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver receiver;
    /**
     * Column whose posts are listed; while it is null, loadBlogList reloads the columns instead.
     */
    CategoryType category;
    /**
     * Built on the first non-empty page and set back to null by select, so the next result creates
     * and attaches a fresh adapter.
     */
    WeiboListAdapter adapter;
    /**
     * Last parsed page; onLoadMoreRequested checks its size to decide whether more pages may
     * exist.
     */
    WeiboListType weiboList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_column, null);
        // Binding must come first because initReceiver, the listeners and the callbacks all use
        // the bound views.
        ButterKnife.bind(this, view);
        // Registered once per view and unregistered in onDestroyView.
        initReceiver();
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Pull-down refresh restarts at page 1 and sets refresh so the result replaces the
                // current rows.
                page = 1;
                refresh = true;
                loadBlogList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts the load chain; the post list follows once the columns arrive.
        loadColumns();
        return view;

    }

    private void loadColumns() {
        // The reply is handled by categoriesCallBack.
        new Api(categoriesCallBack, mApp).myBlocks();
    }


    private void initReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // These four actions reload page 1 of the current column, replacing the shown
                // rows.
                if (intent.getAction().equals("com.dalrevex.WEIBO_REFRESH2") || intent.getAction().equals("union.city.USERSIGNIN")
                        || intent.getAction().equals("union.select.USERSIGNOUT") || intent.getAction().equals("com.dalrevex.BLOCK_REFRESH")) {
                    page = 1;
                    refresh = true;
                    loadBlogList();
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_FAv10")) {
                    // The id extra defaults to 0 when absent. Every loaded row with a matching id
                    // is updated, so duplicates stay in step; for example a matching row with
                    // good_num 4 shows 5 after a "liked" message.
                    int id = intent.getIntExtra("id", 0);
                    String type = intent.getStringExtra("type");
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
                                    adapter.getData().get(i).good_num = adapter.getData().get(i).good_num + 1;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else if (type.equals("disliked")) {
                        if (adapter != null) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (id == adapter.getData().get(i).id) {
                                    adapter.getData().get(i).disliked = 1;
                                    adapter.getData().get(i).bad_num = adapter.getData().get(i).bad_num + 1;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_FAv9")) {
                    // Collect and delete act on the last tapped post; their replies go to
                    // favCallBack and deleteCallBack.
                    if (selectedItem != null)
                        new Api(favCallBack, mApp).collectBlog(selectedItem.id);
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_DELETE_LIST")) {
                    if (selectedItem != null)
                        new Api(deleteCallBack, mApp).delBlog(selectedItem.id);
                } else if (intent.getAction().equals("com.dalrevex.WEIBO_ATTEN2")) {
                    // The follow direction comes from the row at position. Every row by the same
                    // author uuid gets the same flag, so all of that author's posts show one
                    // state.
                    if (selectedItem != null) {
                        if (adapter.getData().get(position).focused == 0) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (selectedItem.uuid.equals(adapter.getData().get(i).uuid))
                                    adapter.getData().get(i).focused = 1;
                            }
                        } else {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (selectedItem.uuid.equals(adapter.getData().get(i).uuid))
                                    adapter.getData().get(i).focused = 0;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (intent.getAction().equals("union.select.USERSIGNOUT")) {
                    weiboList.items.removeAll(weiboList.items);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    recyclerView.removeAllViews();
                } else if (intent.getAction().equals("com.dalrevex.COLUMN")) {
                    loadColumns();
                }
            }
        };
        // The filter lists the actions handled above; LocalBroadcastManager delivers only
        // broadcasts sent inside this app process.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.COLUMN");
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
     * With no column chosen yet, this falls back to loading the columns, whose callback selects
     * index 0 and comes back here through select.
     */
    private void loadBlogList() {
        if (category != null)
            new Api(blogListCallBack, mApp).blockBlogList(category.id, page, pageSize);
        else
            loadColumns();
    }

    CallBack categoriesCallBack = new CallBack() {
        @SuppressLint("NewApi")
        @Override
        public void onSuccess(String result) {
            // The TypeToken keeps the generic element type, which erasure would otherwise lose, so
            // Gson builds CategoryType objects.
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<CategoryType>>() {
            }.getType();
            try {
                categories = gson.fromJson(result, type);
                // A non-empty list shows the title row; a null or empty list hides it and shows
                // the empty state with the textGoadd button visible. Parse errors are only printed
                // and leave the views as they were.
                if (categories != null && categories.size() > 0) {
                    showColumnTitles(categories);
                    rlayoutColumn.setVisibility(View.VISIBLE);
                    vline.setVisibility(View.VISIBLE);
                } else {
                    vline.setVisibility(View.GONE);
                    rlayoutColumn.setVisibility(View.GONE);
                    textEmpty.setText("没有关注任何栏目");
                    textGoadd.setText("去关注");
                    textGoadd.setVisibility(View.VISIBLE);
                    llayoutEmpty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            // One fixed message clears the stored token preference instead of being shown; every
            // other message is displayed.
            if (msg.equals("请先登录"))
                mApp.setPreference("local.union.token", null);
            else
                showMessage(msg);
        }
    };

    /**
     * Rebuilds the title row from scratch and resets the selection to the first column. The three
     * lists are created together, so checking vlineViews for null covers all of them; on later
     * calls they are emptied and reused.
     */
    private void showColumnTitles(ArrayList<CategoryType> lists) {
        titleLayout.removeAllViews();
        selectedPosition = 0;
        if (vlineViews == null) {
            titleViews = new ArrayList<>();
            selectedIndexes = new ArrayList<>();
            vlineViews = new ArrayList<>();
        } else {
            selectedIndexes.removeAll(selectedIndexes);
            vlineViews.removeAll(vlineViews);
            titleViews.removeAll(titleViews);
        }

        for (int i = 0; i < lists.size(); i++) {
            // One inflated title per column; the index stored as tag lets the shared click
            // listener find its column.
            View view = getActivity().getLayoutInflater().inflate(R.layout.list_item_column_title, null);
            titleLayout.addView(view);
            TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
            View vline = view.findViewById(R.id.vline);
            textTitle.setText(lists.get(i).title);
            vline.setTag(i);
            textTitle.setTag(i);
            textTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the title already selected does nothing, so the list is not reloaded
                    // needlessly.
                    if (((int) view.getTag()) != selectedPosition) {
                        selectedPosition = (int) view.getTag();
                        select();
                    }
                }
            });

            vlineViews.add(vline);
            titleViews.add(textTitle);
            // select runs inside the loop right after index 0 is added, which is enough because it
            // only reads index selectedPosition, reset to 0 above; categories is already assigned
            // by the callback.
            if (i == 0) {
                selectedIndexes.add(0);
                select();
            }
        }
        dismissLoadingLayout();
    }

    /**
     * Moves the highlight to selectedPosition, switches category and restarts paging at page 1.
     * Dropping the adapter instead of setting refresh makes blogListCallBack build a new adapter
     * and attach it, so the old column's rows are replaced.
     */
    public void select() {
        // The previously highlighted title is grayed and its underline hidden before the new one
        // is marked.
        if (selectedVline != null) {
            selectedTitle.setTextColor(getActivity().getResources().getColor(R.color.gray999));
            selectedVline.setVisibility(View.INVISIBLE);

        }
        selectedVline = vlineViews.get(selectedPosition);
        selectedTitle = titleViews.get(selectedPosition);
        selectedTitle.setTextColor(getActivity().getResources().getColor(R.color.nav_bg));
        selectedVline.setVisibility(View.VISIBLE);
        category = categories.get(selectedPosition);
        page = 1;
        if (adapter != null) {
            adapter = null;
        }
        loadBlogList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initReceiver.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    CallBack blogListCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                weiboList = gson.fromJson(result, WeiboListType.class);
                if (weiboList != null && weiboList.items != null) {
                    // An empty first page clears any adapter rows and shows the empty state. The
                    // image is sized 148 by 150 dp with an 80 dp top margin, each converted to
                    // pixels by dip2px.
                    if (page == 1 && weiboList.items.size() == 0) {
                        refresh = false;
                        if (adapter != null)
                            adapter.setNewData(weiboList.items);
                        textEmpty.setText("没有相关栏目信息");
                        textGoadd.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Validate.dip2px(mContext, 148), Validate.dip2px(mContext, 150));
                        params.topMargin = Validate.dip2px(mContext, 80);
                        imageEmpty.setLayoutParams(params);
                        imageEmpty.setImageResource(R.mipmap.empty_weibo);
                        llayoutEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llayoutEmpty.setVisibility(View.GONE);
                        // With an adapter, a refresh replaces the rows and any other result
                        // appends them as the next page.
                        if (adapter != null) {
                            if (refresh) {
                                refresh = false;
                                adapter.setNewData(weiboList.items);
                            } else {
                                adapter.addData(weiboList.items);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreComplete();
                        } else {
                            refresh = false;
                            adapter = new WeiboListAdapter(R.layout.list_item_weibo, weiboList.items);
                            adapter.loadMoreComplete();
                            adapter.setOnLoadMoreListener(Column2Fragment.this, recyclerView);
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                                    // selectedItem and position are recorded before the switch,
                                    // since the callbacks started below and later broadcasts read
                                    // them.
                                    selectedItem = (WeiboListType.ItemsBean) adapter.getData().get(i);
                                    position = i;
                                    switch (view.getId()) {
                                        case R.id.imageUser:
                                            // A stored token preference is taken as signed in;
                                            // otherwise showDialog runs instead of the action.
                                            if (mApp.getPreference("local.union.token") != null) {
                                                Intent intent = new Intent(mContext, HomePageActivity.class);
                                                intent.putExtra("uuid", selectedItem.uuid);
                                                startActivity(intent);
                                            } else {
                                                showDialog();
                                            }
                                            break;
                                        // All these views open the post's detail screen with its
                                        // id.
                                        case R.id.llayoutComment:
                                        case R.id.cardView:
                                        case R.id.btnComment:
                                        case R.id.viewLine2:
                                        case R.id.rlayout:
                                            Intent intent2 = new Intent(mContext, ViewActivity.class);
                                            intent2.putExtra("id", selectedItem.id);
                                            mContext.startActivity(intent2);
                                            break;
                                        case R.id.llayoutShare:
                                        case R.id.btnShare:
                                            // A post that already carries a forwarded post cannot
                                            // be shared; a message is shown instead.
                                            if (selectedItem.transferBlog != null)
                                                showMessage("请转发灰色被转发的内容");
                                            else {
                                                Intent intent3 = new Intent(mContext, ShareActivity.class);
                                                intent3.putExtra("itemsBean", selectedItem);
                                                mContext.startActivity(intent3);
                                            }
                                            break;
                                        // Both follow buttons call the same request;
                                        // followCallBack picks the direction from the post's
                                        // current focused flag.
                                        case R.id.btnAtten:
                                            if (mApp.getPreference("local.union.token") != null)
                                                new Api(followCallBack, mApp).follow(selectedItem.uuid);
                                            else
                                                showDialog();
                                            break;
                                        // The second argument of likeBlog separates the two
                                        // reactions: 0 pairs with likeCallBack and 1 with
                                        // dislikeCallBack.
                                        case R.id.llayoutGood:
                                            if (mApp.getPreference("local.union.token") != null)
                                                new Api(likeCallBack, mApp).likeBlog(selectedItem.id, 0);
                                            else
                                                showDialog();
                                            break;
                                        case R.id.btnGood:
                                            if (mApp.getPreference("local.union.token") != null)
                                                new Api(likeCallBack, mApp).likeBlog(selectedItem.id, 0);
                                            else
                                                showDialog();
                                            break;
                                        case R.id.llayoutBad:
                                            if (mApp.getPreference("local.union.token") != null)
                                                new Api(dislikeCallBack, mApp).likeBlog(selectedItem.id, 1);
                                            else
                                                showDialog();
                                            break;
                                        case R.id.btnBad:
                                            if (mApp.getPreference("local.union.token") != null)
                                                new Api(dislikeCallBack, mApp).likeBlog(selectedItem.id, 1);
                                            else
                                                showDialog();
                                            break;
                                        // Opens the tip screen for the tapped post with type 4.
                                        case R.id.imageMore:
                                            if (mApp.getPreference("local.union.token") != null) {
                                                Intent intent4 = new Intent(mContext, WeiboTipActivity.class);
                                                intent4.putExtra("itemsBean", selectedItem);
                                                intent4.putExtra("type", 4);
                                                startActivity(intent4);
                                            } else
                                                showDialog();
                                            break;
                                        case R.id.btnAttened:
                                            if (mApp.getPreference("local.union.token") != null)
                                                new Api(followCallBack, mApp).follow(selectedItem.uuid);
                                            else
                                                showDialog();
                                            break;
                                        // Opens the post's link in the web view with type 9.
                                        case R.id.textLink:
                                            Intent intent6 = new Intent(mContext, WebviewActivity.class);
                                            intent6.putExtra("url", selectedItem.link);
                                            intent6.putExtra("type", 9);
                                            startActivity(intent6);
                                            break;
                                    }
                                }
                            });
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            recyclerView.setAdapter(adapter);
                        }

                        // A short page is treated as the last one: after page 1 load-more is
                        // disabled, later pages call loadMoreEnd. A full page advances page, so 10
                        // rows on page 2 make it 3, while 4 rows on page 3 end loading.
                        if (weiboList.items.size() < pageSize) {
                            if (page > 1)
                                adapter.loadMoreEnd(false);
                            else
                                adapter.setEnableLoadMore(false);
                        } else {
                            page++;
                            adapter.setEnableLoadMore(true);
                        }
                    }
                }
                // The pull-refresh indicator is stopped on every successful reply, including one
                // with no items.
                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
            // Marks the pull-refresh as failed so the indicator stops.
            swipeRefreshLayout.completeFail();
        }
    };


    CallBack followCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // The reply does not say which way the follow went. The tapped post's current focused
            // flag is read before it is flipped, which decides the message and the new state.
            if (selectedItem.focused == 0) {
                showMessage("关注成功");
                // The adapter null check sits in the loop condition, so without an adapter no row
                // is touched.
                for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
                    if (selectedItem.uuid.equals(adapter.getData().get(i).uuid))
                        adapter.getData().get(i).focused = 1;
                }
            } else {
                showMessage("取消关注");
                for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
                    if (selectedItem.uuid.equals(adapter.getData().get(i).uuid))
                        adapter.getData().get(i).focused = 0;
                }
            }
            // Tells other screens the follow state changed; the second broadcast carries the
            // author's uuid.
            sendBroadcast("union.city.USER_REFRESH");
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_HOT_ATTEN");
            intent.putExtra("uuid", selectedItem.uuid);
            sendBroadcast(intent);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
        }
    };

    CallBack dislikeCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // This updates the tapped post itself, which stays valid even if the list was
            // refreshed between the tap and the reply.
            selectedItem.disliked = 1;
            selectedItem.bad_num++;
            if (adapter != null)
                adapter.notifyDataSetChanged();
            // This fragment does not listen for these two actions, so they only update other
            // screens.
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("type", "disliked");
            intent.putExtra("id", selectedItem.id);
            sendBroadcast(intent);
            Intent intent4 = new Intent();
            intent4.setAction("com.dalrevex.WEIBO_FAv4");
            intent4.putExtra("id", selectedItem.id);
            intent4.putExtra("type", "disliked");
            sendBroadcast(intent4);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
        }
    };


    CallBack likeCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // Updates the tapped post itself, so the change stays with that post even if the list
            // was refreshed in between.
            selectedItem.liked = 1;
            selectedItem.good_num++;
            if (adapter != null)
                adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("type", "liked");
            intent.putExtra("id", selectedItem.id);
            sendBroadcast(intent);
            Intent intent4 = new Intent();
            intent4.setAction("com.dalrevex.WEIBO_FAv4");
            intent4.putExtra("id", selectedItem.id);
            intent4.putExtra("type", "liked");
            sendBroadcast(intent4);

            getPoint(2);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
        }
    };

    CallBack favCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // The current collected flag decides both the message and the new state, toggling the
            // post between collected and not.
            if (selectedItem.collected == 0) {
                showMessage("收藏成功");
                selectedItem.collected = 1;
            } else {
                showMessage("取消收藏");
                selectedItem.collected = 0;
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
            // Same two broadcasts as the like and dislike callbacks, with type "fav".
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("id", selectedItem.id);
            intent.putExtra("type", "fav");
            sendBroadcast(intent);

            Intent intent4 = new Intent();
            intent4.setAction("com.dalrevex.WEIBO_FAv4");
            intent4.putExtra("id", selectedItem.id);
            intent4.putExtra("type", "fav");
            sendBroadcast(intent4);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
        }
    };

    CallBack deleteCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            showMessage("删除成功");
            // Reloads page 1 with refresh set, so the list is rebuilt without the deleted post.
            page = 1;
            refresh = true;
            loadBlogList();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
        }
    };

    @Override
    public void onRefresh() {
        // Load-more stays off during the refresh; blogListCallBack turns it back on when a full
        // page arrives.
        adapter.setEnableLoadMore(false);
        page = 1;
        refresh = true;
        loadBlogList();
    }

    @Override
    public void onLoadMoreRequested() {
        // A full last page means more may exist, and page was already advanced by
        // blogListCallBack; a short one ends loading.
        if (weiboList.items.size() >= pageSize)
            loadBlogList();
        else {
            if (page > 1)
                adapter.loadMoreEnd(false);
            else
                adapter.loadMoreEnd();
        }
    }

    @OnClick({R.id.imageAdd, R.id.textGoadd, R.id.imageEmpty})
    public void onViewClicked(View view) {
        // imageAdd requires a stored token but textGoadd does not; imageEmpty has no case, so
        // tapping it does nothing.
        switch (view.getId()) {
            case R.id.imageAdd:
                if (mApp.getPreference("local.union.token") != null)
                    startActivity(new Intent(mContext, ColumnMoreActivity.class));
                else
                    showDialog();
                break;
            case R.id.textGoadd:
                startActivity(new Intent(mContext, ColumnMoreActivity.class));
                break;

        }
    }
}
