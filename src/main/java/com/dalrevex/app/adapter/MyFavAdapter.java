/*
 * Drives a favourites pager of four fragment kinds: position 0 gets FavNewsFragment, 1
 * FavWeiboFragment, 2 FavEventFragment, and every position from 3 on FavShopFragment. getItem
 * creates the page for a position and instantiateItem casts what the FragmentManager returns to
 * the same class. The two position mappings must therefore stay identical or the cast throws
 * ClassCastException. The count is the size of fragments, with titles read by the same index.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.dalrevex.app.fragment.BaseFragment;
import com.dalrevex.app.fragment.FavEventFragment;
import com.dalrevex.app.fragment.FavNewsFragment;
import com.dalrevex.app.fragment.FavShopFragment;
import com.dalrevex.app.fragment.FavWeiboFragment;

import java.util.ArrayList;

public class MyFavAdapter extends FragmentPagerAdapter {
    ArrayList<String> titles;
    ArrayList<BaseFragment> fragments;
    Context context;

    public MyFavAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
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
        // Nested choice by position; for example position 5 fails every test and yields a
        // FavShopFragment.
        return position == 0 ? FavNewsFragment.newInstance(position) : (position == 1 ? FavWeiboFragment.newInstance(position) : (position == 2 ? FavEventFragment.newInstance(position) : FavShopFragment.newInstance(position)));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment;
        if (position == 0) {
            // Each branch calls updateArguments on the concrete type, whether the fragment was
            // just made by getItem or reattached from the FragmentManager.
            FavNewsFragment fragment1 = (FavNewsFragment) super.instantiateItem(container, position); fragment = fragment1; fragment1.updateArguments(position);
        } else if (position == 1) {
            FavWeiboFragment fragment1 = (FavWeiboFragment) super.instantiateItem(container, position); fragment = fragment1; fragment1.updateArguments(position);
        } else if (position == 2) {
            FavEventFragment fragment1 = (FavEventFragment) super.instantiateItem(container, position); fragment = fragment1; fragment1.updateArguments(position);
        } else {
            FavShopFragment fragment1 = (FavShopFragment) super.instantiateItem(container, position); fragment = fragment1; fragment1.updateArguments(position);
        }
        // The BaseFragment variable only carries whichever branch's fragment back to the pager.
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // refresh all fragments when data set changed
        return PagerAdapter.POSITION_NONE;
    }

}
