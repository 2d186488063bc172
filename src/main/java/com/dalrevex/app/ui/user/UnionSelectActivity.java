/*
 * Lets the user pick one union from a list fetched from the server and returns it by broadcast.
 * With extra type 1 it requests town-level unions; otherwise it searches by the townId extra,
 * passing the constant 3. The shared callBack parses the JSON reply into CategoryType items. On
 * the first reply it creates the SelectAdapter; on later replies it replaces or appends data,
 * depending on the reloading flag set by pull-to-refresh. Tapping a row name records
 * selectedPosition, and the navbar right button broadcasts that item under an action chosen by
 * type, then closes the screen.
 */
package com.dalrevex.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.SelectAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class UnionSelectActivity extends FLActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
   SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.llayout)
    LinearLayout llayout;

    SelectAdapter adapter;
    List<CategoryType> categories;

    int townId;
    int type;
    boolean reloading;
    int selectedPosition;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list3);
        // Fills the @BindView fields, so it must run before llayout is used and before linkUiVar
        // and bindListener touch the bound views.
        ButterKnife.bind(this);
        llayout.setBackgroundColor(getResources().getColor(R.color.white));
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        viewLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Pull-to-refresh sets reloading, so the next reply replaces the list instead of appending
        // to it.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reData();
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("");
        // Both extras are read before getData, which branches on type and sends townId; each
        // defaults to 0 when absent.
        townId = getIntent().getIntExtra("townId", 0);
        type = getIntent().getIntExtra("type", 0);
        getData();
        hideRight(false);
        // Sizes the right navbar button to 62 by 24 dp, with 10 dp top and right margins,
        // converted to pixels for the screen density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 62), Validate.dip2px(mContext, 24));
        layoutParams.setMargins(0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getRight().setLayoutParams(layoutParams);
        getRight().setText("确认");
        // Stays disabled until a server reply reaches onSuccess.
        getRight().setEnabled(false);
        getRight().setBackgroundResource(0);
        getRight().setTextColor(getResources().getColor(R.color.white));
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the broadcast if no adapter exists yet or a reload left fewer items than
                // selectedPosition; selectedPosition starts at 0, so confirming without a tap
                // sends the first item.
                if (adapter == null || selectedPosition >= adapter.getData().size()) {
                    return;
                }
                // Type 1 sends action com.dalrevex.TOWN_ID and any other type sends
                // com.dalrevex.CUN_ID; both carry the item as a Serializable extra, so the cast
                // requires CategoryType to implement Serializable.
                if (type == 1) {
                    sendBroadcast(new Intent().setAction("com.dalrevex.TOWN_ID").putExtra("categoryType", (Serializable) adapter.getData().get(selectedPosition)));
                } else {
                    sendBroadcast(new Intent().setAction("com.dalrevex.CUN_ID").putExtra("categoryType", (Serializable) adapter.getData().get(selectedPosition)));
                }

                finish();
            }
        });
    }

    public void getData() {
        if (type == 1) {
            new Api(callBack, mApp).getTownUnions();
        }else {
            new Api(callBack, mApp).searchUnions(townId,3);
        }
    }

    public void reData()
    {
        // Only marks the coming reply as a reload; the request sent is the same one as the first
        // load.
        reloading=true;
        getData();


    }

    /**
     * Handles the first load and every refresh; the path taken depends on whether adapter exists
     * yet and on reloading.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            // Enabled before parsing, so the button becomes active even when the JSON below fails
            // to parse.
            getRight().setEnabled(true);
            // TypeToken keeps the generic List<CategoryType> type that Gson needs, because
            // List.class alone would lose the element type.
            Type type = new TypeToken<List<CategoryType>>() {
            }.getType();
            try {
                categories = gson.fromJson(s, type);
                if (adapter!=null)
                {
                    if (reloading)
                    {
                        // On a reload, setNewData swaps in the new list and the flag is reset, so
                        // later replies append.
                        adapter.setNewData(categories);
                        reloading=false;
                    }
                    else {
                        // A reply that is not a reload, arriving while the adapter exists, appends
                        // its items after the current ones.
                        adapter.addData(categories);
                        adapter.notifyDataSetChanged();


                    }
                    adapter.loadMoreComplete();
                }else {
                    // First reply: builds the adapter with the row layout and the screen type,
                    // then attaches it to the RecyclerView.
                    adapter = new SelectAdapter(R.layout.list_item_union_search, categories, UnionSelectActivity.this.type);
                    adapter.loadMoreComplete();
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick( BaseQuickAdapter adapter,  View view , int position) {
                            // The position is recorded for the confirm button before the tapped
                            // child's id is checked.
                            selectedPosition=position;
                            switch (view.getId()) {
                                case R.id.textName:
                                    CategoryType category= (CategoryType) UnionSelectActivity.this.adapter.getData().get(position);
                                    // Marks the tapped item checked and redraws every row.
                                    category.checked=1;
                                    UnionSelectActivity.this.adapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    });
                    adapter.setLoadMoreView(new CustomLoadMoreView());
                    recyclerView.setAdapter(adapter);
                }
                // Marks loading as finished with no more pages; false keeps the end-of-list footer
                // shown.
                adapter.loadMoreEnd(false);
                swipeRefreshLayout.complete();
            } catch (Exception e) {
                // Any exception here is printed and swallowed; if it was thrown earlier in the
                // block, the refresh completion above is skipped.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String s) {
            super.onFailure(s);
            // The parent's onFailure runs first, then the loading layout is hidden and the refresh
            // ends in its failed state.
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
        }
    };
}
