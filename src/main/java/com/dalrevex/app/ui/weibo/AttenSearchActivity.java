/*
 * Searches users by nickname one page at a time and lets the user follow a result. A search-key
 * press or a pull-to-refresh sets page to 1 and reloading to true, then calls search, which sends
 * page, pageSize and keyword to Api.nicknameSearch. searchCallBack parses the reply into result
 * and either shows the empty view or fills the list, creating the adapter on the first non-empty
 * reply. The fields page, reloading, result, selectedUser and selectedPosition carry state between
 * these calls and callbacks. Tapping a row's follow button calls Api.follow; followCallBack then
 * flips that row's follow state and fans count and broadcasts two actions carrying the user's
 * uuid.
 */
package com.dalrevex.app.ui.weibo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.AttenMoreType;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class AttenSearchActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;

    AttenMoreAdapter adapter;
    /**
     * Last parsed reply, read by onLoadMoreRequested to decide whether another page exists.
     */
    AttenMoreType result;
    String keyword;
    /**
     * Page to request next, starting at 1; searchCallBack advances it only after a full page
     * arrives.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * When true, the next reply replaces the list instead of being appended.
     */
    boolean reloading = false;
    /**
     * Set when a follow button is tapped and read by followCallBack. Only one pending follow is
     * tracked, so a second tap before the reply overwrites both fields.
     */
    UserResponse selectedUser;
    int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_atten_search);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();

    }

    @Override
    public void linkUiVar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            height = Validate.dip2px(mContext, 44);
            paddingTop = 0;
        } else {
            height = Validate.dip2px(mContext, 44) + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        rlayoutNavbar.setLayoutParams(layoutParams);
        rlayoutNavbar.setPadding(0, paddingTop, 0, 0);
    }

    @Override
    public void bindListener() {

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == 0 || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A Search press sends an action with no key event, while Enter sends down and
                    // up events; acting on the null event or the down event searches once per press.
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // Stored in a field so refreshes and later pages reuse the same keyword.
                        keyword = textView.getText().toString().trim();
                        if (TextUtils.isEmpty(keyword)) {
                            showMessage("请输入昵称");
                        } else {
                            hideSoftInput(editSearch);
                            showLoadingLayout();
                            //隐藏掉空页面
                            llayoutEmpty.setVisibility(View.GONE);
                            //显示搜索recyclerview
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            // Starting again at page 1 with reloading set makes the reply replace
                            // any earlier results.
                            page = 1;
                            reloading = true;
                            search();
                        }
                    }
                }
                // Returning false leaves the action to the field's default handling as well.
                return false;
            }
        });

        // The layout manager has to be in place before the adapter is attached in searchCallBack.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // A pull-to-refresh repeats the last keyword from page 1.
                page = 1;
                reloading = true;
                search();
            }
        });

    }

    @Override
    public void ensureUi() {

    }

    CallBack searchCallBack = new CallBack() {
        @Override
        public void onSuccess(String params) {
            Gson gson = new Gson();
            try {
                result = gson.fromJson(params, AttenMoreType.class);
                // A reply without items leaves the views as they are, but the refresh and loading
                // state are still ended below.
                if (result != null && result.items != null) {
                    // Only an empty first page shows the empty view. An empty later page falls
                    // through to the list branch, appends nothing and turns load-more off below.
                    if (page == 1 && result.items.size() == 0) {
                        llayoutEmpty.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    } else {
                        llayoutEmpty.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            if (reloading) {
                                reloading = false;
                                adapter.setNewData(result.items);
                            } else {
                                adapter.addData(result.items);
                                adapter.notifyDataSetChanged();
                            }

                            adapter.loadMoreComplete();
                        } else {
                            //the first initialize
                            adapter = new AttenMoreAdapter(R.layout.list_item_column, result.items, 0);
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Position indexes the adapter's current data, so the cast
                                    // relies on its items being UserResponse.
                                    selectedUser = (UserResponse) adapter.getData().get(position);
                                    selectedPosition = position;
                                    switch (view.getId()) {
                                        case R.id.btnFollow:
                                            showLoadingLayout();
                                            Api api = new Api(followCallBack, mApp);
                                            api.follow(selectedUser.uuid);
                                            break;
                                    }
                                }
                            });
                            adapter.loadMoreComplete();
                            adapter.setOnLoadMoreListener(AttenSearchActivity.this, recyclerView);
                            adapter.setLoadMoreView(new CustomLoadMoreView());
                            recyclerView.setAdapter(adapter);
                        }

                        // A reply of exactly pageSize items means more may follow. With pageSize
                        // 20, 20 items moves page to 2 and keeps load-more on, while 7 items turns
                        // it off and loadMoreEnd(false) shows the end-of-list footer.
                        if (result.items.size() >= pageSize) {
                            page++;
                            adapter.setEnableLoadMore(true);
                        } else {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd(false);
                        }
                    }
                }

                // Runs for any parsed reply, including a null one, so the refresh indicator and
                // loading overlay are cleared.
                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            // On failure the message is shown, and both the loading overlay and the refresh are
            // ended.
            showMessage(msg);
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
        }
    };

    CallBack followCallBack = new CallBack() {
        @Override
        public void onSuccess(String params) {

            //刷新列表
            if (adapter.getData().get(selectedPosition).focused == 0) {
                //把自己添加到粉丝数字
                adapter.getData().get(selectedPosition).fans_num = (MsStringUtils.str2int(adapter.getData().get(selectedPosition).fans_num) + 1) + "";
                // With focused 0 the tap was a follow, so fans_num "12" becomes "13" and focused
                // becomes 1. Otherwise it was an unfollow, so the count drops by one and focused
                // goes to 0.
                adapter.getData().get(selectedPosition).focused = 1;
            } else {
                adapter.getData().get(selectedPosition).focused = 0;
                adapter.getData().get(selectedPosition).fans_num = (MsStringUtils.str2int(adapter.getData().get(selectedPosition).fans_num) - 1) + "";
            }

            adapter.notifyDataSetChanged();

            // Any receivers registered for these two actions get the uuid of the user just
            // followed or unfollowed.
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_ATTEN");
            intent.putExtra("uuid", selectedUser.uuid);
            sendBroadcast(intent);

            Intent intent2 = new Intent();
            intent2.setAction("com.dalrevex.WEIBO_ATTEN2");
            intent2.putExtra("uuid", selectedUser.uuid);
            sendBroadcast(intent2);


            dismissLoadingLayout();

        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };

    /**
     * Each request uses a new Api bound to searchCallBack and reads page, pageSize and keyword as
     * they are at call time.
     */
    private void search() {
        Api searchApi = new Api(searchCallBack, mApp);
        searchApi.nicknameSearch(page, pageSize, keyword);
    }

    @Override
    public void onLoadMoreRequested() {
        // A full last page means searchCallBack already advanced page, so search fetches the next
        // one. Otherwise load-more is ended past page 1, or switched off on page 1.
        if (result.items.size() >= pageSize) {
            adapter.loadMoreEnd(true);
            search();
        } else {
            if (page > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }

    @OnClick({R.id.btnBack, R.id.llayoutEmpty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
