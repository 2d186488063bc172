/*
 * Shows a searchable, paged list of company groups in which one position can be picked, and
 * reports that pick when the screen closes. A search from the keyboard or a pull-to-refresh resets
 * pageIndex to 1 and sets resetPending. The shared callBack then parses each JSON response into
 * companies and either replaces or appends the adapter data depending on resetPending. It advances
 * pageIndex only when a full page of pageSize items arrives. selectedSort toggles a group open or
 * closed, selectedSort2 toggles one position, and the selection fields hold that pick until
 * onDestroy broadcasts it.
 */
package com.dalrevex.app.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.dalrevex.app.adapter.CategoryAdapter;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CompanyList2Type;
import com.dalrevex.app.type.CompanyListType;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.llayoutButtom)
    LinearLayout llayoutButtom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.textSub)
    TextView textSub;
    /**
     * Non-null means a position is currently picked; onDestroy uses it as the only signal to
     * broadcast, and a replacing response (resetPending) clears it.
     */
    Button selectedButton = null;
    /**
     * Group and item indexes into the adapter data for the last toggled position; they are updated
     * even when the toggle unselects.
     */
    int selectedGroupIndex, selectedItemIndex;
    private LayoutInflater inflater;
    /**
     * Last page parsed by callBack; it keeps its previous value when a response parses to null,
     * and onLoadMoreRequested reads its size.
     */
    ArrayList<CompanyListType> companies;
    /**
     * One-based page number: reset to 1 on a new search or refresh, and incremented only after a
     * page of at least pageSize items.
     */
    int pageIndex = 1;
    int pageSize = 20;
    CategoryAdapter categoryAdapter;
    /**
     * Set by a new search or refresh so the next successful response replaces the adapter data
     * instead of appending; callBack clears it after replacing.
     */
    boolean resetPending;
    String keyword;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_search);
        ButterKnife.bind(this);
        inflater = (LayoutInflater) mActivity.getBaseContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        linkUiVar();
        bindListener();
        ensureUi();

    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Key-event-driven actions and the soft keyboard's search action (which may
                    // pass a null event) start a search.
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The trimmed text is stored even when empty, so an empty query still
                        // resets paging.
                        keyword = v.getText().toString().trim();
                        hideSoftInput(editSearch);
                        // Shows the loading layout, then hides any empty-result view left by an
                        // earlier query and shows the list again before paging restarts.
                        showLoadingLayout();
                        swipeRefreshLayout.setEnabled(true);
                        llayoutEmpty.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        pageIndex = 1;
                        resetPending = true;
                    }
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Pull-to-refresh only restarts paging at page 1 and marks the next response as a
        // replacement.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                resetPending = true;
                pageIndex = 1;
            }
        });
    }

    @Override
    public void ensureUi() {
        // The list stays hidden until the first response; callBack then shows either it or the
        // empty layout.
        swipeRefreshLayout.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back and confirm both only finish; a confirmed pick is reported from onDestroy, not here.
     */
    @OnClick({R.id.btnBack, R.id.btnSure})
    public void onClick() {
        finish();
    }

    /**
     * Handles every page response; it reads pageIndex and resetPending as they stand when the
     * response arrives.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // Malformed JSON or a failed cast is caught below, and the loading layout is still
                // dismissed.
                CompanyList2Type group = gson.fromJson(result, CompanyList2Type.class);
                if (group != null) {
                    companies = (ArrayList) group.items;
                }
                if (companies != null) {
                    // Only an empty first page shows the empty layout; an empty later page takes
                    // the else branch and ends load-more because 0 < pageSize.
                    if (pageIndex == 1 && companies.size() == 0) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        llayoutEmpty.setVisibility(View.VISIBLE);
                        llayoutButtom.setVisibility(View.GONE);
                    } else {
                        llayoutEmpty.setVisibility(View.GONE);
                        llayoutButtom.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        if (categoryAdapter != null) {
                            if (resetPending) {
                                selectedButton = null;
                                categoryAdapter.setNewData(companies);
                                resetPending = false;
                            } else {
                                categoryAdapter.addData(companies);
                                categoryAdapter.notifyDataSetChanged();
                            }
                            categoryAdapter.loadMoreComplete();

                        } else {
                            // The first response creates the adapter with this page and registers
                            // this activity as its load-more listener on recyclerView.
                            categoryAdapter = new CategoryAdapter(R.layout.list_item_type, companies, SearchActivity.this);
                            categoryAdapter.loadMoreComplete();
                            categoryAdapter.setLoadMoreView(new CustomLoadMoreView());
                            categoryAdapter.setOnLoadMoreListener(SearchActivity.this, recyclerView);
                            recyclerView.setAdapter(categoryAdapter);
                        }

                        // Example with pageSize 20: a page of 20 moves pageIndex from 1 to 2 and
                        // keeps load-more on; 7 items on page 1 disable load-more; 7 items on page
                        // 3 call loadMoreEnd(false).
                        if (companies.size() >= pageSize) {
                            pageIndex += 1;
                            categoryAdapter.setEnableLoadMore(true);
                        } else {
                            if (pageIndex > 1) {
                                categoryAdapter.loadMoreEnd(false);
                            } else {
                                categoryAdapter.setEnableLoadMore(false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after both a normal parse and a caught exception.
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
            dismissLoadingLayout();
        }
    };


    /**
     * Sends nothing unless a position is picked; otherwise it sends the picked group as "company"
     * and that position's title, then a second "union.city.COMPANY_SEARCH" broadcast. The indexes
     * must still be valid in the adapter's current data.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectedButton != null) {
            Intent intent = new Intent("union.city.COMPANY_SELECT");
            intent.putExtra("company", categoryAdapter.getData().get(selectedGroupIndex));
            intent.putExtra("company_position", categoryAdapter.getData().get(selectedGroupIndex).position.get(selectedItemIndex).title);
            sendBroadcast(intent);
            sendBroadcast("union.city.COMPANY_SEARCH");
        }


    }

    /**
     * Called by the adapter when the list nears its end; it reads the size of the last parsed
     * page.
     */
    @Override
    public void onLoadMoreRequested() {
        // Only ends loading when the last page was short; no further page is requested here
        if (companies.size() < pageSize) {
            if (pageIndex > 1) {
                categoryAdapter.loadMoreEnd(false);
            } else {
                categoryAdapter.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Flips isopen for the group at itemPosition and redraws the whole list; itemPosition must be
     * a valid index into the adapter data.
     */
    public void selectedSort(int itemPosition) {
        if (categoryAdapter.getData().get(itemPosition).isopen) {
            categoryAdapter.getData().get(itemPosition).isopen = false;
        } else {
            categoryAdapter.getData().get(itemPosition).isopen = true;
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Example: picking group 0 item 2 and then group 1 item 0 first clears the old flag through
     * the saved indexes, then sets the new one. Picking group 1 item 0 again clears it and nulls
     * selectedButton.
     */
    public void selectedSort2(final Button button, int groupPosition, int itemPosition) {
        // Read before the previous pick is cleared, because that previous pick may be this same
        // item.
        boolean wasSelected = categoryAdapter.getData().get(groupPosition).position.get(itemPosition).isselect;
        if (selectedButton != null) {
            categoryAdapter.getData().get(selectedGroupIndex).position.get(selectedItemIndex).isselect = false;
        }
        // Tapping the picked item again unselects it, and onDestroy then broadcasts nothing.
        selectedButton = wasSelected ? null : button;
        selectedGroupIndex = groupPosition;
        selectedItemIndex = itemPosition;
        if (wasSelected) {
            categoryAdapter.getData().get(groupPosition).position.get(itemPosition).isselect = false;
        } else {
            categoryAdapter.getData().get(groupPosition).position.get(itemPosition).isselect = true;
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * textSub opens AddUnion2Activity; llayoutEmpty clicks also arrive here but fall to default
     * and do nothing.
     */
    @OnClick({R.id.textSub, R.id.llayoutEmpty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textSub:
                startActivity(new Intent(mContext, AddUnion2Activity.class));
                break;
            default:
                break;
        }
    }
}
