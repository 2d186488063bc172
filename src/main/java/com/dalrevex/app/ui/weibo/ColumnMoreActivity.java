/*
 * Lists categories fetched from the server, lets the user follow one from a button in its row, and
 * lets followed rows be reordered by long-press drag. onCreate runs linkUiVar, bindListener and
 * ensureUi in that order, so the recycler view has its layout manager and drag helper before
 * ensureUi calls getData. listCallBack parses the response into categories, builds the adapter on
 * the first non-empty response, and afterwards replaces or appends rows depending on refreshing.
 * Drag moves reorder categories in place and record fromId and toId, which clearView sends to the
 * server once the drag ends. Follow and rank successes broadcast a column-change action.
 */
package com.dalrevex.app.ui.weibo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.ColumnAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class ColumnMoreActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;
    @BindView(R.id.includEmpty)
    LinearLayout includEmpty;

    ColumnAdapter adapter;

    /**
     * page is reset to 1 by reData and compared in onLoadMoreRequested; pageSize is the row count
     * at or above which a response counts as a full page.
     */
    int page = 1;
    int pageSize = 20;

    /**
     * selectedCategory and clickedPosition record the row whose follow button was tapped last.
     */
    CategoryType selectedCategory;
    int clickedPosition;
    ArrayList<CategoryType> categories;
    ItemTouchHelper itemTouchHelper;
    /**
     * Set in onMove to the ids of the dragged row and of the last row it was moved over during one
     * drag; clearView reads them and then resets both to null.
     */
    String fromId, toId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list3);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        // Pull-to-refresh is switched off, so reloads go through reData after a follow rather than
        // through the refresh listener set in bindListener.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void bindListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Adds 20dp of top padding, converted to pixels for the screen density.
        recyclerView.setPadding(0, Validate.dip2px(mContext, 20.0F), 0, 0);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // A drag starts on a long press of any row; onMove then decides whether the row
                // may actually move.
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags;
                // With the LinearLayoutManager set above, only UP and DOWN apply. Swipe flags are
                // 0, so rows are never swiped away.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, 0);

            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                // A move is refused if either the dragged row or the target row has focused equal
                // to 0, so only rows with non-zero focused change places among themselves.
                if (categories.get(fromPosition).focused == 0)
                    return false;
                fromId = categories.get(fromPosition).id;
                int targetPosition = target.getAdapterPosition();
                if (categories.get(targetPosition).focused == 0)
                    return false;
                toId = categories.get(targetPosition).id;
                // Swaps one step at a time so every row in between shifts by one. Dragging from 2
                // to 5 swaps (2,3), (3,4) and (4,5), which leaves the dragged row at 5 and moves
                // the old rows 3 to 5 to 2 to 4.
                if (fromPosition < targetPosition) {
                    for (int i = fromPosition; i < targetPosition; i++) {
                        Collections.swap(categories, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > targetPosition; i--) {
                        Collections.swap(categories, i, i - 1);
                    }
                }
                // Keeps the displayed order matching categories. onMove runs again for each
                // further row passed, each time with the dragged row at fromPosition, so toId ends
                // as the id of the last row passed.
                adapter.notifyItemMoved(fromPosition, targetPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void clearView(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Undoes the highlight set in onSelectedChanged by applying a fully transparent
                // color.
                viewHolder.itemView.setBackgroundColor(0);
                // Both ids are set only if at least one onMove returned true, so a drag that never
                // moved sends no rank request. Clearing them afterwards stops the next drag from
                // reusing stale ids.
                if (fromId != null && toId != null)
                    new Api(rankCallBack, mApp).rankFollowedBlock(fromId, toId);
                fromId = null;
                toId = null;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Highlights the row while it is being dragged; the idle call is skipped because
                // its holder can be null.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
                    viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.grayddd));
                super.onSelectedChanged(viewHolder, actionState);
            }
        });

        itemTouchHelper.attachToRecyclerView(recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reData();
            }
        });
    }

    @Override
    public void ensureUi() {
        this.setNavbarTitleText("更多栏目");
        // The loading layout stays up until listCallBack finishes, whether it succeeds or fails.
        showLoadingLayout();
        getData();
    }

    CallBack listCallBack = new CallBack() {
        @Override
        public void onSuccess(String jsonString) {
            Gson gson = new Gson();
            Type jsonType = new TypeToken<ArrayList<CategoryType>>() {
            }.getType();
            try {
                // Parses the whole response as a JSON array of CategoryType. A null result changes
                // nothing on screen, and an empty array shows the empty view and hides the list.
                categories = gson.fromJson(jsonString, jsonType);
                if (categories != null) {
                    if (categories.size() == 0) {
                        includEmpty.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    } else {
                        includEmpty.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            // Once the adapter exists, a refresh replaces the rows and any other
                            // response appends them after the existing ones.
                            if (refreshing) {
                                adapter.setNewData(categories);
                                refreshing = false;
                            } else {
                                adapter.addData(categories);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreComplete();
                        } else {
                            // The first non-empty response creates the adapter. A follow button
                            // tap stores the row and sends followBlock with its id, keeping the
                            // loading layout up until followCallBack finishes.
                            adapter = new ColumnAdapter(R.layout.list_item_column, categories);
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    selectedCategory = (CategoryType) adapter.getData().get(position);
                                    clickedPosition = position;
                                    switch (view.getId()) {
                                        case R.id.btnFollow:
                                            showLoadingLayout();
                                            new Api(followCallBack, mApp).followBlock(selectedCategory.id);
                                            break;
                                    }
                                }
                            });
                            adapter.loadMoreComplete();
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            recyclerView.setAdapter(adapter);
                            adapter.setEnableLoadMore(false);
                        }
                        // Load more ends up disabled after every successful non-empty response.
                        adapter.setEnableLoadMore(false);
                    }

                }
            } catch (Exception e) {
                // A parse or binding exception is printed and swallowed; the refresh and loading
                // layouts are still completed below.
                e.printStackTrace();
            }
            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errorCode) {
            super.onFailure(errorCode);
            dismissLoadingLayout();
            showMessage(errorCode);
            // adapter is still null if the very first request fails.
            if (adapter != null)
                adapter.loadMoreComplete();
            swipeRefreshLayout.completeFail();
        }
    };

    CallBack followCallBack = new CallBack() {
        @Override
        public void onSuccess(String jsonString) {
            // reData sets refreshing, so listCallBack replaces the rows with the server's new
            // state instead of appending them.
            reData();
            sendBroadcast("com.dalrevex.COLUMN");
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errorCode) {
            super.onFailure(errorCode);
            dismissLoadingLayout();
            showMessage(errorCode);
        }
    };

    CallBack rankCallBack = new CallBack() {
        @Override
        public void onSuccess(String jsonString) {
            // Only a successful rank change is broadcast; a failure is left to the base CallBack.
            sendBroadcast("com.dalrevex.COLUMN");
        }

        @Override
        public void onFailure(String errorCode) {
            super.onFailure(errorCode);
        }
    };

    /**
     * Set by reData and cleared by listCallBack once it has replaced the rows.
     */
    boolean refreshing;

    public void getData() {
        // Every request passes the same microblogBlock argument; page is not sent.
        new Api(listCallBack, mApp).microblogBlock(2);
    }

    public void reData() {
        page = 1;
        refreshing = true;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests again when the last list held at least pageSize rows (20 or more). Otherwise it
        // shows the end of the list when past the first page, or turns load more off on page 1.
        if (categories.size() >= pageSize) {
            getData();
        } else {
            if (page > 1) {
                adapter.loadMoreEnd(false);
            } else
                adapter.setEnableLoadMore(false);
        }
    }
}
