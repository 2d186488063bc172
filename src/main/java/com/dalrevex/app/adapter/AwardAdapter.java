/*
 * Supplies the pages and tab titles for a ViewPager of award fragments. The fragments list only
 * sets the page count, because getItem builds a new AwardFragment from the position. Returning
 * POSITION_NONE makes the pager re-instantiate every page after notifyDataSetChanged;
 * FragmentPagerAdapter then hands back the fragment it already holds, and updateArguments
 * re-applies the position.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalrevex.app.fragment.AwardFragment;

import java.util.ArrayList;

public class AwardAdapter extends FragmentPagerAdapter {
    /**
     * Must hold at least as many entries as fragments, or getPageTitle throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> titles;
    ArrayList<AwardFragment> fragments;
    Context context;


    public AwardAdapter(Context context, FragmentManager fm,  ArrayList<AwardFragment> fragments, ArrayList<String> titles) {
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

        // Called only when the FragmentManager has no fragment for this page yet.
        return AwardFragment.newInstance(position);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Either a fragment reused from the FragmentManager or a new one from getItem;
        // updateArguments refreshes both kinds.
        AwardFragment fragment = (AwardFragment) super.instantiateItem(container, position);
        fragment.updateArguments(position);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {

        // Marks every page as changed so that notifyDataSetChanged rebuilds all pages rather than
        // keeping stale ones.
        return POSITION_NONE;
    }

}
