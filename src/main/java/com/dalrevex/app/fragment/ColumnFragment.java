/*
 * Shows the columns the user follows as tabs over a ViewPager, or an empty-state panel when the
 * user follows none. onCreateView binds the layout and registers overlay layouts with the base
 * class. It then calls init, which registers a local broadcast receiver, and initData, which
 * requests the followed list through Api.myBlocks. categoriesCallBack parses the JSON reply into
 * CategoryType items and rebuilds one ColumnItemFragment per item, plus the adapter and the tab
 * titles. A sign-in or column-change broadcast repeats the request; the receiver is registered per
 * view and removed in onDestroyView.
 */
package com.dalrevex.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.ColumnCategoryAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.ui.weibo.ColumnMoreActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ColumnFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.imageAdd)
    ImageView imageAdd;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;
    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.textGoadd)
    TextView textGoadd;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;
    @BindView(R.id.includEmpty)
    LinearLayout includEmpty;

    private ColumnCategoryAdapter categoryAdapter;

    private ArrayList<ColumnItemFragment> itemFragments = new ArrayList<>();

    public ColumnFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout attributes on the root of activity_column are not applied
        // against the container.
        View view = inflater.inflate(R.layout.activity_column, null);
        ButterKnife.bind(this, view);
        super.setLlayoutOverViewRsID(R.id.llayoutOverView);//设置overView
        super.setLoadingLayoutRsID(R.layout.over_view_loading);//设置加载中View布局
        super.setTipsLayoutRsID(R.layout.over_view_tips);//设置提示消息View布局

        // Binding has to come first, because the reply handler reached through initData writes to
        // the bound tab, pager and empty-state views.
        init();
        initData();

        return view;
    }

    public void initData() {
        //获取数据
        Api api = new Api(categoriesCallBack, mApp);
        // The result is delivered to categoriesCallBack, not returned here.
        api.myBlocks();
    }

    public void init() {
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        receiver =new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The filter below admits only these two actions, and both reload the followed
                // list through initData.
                if(intent.getAction().equals("union.city.USERSIGNIN"))
                {
                    initData();
                }
                else if(intent.getAction().equals("com.dalrevex.COLUMN"))
                {
                    initData();
                }
            }
        };
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("union.city.USERSIGNIN");
        mFilter.addAction("com.dalrevex.COLUMN");
        broadcastManager.registerReceiver(receiver,mFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init; without it, a receiver from a destroyed view would
        // keep calling initData.
        broadcastManager.unregisterReceiver(receiver);
    }


    LocalBroadcastManager broadcastManager;
    BroadcastReceiver receiver;

    CallBack categoriesCallBack = new CallBack() {

        @Override
        @SuppressLint("NewApi")
        public void onSuccess(String strResult) {
            Gson gson = new Gson();
            // TypeToken carries the generic ArrayList<CategoryType> type that Gson needs, which a
            // plain class literal cannot express.
            Type type = new TypeToken<ArrayList<CategoryType>>() {
            }.getType();
            try {
                ArrayList<CategoryType> categoryTypes = (ArrayList<CategoryType>) gson.fromJson(strResult, type);
                // A null result or an empty list takes the empty-state branch instead of building
                // tabs.
                if (categoryTypes != null && categoryTypes.size() > 0) {
                    //有关注的栏目数据
                    itemFragments.clear();
                    includEmpty.setVisibility(View.GONE);
                    tabLayout.setTabSpaceEqual(false);
                    ArrayList<String> tempStrList = new ArrayList<>();
                    String[] tempStrs = new String[categoryTypes.size()];
                    // Each category adds one title and one new ColumnItemFragment at the same
                    // index, so tab i, page i and categoryTypes.get(i) line up; three categories
                    // give three tabs and three pages.
                    for (int i = 0; i < categoryTypes.size(); i++) {
                        // Prefixing "" turns a null title into the text "null" instead of failing.
                        tempStrList.add("" + categoryTypes.get(i).title);
                        tempStrs[i] = "" + categoryTypes.get(i).title;
                        itemFragments.add(new ColumnItemFragment());
                    }
                    categoryAdapter = new ColumnCategoryAdapter(mContext, getChildFragmentManager(), itemFragments, categoryTypes);
                    viewPager.setAdapter(categoryAdapter);
                    // An offscreen limit equal to the page count keeps every column page alive
                    // once it is created, so switching tabs does not rebuild it.
                    viewPager.setOffscreenPageLimit(categoryTypes.size());
                    tabLayout.setViewPager(viewPager, tempStrs);
                    // Selecting page 0 sets the tab highlight on the first column after the pager
                    // gets its new adapter.
                    tabLayout.onPageSelected(0);
                } else {
                    textEmpty.setText("没有关注任何栏目");
                    textGoadd.setText("去关注");
                    includEmpty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(String strResultq) {
            super.onFailure(strResultq);
            dismissLoadingLayout();

            // A failure whose message equals this exact text, which asks the user to log in first,
            // clears the stored token instead of being shown; any other message is displayed.
            if (strResultq.equals("请先登录")) {
                mApp.setPreference("local.union.token", null);
            } else {
                showMessage(strResultq);
            }
        }
    };

    @OnClick({R.id.imageAdd, R.id.textGoadd, R.id.llayoutEmpty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageAdd:
                // The add icon opens the column list only when a token is stored; otherwise
                // showDialog is called.
                if (mApp.getPreference("local.union.token") != null) {
                    Intent intent = new Intent(mContext, ColumnMoreActivity.class);
                    startActivity(intent);
                } else {
                    showDialog();
                }

                break;
            case R.id.textGoadd:
                // The empty-state link opens the column list without checking for a token.
                Intent intent = new Intent(mContext, ColumnMoreActivity.class);
                startActivity(intent);
                break;
        }
    }
}
