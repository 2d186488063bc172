/*
 * Tells the list adapter's load-more support which layout to inflate for the footer, and which
 * view inside it stands for each of the three states.
 */
package com.dalrevex.app.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dalrevex.app.R;

/**
 * Footer shown by the lists while the next page loads, after a failed load and at the end of the
 * data; its three states live in view_load_more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // All three ids below must be views inside this layout.
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
