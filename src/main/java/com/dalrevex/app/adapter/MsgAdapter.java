/*
 * Supplies the pages of a tabbed message screen through a FragmentManager. Pages 0 and 1 are
 * comment fragments and every later page is a notice fragment, each created with its own position.
 * The page count comes from the fragments list and the tab labels from the titles list, so titles
 * needs at least as many entries as fragments. getItem runs only when the FragmentManager holds no
 * fragment for a slot, while instantiateItem runs each time a page is set up and pushes the
 * position into whichever fragment comes back.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalrevex.app.fragment.BaseFragment;
import com.dalrevex.app.fragment.MsgCommentFragment;
import com.dalrevex.app.fragment.MsgNoticeFragment;

import java.util.ArrayList;

public class MsgAdapter extends FragmentPagerAdapter {
    ArrayList<BaseFragment> fragments;
    ArrayList<String> titles;
    Context context;

    public MsgAdapter(Context context,FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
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
        if (position == 0) {
            MsgCommentFragment fragment = MsgCommentFragment.newInstance(position);
            return fragment;
        } else if (position == 1) {
            MsgCommentFragment fragment = MsgCommentFragment.newInstance(position);
            return fragment;
        } else {
            MsgNoticeFragment fragment = MsgNoticeFragment.newInstance(position);
            return fragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment f;
        if (position == 0) {
            // The cast assumes the fragment found for slot 0 is a MsgCommentFragment, which holds
            // as long as getItem's mapping from position to fragment type stays the same.
            f = (MsgCommentFragment) super.instantiateItem(container, position);
            ((MsgCommentFragment) f).updateArguments(position);
        } else if (position == 1) {
            f = (MsgCommentFragment) super.instantiateItem(container, position);
            ((MsgCommentFragment) f).updateArguments(position);
        } else {
            f = (MsgNoticeFragment) super.instantiateItem(container, position);
            ((MsgNoticeFragment) f).updateArguments(position);
        }
        return f;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treat every page as changed so notifyDataSetChanged() refreshes them all
        return POSITION_NONE;
    }
}
