/*
 * Supplies a view pager with one page per category, each page a ColumnItemFragment built for that
 * category and titled by the category's title. getCount reads the fragments list, while
 * getPageTitle, getItem and instantiateItem index into categories, so categories needs at least as
 * many entries as fragments. Reporting every page as changed, combined with instantiateItem
 * reapplying the category, lets a changed category list reach pages the pager already holds.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.dalrevex.app.fragment.ColumnItemFragment;
import com.dalrevex.app.type.CategoryType;

import java.util.ArrayList;

public class ColumnCategoryAdapter extends FragmentPagerAdapter {

    ArrayList<CategoryType> categories;
    Context context;
    ArrayList<ColumnItemFragment> fragments;


    public ColumnCategoryAdapter(Context context, FragmentManager fm, ArrayList<ColumnItemFragment> fragments, ArrayList<CategoryType> types) {
        super(fm);
        this.categories = types;
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Only the size of the fragments list is used; pages themselves are created through
        // getItem from categories.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).title;
    }

    @Override
    public Fragment getItem(int position) {
        return ColumnItemFragment.newInstance(categories.get(position));
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class can return a fragment it already holds for this position without calling
        // getItem, so the current category is pushed into it again here to keep a reused page in
        // step with the list.
        ColumnItemFragment f = (ColumnItemFragment) super.instantiateItem(container, position);
        f.updateArguments(categories.get(position));
        return f;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so after notifyDataSetChanged the pager rebinds each one
        // through instantiateItem.
        return PagerAdapter.POSITION_NONE;
    }

}
