/*
 * Feeds a ViewPager with award-list pages labelled from titles, one page per entry in fragments.
 * The page count comes from the size of fragments and titles is read at the same index, so titles
 * needs at least as many entries. Pages are built by MyAwardFragment.newInstance rather than taken
 * from the list. Each page that is instantiated is handed its position through updateArguments.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.dalrevex.app.fragment.MyAwardFragment;
import com.dalrevex.app.ui.user.MyAwardActivity;

import java.util.ArrayList;

public class MyAwardAdapter extends FragmentPagerAdapter {
    ArrayList<String> titles;
    ArrayList<MyAwardFragment> fragments;
    Context context;
    MyAwardActivity activity;

    public MyAwardAdapter(Context context, FragmentManager fm, ArrayList<MyAwardFragment> fragments, ArrayList<String> titles, MyAwardActivity activity) {
        super(fm);

        this.titles = titles;
        this.fragments = fragments;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter reaches this only when the FragmentManager holds no fragment for
        // the position yet; the list given to the constructor is not consulted here.
        return MyAwardFragment.newInstance(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MyAwardFragment fragment = (MyAwardFragment) super.instantiateItem(container, position);
        fragment.updateArguments(position);

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // refresh all fragments when data set changed
        return PagerAdapter.POSITION_NONE;
    }
}
