/*
 * Puts off a fragment's data load until its view exists and it is visible, then calls initData
 * once per view. onCreateView marks the view as created, and lazyLoad is tried from
 * onActivityCreated and from every visibility-hint change. Either of those can come last,
 * depending on how the fragment is hosted. onDestroyView clears both flags, so a recreated view
 * loads again.
 */
package com.dalrevex.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrevex.app.fragment.BaseFragment;

/**
 * A fragment that loads its data once, the first time its view exists while it is visible to the user.
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private boolean isViewCreated = false;
    private boolean isLoaded = false;

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void setDefaultFragmentTitle(String title);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initViews(inflater, container, savedInstanceState);
        isViewCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint can arrive before onCreateView, while isViewCreated is still false; the load
        // then waits for onActivityCreated.
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            // Setting the flag before initData means a hint that arrives during initData can't
            // start a second load.
            isLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
    }
}
