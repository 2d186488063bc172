/*
 * Supplies a ViewPager with MyCommentFragment pages, counted by the fragments list and titled from
 * titles at the same index. Pages come from MyCommentFragment.newInstance and receive their
 * position again through updateArguments each time they are instantiated.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.dalrevex.app.fragment.MyCommentFragment;

import java.util.ArrayList;

public class MyCommentAdapter extends FragmentPagerAdapter {
    ArrayList<String> titles;
    ArrayList<MyCommentFragment> fragments;
    Context context;

    public MyCommentAdapter(Context context, FragmentManager fm, ArrayList<MyCommentFragment> fragments, ArrayList<String> titles) {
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

        return MyCommentFragment.newInstance(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment may be new from getItem or one already held by the FragmentManager;
        // updateArguments is called in both cases.
        MyCommentFragment fragment = (MyCommentFragment) super.instantiateItem(container, position);
        fragment.updateArguments(position);

        return fragment;
    }

    /**
     * With POSITION_NONE, notifyDataSetChanged makes the ViewPager run instantiateItem again for
     * each page, which is where updateArguments is reapplied.
     */
    @Override
    public int getItemPosition(Object object) {
        // refresh all fragments when data set changed
        return PagerAdapter.POSITION_NONE;
    }

}
