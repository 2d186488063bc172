/*
 * Hosts the message tabs: two comment-message fragments and one notice fragment in a ViewPager,
 * with their titles shown by a SlidingTabLayout. Everything is built once in ensureUi; the
 * activity sends no requests and handles no clicks.
 */
package com.dalrevex.app.ui.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MsgAdapter;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.fragment.BaseFragment;
import com.dalrevex.app.fragment.MsgCommentFragment;
import com.dalrevex.app.fragment.MsgNoticeFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 消息: three tabs through MsgAdapter, two comment-message lists (commentMessage types 0 and 1) and
 * the notice categories, whose rows open MsgCategoryListActivity.
 */
public class MsgListActivity extends FLActivity {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    String[] tabTitles = {"评论", "点赞", "通知"};
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    MsgAdapter adapter;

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
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("消息");

        // MsgAdapter builds each page by position; the list only sets the page count.
        fragments.add(MsgCommentFragment.newInstance(0));
        // The index given to newInstance matches the page position, so tabTitles[i] labels
        // fragments[i]. Both comment tabs use the same fragment class and are told apart by that
        // index.
        fragments.add(MsgCommentFragment.newInstance(1));
        fragments.add(MsgNoticeFragment.newInstance(2));
        adapter = new MsgAdapter(mContext, getSupportFragmentManager(), fragments,
                new ArrayList<String>(Arrays.asList(tabTitles)));
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three pages alive once they are built.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Given the same titles as the adapter, so the tab labels match the page titles.
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
