/*
 * Lists the user's prizes in two tabs and lets the user confirm that a prize was taken. The
 * confirm flow runs through a local broadcast. A row sends com.dalrevex.AWARD with the prize, and
 * the receiver keeps it in selectedAward and opens the dialog. The dialog's confirm button then
 * sends cancelAward with that prize's id, and cancelCallBack reports the result and sends
 * AWARD_SURE. The receiver is registered in onCreate and removed in onDestroy, so it listens only
 * while this screen exists.
 */
package com.dalrevex.app.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MyAwardAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.fragment.MyAwardFragment;
import com.dalrevex.app.type.AwardType;
import com.dalrevex.app.ui.answer.AwardActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的奖品: the won prizes in two tabs through MyAwardAdapter (myAwards types 0 and 1). A tap on a row
 * of the first tab arrives as the com.dalrevex.AWARD broadcast; once confirmed, cancelAward marks the
 * prize as taken and AWARD_SURE reloads the tabs. The right button opens the prize pool.
 */
public class MyAwardActivity extends FLActivity {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    String[] tabTitles = {"未领取", "已领取"};
    ArrayList<MyAwardFragment> fragments = new ArrayList<MyAwardFragment>();
    MyAwardAdapter adapter;

    LocalBroadcastManager broadcastManager;
    BroadcastReceiver awardReceiver;
    /**
     * The prize of the last tapped row, the one the confirm panel is about.
     */
    AwardType.ItemsBean selectedAward;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list_fav2);

        linkUiVar();
        bindListener();
        ensureUi();

        // LocalBroadcastManager delivers only broadcasts sent through the same manager inside this
        // app.
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        awardReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.AWARD")) {
                    // Replaced by each tapped row. A broadcast without the extra sets it to null,
                    // and then no dialog opens.
                    selectedAward = (AwardType.ItemsBean) intent.getSerializableExtra("itemsBean");
                    if (selectedAward != null) {
                        showDialog("友情提示", "确认已领取“" + selectedAward.title + "”吗？", "取消", "确认");
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.AWARD");
        broadcastManager.registerReceiver(awardReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it, the manager would keep a reference to the
        // destroyed activity.
        broadcastManager.unregisterReceiver(awardReceiver);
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
                startActivity(new Intent(mContext, AwardActivity.class));
            }
        });
        getSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().setVisibility(View.GONE);
                showLoadingLayout();
                // Uses the prize stored when the dialog opened; the dialog opens only when
                // selectedAward is non-null.
                new Api(cancelCallBack, mApp).cancelAward(selectedAward.id);
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("我的奖品");
        hideRight(false);
        getRight().setText("奖品宝库");

        // MyAwardAdapter builds each page by position; the list only sets the page count.
        fragments.add(MyAwardFragment.newInstance(0));
        fragments.add(MyAwardFragment.newInstance(1));
        adapter = new MyAwardAdapter(mContext, getSupportFragmentManager(), fragments,
                new ArrayList<String>(Arrays.asList(tabTitles)), this);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    CallBack cancelCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            dismissLoadingLayout();
            showMessage("领取成功");
            sendBroadcast("com.dalrevex.AWARD_SURE");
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
