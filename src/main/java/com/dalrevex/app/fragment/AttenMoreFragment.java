/*
 * Shows one tab of recommended users as a paged list, and lets each row be followed, unfollowed or
 * opened. onCreateView binds the views and asks for page 1. listCallBack parses each reply and
 * then does one of four things: shows the empty block, builds the adapter on the first data,
 * replaces the rows after a pull, or appends them after load-more. page, refreshing and result are
 * shared by the refresh listener, listCallBack and onLoadMoreRequested. A row click stores
 * selectedUser and selectedPosition before the follow request, and followCallBack reads them back
 * to flip that row and send the change out as broadcasts.
 */
package com.dalrevex.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.mslibs.utils.MsStringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.AttenMoreAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.AttenMoreType;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.ui.weibo.AttenSearchActivity;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

/**
 * One tab of AttenMoreActivity: users recommended for following, paged from followMore with the
 * tab's type (1 本工会, 2 镇工会, 3 大V, 4 工会红人). Each row can be followed or unfollowed.
 */
@SuppressLint("ValidFragment")
public class AttenMoreFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.includEmpty)
    LinearLayout includEmpty;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.includeView)
    LinearLayout includeView;

    /**
     * Created on the first reply that has rows and reused after that. Load-more and row clicks are
     * wired to it, so they can only fire once it exists.
     */
    AttenMoreAdapter adapter;
    /**
     * The last parsed reply. onLoadMoreRequested decides from its item count whether to ask for
     * another page.
     */
    AttenMoreType result;
    /**
     * The tab's list type, sent with every request and given to the adapter for its tip line.
     */
    int type;
    /**
     * Next page to request, 1-based; it advances only after a full page arrives.
     */
    int page = 1;
    /**
     * Rows asked for per request. A reply with at least this many rows counts as a full page.
     */
    int pageSize = 20;
    /**
     * When true the next response replaces the rows instead of being appended.
     */
    boolean refreshing = false;
    /**
     * Row taken by the last child click. Its uuid goes into the follow request and both
     * broadcasts.
     */
    UserResponse selectedUser;
    /**
     * Adapter position of that row, which followCallBack uses to update it in place.
     */
    int selectedPosition;

    /**
     * Leaves type at 0, so every request from a fragment built this way sends type 0.
     */
    public AttenMoreFragment() {
    }

    @SuppressLint("ValidFragment")
    public AttenMoreFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_atten_more, null);
        ButterKnife.bind(this, view);

        // The overlay container and its loading and tips layouts are registered with BaseFragment
        // before showLoadingLayout below needs them.
        setLlayoutOverViewRsID(R.id.llayoutOverView);
        setLoadingLayoutRsID(R.layout.over_view_loading);
        setTipsLayoutRsID(R.layout.over_view_tips);

        // Texts of the empty block shown when the first page has no rows.
        textEmpty.setText("暂无推荐的用户");
        textGoadd.setText("搜索用户");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A pull resets to page 1 and sets refreshing, so the next reply replaces the rows instead
        // of being added to them.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshing = true;
                loadList();
            }
        });

        // The overlay stays up until listCallBack or its failure path dismisses it.
        showLoadingLayout();
        loadList();
        return view;
    }

    private void loadList() {
        // page is read when the request is sent, so listCallBack advances it only after a full
        // page has arrived.
        new Api(listCallBack, mApp).followMore(page, pageSize, type);
    }

    CallBack listCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
                result = gson.fromJson(response, AttenMoreType.class);
                // A null body or null items leaves the rows as they are, but the pull indicator
                // and overlay still close below.
                if (result != null && result.items != null) {
                    // Only an empty first page shows the empty block; an empty later page just
                    // ends load-more.
                    if (page == 1 && result.items.size() == 0) {
                        imageEmpty.setImageResource(R.mipmap.empty_atten);
                        includEmpty.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    } else {
                        includEmpty.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            if (refreshing) {
                                refreshing = false;
                                // Replaces every row with the new first page.
                                adapter.setNewData(result.items);
                            } else {
                                // Appends the new page after the rows already shown.
                                adapter.addData(result.items);
                                adapter.notifyDataSetChanged();
                            }
                            // Clears the loading footer so the next scroll to the end can request
                            // more.
                            adapter.loadMoreComplete();
                        } else {
                            // refreshing is cleared here too: a pull made before any data arrived
                            // has nothing to replace, and would otherwise make a later page
                            // replace the rows.
                            refreshing = false;
                            adapter = new AttenMoreAdapter(R.layout.list_item_column, result.items, type);
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // followCallBack updates this same row when the reply comes.
                                    selectedUser = (UserResponse) adapter.getData().get(position);
                                    selectedPosition = position;
                                    if (mApp.getPreference("local.union.token") == null) {
                                        showDialog();
                                        return;
                                    }
                                    switch (view.getId()) {
                                        case R.id.btnFollow:
                                            showLoadingLayout();
                                            new Api(followCallBack, mApp).follow(selectedUser.uuid);
                                            break;
                                        case R.id.imageUser:
                                            Intent intent = new Intent(mContext, HomePageActivity.class);
                                            intent.putExtra("uuid", selectedUser.uuid);
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            });
                            adapter.loadMoreComplete();
                            // This fragment becomes the load-more listener, so onLoadMoreRequested
                            // runs when the list reaches its end.
                            adapter.setOnLoadMoreListener(AttenMoreFragment.this, recyclerView);
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            recyclerView.setAdapter(adapter);
                        }

                        // A full page means more may follow; a short one is the last.
                        if (result.items.size() >= pageSize) {
                            // Example with pageSize 20: page 1 returns 20 rows, so page becomes 2
                            // and load-more stays on. Page 2 then returns 7 rows, page stays 2 and
                            // loadMoreEnd marks the end. A first page of 7 rows turns load-more
                            // off instead.
                            page++;
                            adapter.setEnableLoadMore(true);
                        } else {
                            if (page > 1) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.setEnableLoadMore(false);
                            }
                        }
                    }
                }
                // Reached for every reply that parses, including the empty-page and null-items
                // cases.
                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            // A failure closes both the overlay and the pull indicator, so neither is left
            // spinning.
            super.onFailure(message);
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
            // On 请先登录 the stored token is removed, so from then on a row click opens the login
            // dialog instead of sending a request.
            if (message.equals("请先登录")) {
                mApp.setPreference("local.union.token", null);
                showDialog();
            } else {
                showMessage(message);
            }
        }
    };

    CallBack followCallBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            // focused still holds the state from before the request: 0 means this call followed.
            UserResponse user = adapter.getData().get(selectedPosition);
            if (user.focused == 0) {
                showMessage("关注成功");
                // fans_num is held as a string: "12" becomes "13" on follow and "11" on unfollow.
                user.fans_num = (MsStringUtils.str2int(user.fans_num) + 1) + "";
                user.focused = 1;
            } else {
                showMessage("取消关注");
                user.fans_num = (MsStringUtils.str2int(user.fans_num) - 1) + "";
                user.focused = 0;
            }
            // Redraws the list so the row shows the new follow state and fan count.
            adapter.notifyDataSetChanged();

            // The feeds and profile pages update their follow state for this uuid.
            Intent intent = new Intent();
            // Both broadcasts carry only the uuid, not the new follow state.
            intent.setAction("com.dalrevex.WEIBO_ATTEN");
            intent.putExtra("uuid", selectedUser.uuid);
            sendBroadcast(intent);

            Intent intent2 = new Intent();
            intent2.setAction("com.dalrevex.WEIBO_ATTEN2");
            intent2.putExtra("uuid", selectedUser.uuid);
            sendBroadcast(intent2);

            // Closes the overlay that the row click opened before the request.
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    @OnClick(R.id.textGoadd)
    public void onViewClicked() {
        // Opens user search from the 搜索用户 text in the empty block.
        startActivity(new Intent(mContext, AttenSearchActivity.class));
    }

    @Override
    public void onLoadMoreRequested() {
        // Decided by the size of the last response: a full page asks for the next one.
        if (result.items.size() >= pageSize) {
            loadList();
        } else {
            // A short last page ends load-more the same way listCallBack does, in case the adapter
            // asks again.
            if (page > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }
}
