/*
 * Comment screen with two tabs, each page a MyCommentFragment held by MyCommentAdapter inside a
 * ViewPager, titled by tabTitles. onCreate binds views, builds the tabs in ensureUi, then
 * registers a receiver with the LocalBroadcastManager. onDestroy unregisters that same receiver,
 * so the two calls must stay paired.
 */
package com.dalrevex.app.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MyCommentAdapter;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.fragment.MyCommentFragment;

import java.util.ArrayList;

public class ShopCommentActivity extends FLActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    String[] tabTitles = {"未评价", "已评价"};
    /**
     * Passed to the adapter empty; the tab layout takes its titles from tabTitles.
     */
    ArrayList<String> extraTitles = new ArrayList<String>();
    private MyCommentAdapter adapter;
    private ArrayList<MyCommentFragment> fragments = new ArrayList<MyCommentFragment>();


    LocalBroadcastManager broadcastManager;
    BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list_fav2);
        ButterKnife.bind(this);
        ensureUi();
        // The manager is kept in a field because onDestroy needs the same instance to unregister.
        broadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.AWARD")) {
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having set broadcastManager and receiver; unregistering pairs with
        // the registration there.
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("我的评价");
        fragments.add(new MyCommentFragment());
        fragments.add(new MyCommentFragment());
        adapter = new MyCommentAdapter(getApplicationContext(), getSupportFragmentManager(), fragments, extraTitles);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
