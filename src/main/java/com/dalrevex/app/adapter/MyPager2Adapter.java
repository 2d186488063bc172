/*
 * Supplies a pager with one PublicItemFragment page per town, titled with that town's name. The
 * framework either creates a page through getItem or reuses the fragment its manager already
 * holds. Either way, instantiateItem then hands the page its current town and the pager, so reused
 * pages are refreshed too. Returning POSITION_NONE makes notifyDataSetChanged rebind every page.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalrevex.app.fragment.PublicItemFragment;
import com.dalrevex.app.type.IndexType;
import com.dalrevex.app.widget.NoScrollViewPager;

import java.util.ArrayList;

public class MyPager2Adapter extends FragmentPagerAdapter {


    NoScrollViewPager viewPager;

    /**
     * Only its size is read, and it sets the page count. So towns must hold at least that many
     * entries, or the title and item lookups throw.
     */
    ArrayList<PublicItemFragment> fragments;
    Context context;
    ArrayList<IndexType.TownBean> towns;

    public MyPager2Adapter(Context context, FragmentManager fm, ArrayList<PublicItemFragment> fragArray, ArrayList<IndexType.TownBean> towns, NoScrollViewPager viewPager) {
        super(fm);
        this.towns = towns;
        this.fragments = fragArray;
        this.context = context;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return towns.get(position).name;
    }

    @Override
    public Fragment getItem(int position) {
        return PublicItemFragment.newInstance(towns.get(position));
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PublicItemFragment fragment = (PublicItemFragment) super.instantiateItem(container, position);
        fragment.updateArguments(towns.get(position) ,viewPager);

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
