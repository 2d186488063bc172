/*
 * Supplies a ViewPager with MyChecksFragment pages, one per entry in fragments and labelled from
 * titles at the same index. Each page is created through MyChecksFragment.newInstance and is given
 * its position through updateArguments whenever the pager instantiates it.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.dalrevex.app.fragment.MyChecksFragment;

import java.util.ArrayList;

public class MyChecksAdapter extends FragmentPagerAdapter {
    ArrayList<String> titles;
    ArrayList<MyChecksFragment> fragments;
    Context context;

    public MyChecksAdapter(Context context, FragmentManager fm, ArrayList<MyChecksFragment> fragments, ArrayList<String> titles) {
        super(fm);

        this.titles = titles;
        this.fragments = fragments;
        this.context = context;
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

        return MyChecksFragment.newInstance(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment the FragmentManager already holds for this position or, if
        // there is none, the one from getItem, so updateArguments runs on both fresh and
        // reattached pages.
        MyChecksFragment fragment = (MyChecksFragment) super.instantiateItem(container, position);
        fragment.updateArguments(position);

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // refresh all fragments when data set changed
        return PagerAdapter.POSITION_NONE;
    }

}
