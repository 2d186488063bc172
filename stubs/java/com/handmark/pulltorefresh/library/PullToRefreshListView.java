// Stand-in for Android-PullToRefresh (handmark) PullToRefreshListView (not served): a pull-down-to-refresh layout holding one ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Used in layouts; creates its own ListView as the only scrolling child. Pulling down fires the
 * OnRefreshListener set with setOnRefreshListener; setRefreshing(false) hides the spinner.
 */
public class PullToRefreshListView extends SwipeRefreshLayout {

    /**
     * Here setRefreshing(false) ends a refresh; in the library it starts one, and
     * onRefreshComplete() ends it.
     */
    private final ListView mListView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        addView(mListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The ListView that shows the rows. */
    public ListView getRefreshableView() {
        return mListView;
    }
}
