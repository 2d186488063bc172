/*
 * Shows the user's favourites in four swipeable tabs and lets the user empty the favourites of one
 * tab. The shown page index is the shared key: it picks the title for the confirm text and the
 * type from collectTypes. So tabTitles, collectTypes and the fragment list must stay in the same
 * order. The right button only opens the dialog; the dialog's confirm button sends
 * clearCollection, and clearCallBack reports the result and broadcasts it.
 */
package com.dalrevex.app.ui.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MyFavAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.fragment.BaseFragment;
import com.dalrevex.app.fragment.FavEventFragment;
import com.dalrevex.app.fragment.FavNewsFragment;
import com.dalrevex.app.fragment.FavShopFragment;
import com.dalrevex.app.fragment.FavWeiboFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的收藏: four tabs (news, posts, events, shops) through MyFavAdapter. The right button empties the
 * favourites of the shown tab and broadcasts FAV_REFRESH, which reloads the tab lists.
 */
public class Fav2Activity extends FLActivity {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    String[] tabTitles = {"新闻", "微博", "活动", "商家"};
    /**
     * The collection type of each tab, the same numbers the fragments pass to myCollection.
     */
    int[] collectTypes = {1, 3, 2, 4};
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    MyFavAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list_fav2);

        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void bindListener() {
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("友情提示", "确定清空" + tabTitles[viewPager.getCurrentItem()] + "收藏吗？", "取消", "清空");
            }
        });
        getSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden and the loading layout shown before the request;
                // clearCallBack dismisses the loading layout on success and on failure.
                getDialog().setVisibility(View.GONE);
                showLoadingLayout();
                // The type is not the index plus one. For example, on page 1 (微博) the call sends
                // type 3, and on page 2 (活动) it sends type 2.
                new Api(clearCallBack, mApp).clearCollection(collectTypes[viewPager.getCurrentItem()]);
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("我的收藏");
        hideRight(false);
        getRight().setText("清空");

        // MyFavAdapter builds each page by position; the list only sets the page count.
        fragments.add(FavNewsFragment.newInstance(0));
        fragments.add(FavWeiboFragment.newInstance(1));
        fragments.add(FavEventFragment.newInstance(2));
        fragments.add(FavShopFragment.newInstance(3));
        adapter = new MyFavAdapter(mContext, getSupportFragmentManager(), fragments,
                new ArrayList<String>(Arrays.asList(tabTitles)));
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all four pages alive once they are built, instead
        // of destroying them when the user swipes away.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    CallBack clearCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            dismissLoadingLayout();
            showMessage("清空成功");
            sendBroadcast("com.dalrevex.FAV_REFRESH");
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }
}
