/*
 * Supplies a pager with one HomeTypeFragment page per town, titled with the town's name. A page is
 * either built by getItem or taken back from the fragment manager. instantiateItem then passes it
 * the current town and the pager, so a reattached page is refreshed as well. POSITION_NONE makes
 * notifyDataSetChanged treat every page as changed and run that step again.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalrevex.app.fragment.HomeTypeFragment;
import com.dalrevex.app.type.IndexType;
import com.dalrevex.app.widget.NoScrollViewPager;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {


    NoScrollViewPager viewPager;

    /**
     * Only its size is used, as the page count. Towns therefore needs at least as many entries, or
     * getPageTitle and getItem throw.
     */
    ArrayList<HomeTypeFragment> fragments;
    Context context;
    ArrayList<IndexType.TownBean> towns;

    public MyPagerAdapter(Context context, FragmentManager fm, ArrayList<HomeTypeFragment> fragArray, ArrayList<IndexType.TownBean> towns, NoScrollViewPager viewPager) {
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
        return HomeTypeFragment.newInstance(towns.get(position));
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomeTypeFragment fragment = (HomeTypeFragment) super.instantiateItem(container, position);
        fragment.updateArguments(towns.get(position) ,viewPager);

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
