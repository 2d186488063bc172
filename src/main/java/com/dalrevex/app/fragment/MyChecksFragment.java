/*
 * Shows a paged list of check records of one type, filtered by company, department, sex and a
 * search keyword, and lets the user withdraw a listed member. Every filter pick, pull-to-refresh,
 * search action and local broadcast goes through reload, which resets page to 1 and sets
 * refreshing before requestList sends the query. listCallback then either replaces or appends the
 * adapter's data, and it advances page only when a full page came back. The adapter is created on
 * the first successful reply and reused afterwards, so a recreated view reattaches it instead of
 * building a new one. Company options come from categoryCallback, and a chosen company's sub-items
 * become the department options, so departments stays null until a company is picked.
 */
package com.dalrevex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MyChecksListAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.type.CheckType;
import com.dalrevex.app.widget.CustomDialog;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Also serves as the adapter's load-more listener; onLoadMoreRequested fetches the next page using
 * the page value that listCallback has already advanced.
 */
public class MyChecksFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.llCompany)
    LinearLayout llCompany;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.llDepartment)
    LinearLayout llDepartment;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.llSex)
    LinearLayout llSex;
    @BindView(R.id.vline)
    View vline;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;
    @BindView(R.id.llCategory)
    RelativeLayout llCategory;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.negativeButton)
    Button negativeButton;
    @BindView(R.id.positiveButton)
    Button positiveButton;
    @BindView(R.id.includeMain)
    FrameLayout includeMain;


    /**
     * Null until listCallback builds it from the first non-null reply, then kept across view
     * recreation; onCreateView and setupViews check it before wiring it to the new RecyclerView.
     */
    MyChecksListAdapter adapter;
    /**
     * One-based page sent with each query. reload sets it to 1, and listCallback increments it
     * only after a reply of at least pageSize items: with 20 per page, a reply of 20 items moves
     * page from 1 to 2, while 19 items leave it at 1.
     */
    int page = 1;
    int pageSize = 20;

    /**
     * Set by reload and cleared by listCallback on success; while it is true, the next reply
     * replaces the adapter data instead of being appended.
     */
    boolean refreshing = false;

    /**
     * Filter values sent with every query, holding their starting values until an option is
     * picked; picking a company resets departmentId back to "0".
     */
    String companyId = "0";
    String departmentId = "0";
    String sex = "";
    String keyword = "";

    LocalBroadcastManager broadcastManager;
    BroadcastReceiver checkReceiver;
    /**
     * Read from the arguments in onCreate or set by updateArguments; it is sent with each query
     * and passed to the adapter, and a value of 0 also shows the loading layout when the view is
     * created.
     */
    int type;
    /**
     * Last parsed reply; onLoadMoreRequested reads its item count to decide whether another page
     * may exist.
     */
    CheckType checkData;
    TextView selectedTab;
    /**
     * Tells the shared option list which filter it serves: 1 company, 2 department, 3 sex. The
     * option click handler reads it to decide which field to set.
     */
    int filterMode;
    /**
     * Filled by categoryCallback, while departments is replaced with the sub-items of whichever
     * company is picked.
     */
    ArrayList<CategoryType> companies;
    ArrayList<CategoryType> departments;


    /**
     * 审核记录
     */
    public static MyChecksFragment newInstance(int type) {
        MyChecksFragment fragment = new MyChecksFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates both the field and the stored arguments, so the new type survives a later onCreate
     * reading the bundle; it does not reload the list by itself.
     */
    public void updateArguments(int type) {
        this.type = type;
        Bundle bundle = getArguments();

        if (bundle != null) {
            bundle.putInt("type", type);

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent. Binding has to run before setupViews, which uses the bound
        // views.
        View v = inflater.inflate(R.layout.activity_list_check, null);
        ButterKnife.bind(this, v);

        if (type == 0) {
            showLoadingLayout();
        }


        setupViews();

        // Company options are fetched on every view creation. When the adapter survived from an
        // earlier view, reload restarts at page 1 so the reattached adapter gets replaced data.
        new Api(categoryCallback, mApp).companyList();
        if (adapter != null) {
            reload();
        } else {
            requestList();
        }

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    private void setupViews() {

        // The receiver reloads the list from page 1 whenever a "com.dalrevex.CHECK" local broadcast
        // arrives. It stays registered until onDestroy or until a later view replaces it.
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        if (checkReceiver != null) {
            broadcastManager.unregisterReceiver(checkReceiver);
        }

        checkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.CHECK"))
                    reload();
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.CHECK");
        broadcastManager.registerReceiver(checkReceiver, intentFilter);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // On a recreated view the kept adapter is attached to the new RecyclerView; on first
        // creation listCallback does the attaching.
        if (adapter != null) {
            adapter.setOnLoadMoreListener(MyChecksFragment.this, recyclerView);
            recyclerView.setAdapter(adapter);
        }

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reads the box, so typed text has no effect until it is
                // submitted; returning false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = editSearch.getText().toString();
                    hideSoftInput(editSearch);

                    showLoadingLayout();
                    reload();
                }
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver is removed only when the fragment itself is destroyed, not when just its
        // view is.
        broadcastManager.unregisterReceiver(checkReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void requestList() {
        // Sends the current page, size, type and all four filter values, so callers set those
        // fields before calling.
        new Api(listCallback, mApp).myChecks(page, pageSize, type, companyId, departmentId, sex, keyword);
    }


    /**
     * Setting refreshing here is what makes listCallback replace the list rather than append to
     * it.
     */
    private void reload() {
        page = 1;
        refreshing = true;
        requestList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    CallBack listCallback = new CallBack() {
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {


                checkData = gson.fromJson(response, CheckType.class);

                // A reply that parses to null or has no items leaves the list and page untouched,
                // but the refresh and loading states below are still ended.
                if (checkData != null && checkData.items != null) {
                    if (adapter != null) {
                        if (refreshing) {
                            refreshing = false;
                            adapter.setNewData(checkData.items);
                        } else {
                            adapter.addData(checkData.items);
                            adapter.notifyDataSetChanged();
                        }


                        adapter.loadMoreComplete();
                    } else {
                        // The first reply builds the adapter from the item list and its count and
                        // wires the row's child click that starts a withdraw.
                        adapter = new MyChecksListAdapter(R.layout.list_item_user_check, checkData.items, checkData.items.size(), mContext, type);

                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // The tapped row and its position are stored before the dialog
                                // opens, because the confirm button and withdrawCallback read them
                                // later.
                                selectedItem = (CheckType.ItemsBean) adapter.getData().get(position);
                                selectedPosition = position;
                                switch (view.getId()) {
                                    case R.id.llZuxiao://注销

                                        showOut();


                                        break;
                                }
                            }
                        });
                        adapter.loadMoreComplete();
                        adapter.setLoadMoreView(new CustomLoadMoreView());
                        adapter.setOnLoadMoreListener(MyChecksFragment.this, recyclerView);
                        recyclerView.setAdapter(adapter);
                    }

                    // With pageSize 20, a reply of 20 items means more may follow, so page goes up
                    // and load-more stays on. A reply of 7 items on page 3 marks load-more as
                    // ended, while 7 items on page 1 turns load-more off entirely.
                    if (checkData.items.size() >= pageSize) {
                        page++;
                        adapter.setEnableLoadMore(true);
                    } else {
                        if (page > 1) {
                            adapter.loadMoreEnd(false);
                        } else
                            adapter.setEnableLoadMore(false);
                    }
                }

                swipeRefreshLayout.complete();
                dismissLoadingLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String error) {
            // Reports the error and ends the refresh as failed; page keeps its value, so a retry
            // asks for the same page again.
            super.onFailure(error);

            showMessage(error);

            swipeRefreshLayout.completeFail();

            dismissLoadingLayout();
        }
    };


    @Override
    public void onLoadMoreRequested() {
        // Checks the size of the last reply, not a total: a full page means listCallback already
        // advanced page, so requestList fetches the next one.
        if (checkData.items.size() >= pageSize) {

            requestList();
        } else if (page > 1)
            adapter.loadMoreEnd(false);
        else adapter.setEnableLoadMore(false);

    }

    private void showSexOptions() {
        // Built fresh each time it opens. Only the titles matter, because the option handler
        // copies the title into sex.
        ArrayList<CategoryType> sexList = new ArrayList<CategoryType>();
        sexList.add(new CategoryType("0", "男"));
        sexList.add(new CategoryType("0", "女"));

        showCategories(sexList);

        llCategory.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the shared option list. A null list leaves the previous entries on screen.
     */
    private void showCategories(final ArrayList<CategoryType> categories) {
        if (categories == null)
            return;

        // Old option rows are removed first, so switching between the company, department and sex
        // lists never mixes their entries.
        llayoutList.removeAllViews();

        if (categories.size() > 0) {

            for (int i = 0; i < categories.size(); i++) {

                final View contentView = View.inflate(mContext, R.layout.list_item_dialog_list, null);
                llayoutList.addView(contentView);

                TextView tcation = (TextView) contentView.findViewById(R.id.textResult);

                tcation.setText(categories.get(i).title);

                // Copied to a final local so each click listener keeps its own row index.
                final int index = i;

                tcation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each pick closes the panel and reloads from page 1 with the updated
                        // filters.
                        llCategory.setVisibility(View.GONE);

                        // Picking a company swaps the department source to that company's
                        // sub-items and clears the department picked before.
                        if (filterMode == 1) {
                            companyId = categories.get(index).id;
                            tvCompany.setText(categories.get(index).title);
                            departmentId = "0";
                            tvDepartment.setText("部门");

                            // If the picked company's items is null, departments becomes null
                            // again, and the department filter shows its pick-a-company message.
                            departments = (ArrayList<CategoryType>) categories.get(index).items;

                        } else if (filterMode == 2) {
                            departmentId = categories.get(index).id;
                            tvDepartment.setText(categories.get(index).title);
                        } else if (filterMode == 3) {
                            // Sex is filtered by the option's title text, not by its id.
                            sex = categories.get(index).title;
                            tvSex.setText(categories.get(index).title);
                        }

                        reload();

                    }
                });
            }

        }
    }

    /**
     * The previous tab is reset to the plain color before the new one is highlighted, so at most
     * one filter label stays highlighted.
     */
    private void selectTab(TextView tabView) {
        if (selectedTab != null) {
            selectedTab.setTextColor(getResources().getColor(R.color.gray666));
        }

        selectedTab = tabView;
        selectedTab.setTextColor(getResources().getColor(R.color.nav_bg));
    }

    @OnClick({R.id.tvCompany, R.id.llCompany, R.id.tvDepartment, R.id.llDepartment, R.id.tvSex, R.id.llSex, R.id.vline,
            R.id.llCategory, R.id.negativeButton, R.id.positiveButton})
    public void onViewClicked(View view) {
        // The text and row targets of each filter run the same steps. The department entries
        // refuse to open until a company pick has filled departments.
        switch (view.getId()) {
            case R.id.tvCompany:
                filterMode = 1;
                showCategories(companies);

                selectTab(tvCompany);

                llCategory.setVisibility(View.VISIBLE);
                break;
            case R.id.llCompany:
                filterMode = 1;
                showCategories(companies);

                selectTab(tvCompany);

                llCategory.setVisibility(View.VISIBLE);
                break;
            case R.id.tvDepartment:
                if (departments == null) {
                    showMessage("请先选择企业");
                    break;
                }
                filterMode = 2;
                showCategories(departments);

                selectTab(tvDepartment);
                llCategory.setVisibility(View.VISIBLE);
                break;
            case R.id.llDepartment:
                if (departments == null) {
                    showMessage("请先选择企业");
                    break;
                }
                filterMode = 2;
                showCategories(departments);

                selectTab(tvDepartment);
                llCategory.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSex:
                filterMode = 3;
                showSexOptions();

                selectTab(tvSex);
                llCategory.setVisibility(View.VISIBLE);
                break;
            case R.id.llSex:
                filterMode = 3;
                showSexOptions();

                selectTab(tvSex);
                llCategory.setVisibility(View.VISIBLE);
                break;
            // Tapping the divider closes the option panel without changing any filter.
            case R.id.vline:
                llCategory.setVisibility(View.GONE);
                break;
            // These buttons belong to the includeMain panel: both hide it, and the positive one
            // also withdraws the member stored in selectedItem.
            case R.id.negativeButton:
                includeMain.setVisibility(View.GONE);
                break;
            case R.id.positiveButton:
                //注销会员
                includeMain.setVisibility(View.GONE);
                new Api(withdrawCallback, mApp).withdrawMember(selectedItem.uuid);
                break;
        }
    }

    CallBack categoryCallback = new CallBack() {
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds CategoryType entries
            // for the list.
            Type resultType = new TypeToken<ArrayList<CategoryType>>() {
            }.getType();

            try {
                companies = gson.fromJson(response, resultType);
                // Pre-fills the option list with companies; it does not change the panel's
                // visibility.
                if (companies.size() > 0) {
                    showCategories(companies);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
        }
    };

    /**
     * Set by the row child-click handler; both withdraw paths and withdrawCallback read them.
     */
    int selectedPosition;
    CheckType.ItemsBean selectedItem;
    CallBack withdrawCallback = new CallBack() {
        @Override
        public void onSuccess(String response) {
            showMessage("注销成功");

            // Removes the row by its stored position, so the row tapped before the dialog is the
            // one dropped from the list.
            adapter.getData().remove(selectedPosition);
            adapter.notifyDataSetChanged();

        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);

            showMessage(error);

        }
    };

    /**
     * Confirming sends the withdraw request for selectedItem; cancelling only closes the dialog.
     */
    public void showOut() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("友情提示");
        builder.setMessage("确定要注销该会员吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("注销", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                new Api(withdrawCallback, mApp).withdrawMember(selectedItem.uuid);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
