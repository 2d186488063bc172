/*
 * Hosts a tabbed pager of four child fragments under a navigation bar and opens the publish screen
 * from an add button. onCreateView inflates and binds the layout, builds the pages and their
 * adapter, then calls init to register a local broadcast receiver and a page listener. The
 * receiver is removed again in onDestroyView, so each view created gets one registration and one
 * matching removal.
 */
package com.dalrevex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.WeiboAdapter;
import com.dalrevex.app.ui.weibo.PublishActivity;
import com.dalrevex.app.utils.Validate;

import java.util.ArrayList;

public class InteractionFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver goWeiboReceiver;
    @BindView(R.id.imageAdd)
    ImageView imageAdd;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;
    ArrayList<String> pageTitleList = new ArrayList<>();
    private WeiboAdapter weiboAdapter;
    /**
     * The ViewPager gets its tab labels from this array through tabLayout.setViewPager;
     * pageTitleList is handed to the adapter empty.
     */
    String[] tabTitles = {"关注", "栏目", "热门", "工友圈"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root ignores layout parameters from any
        // parent.
        View view = inflater.inflate(R.layout.activity_tab_interaction, null);
        ButterKnife.bind(this, view);
        // Clearing first stops the list from growing when the same fragment instance creates its
        // view again.
        fragments.clear();
        fragments.add(new WeiboAttenFragment());
        fragments.add(new Column2Fragment());
        fragments.add(new WeiboHotFragment(this));
        fragments.add(new WeiboAllFragment(this));
        weiboAdapter = new WeiboAdapter(mContext, getChildFragmentManager(), fragments, pageTitleList);
        viewPager.setAdapter(weiboAdapter);
        // A limit equal to the page count (4) keeps every page alive while the user moves between
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        init();
        // Below API 19 the bar keeps the height from Validate.dip2px(mContext, 44) with no top
        // padding. On newer versions, the status bar height is added both to the height and as top
        // padding, so the bar's contents sit below the status bar.
        if (Build.VERSION.SDK_INT < 19) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Validate.dip2px(mContext, 44.0F));
            rlayoutNavbar.setLayoutParams(params);
            rlayoutNavbar.setPadding(0, 0, 0, 0);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Validate.dip2px(mContext, 44.0F) + getStatusBarHeight(mContext));
            rlayoutNavbar.setLayoutParams(params);
            rlayoutNavbar.setPadding(0, getStatusBarHeight(mContext), 0, 0);
        }
        return view;
    }

    public void init() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // The filter below only lets in this one action. On receipt, the pager jumps to index 2,
        // the third tab.
        goWeiboReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.GO_WEIBO")) {
                    viewPager.setCurrentItem(2);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.GO_WEIBO");
        localBroadcastManager.registerReceiver(goWeiboReceiver, filter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting index 2 sends a broadcast through the inherited sendBroadcast helper.
                if (position == 2) {
                    sendBroadcast("com.dalrevex.REFRESH_HOT");
                }
                if (position == 4) {
                    imageAdd.setVisibility(View.GONE);
                } else {
                    imageAdd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.imageAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageAdd:
                // Publishing opens only when the stored value under this preference key is
                // non-null; otherwise the inherited showDialog is shown.
                if (mApp.getPreference("local.union.token") != null) {
                    startActivity(new Intent(mContext, PublishActivity.class));
                } else {
                    showDialog();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init, which runs on every onCreateView. Without it, each
        // recreated view would leave an old receiver attached to the previous ViewPager.
        localBroadcastManager.unregisterReceiver(goWeiboReceiver);
    }

}
