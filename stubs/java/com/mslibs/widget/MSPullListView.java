// Stand-in for mslibs com.mslibs.widget.MSPullListView (own-vendor library, not served): paged list over a PullToRefreshListView with pull-down refresh and load-more.
package com.mslibs.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mslibs.utils.NotificationsUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Subclasses load one page in asyncData() (page number in page, size in mPerpage, reason in
 * actionType: 1 first load, 2 refresh, 3 next page), put the data objects into mDataList, call
 * setMorePage(...) and setFinish(). setFinish() makes one MSListViewItem per data object with
 * matchListItem() and redraws; each row is inflated from the item's layout and bound in inGetView().
 */
public abstract class MSPullListView {

    protected Activity mActivity;
    protected Context mContext;
    protected ArrayList<Object> mDataList;
    protected ArrayList<MSListViewItem> mLVIsList;
    protected int mPerpage = 10;
    protected int page = 1;
    protected int actionType = 0;

    private final PullToRefreshListView mPullView;
    private final ListView mListView;
    private BaseAdapter mAdapter;
    private boolean mMorePage = false;
    private boolean mLoading = false;

    /**
     * mode is the list behaviour; callers pass 2 (pull-down refresh plus loading the next page when
     * scrolled to the bottom), which is what this list does. Calls ensureUi().
     */
    public MSPullListView(PullToRefreshListView pullView, int mode, Activity activity) {
        mPullView = pullView;
        mListView = pullView.getRefreshableView();
        mActivity = activity;
        mContext = activity;
        ensureUi();
    }

    /** Creates the lists and the adapter and hooks up refresh and load-more. */
    public void ensureUi() {
        mDataList = new ArrayList<Object>();
        mLVIsList = new ArrayList<MSListViewItem>();
        mAdapter = new RowAdapter();
        mListView.setAdapter(mAdapter);

        mPullView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStart();
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mMorePage && !mLoading && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    getMoreStart();
                }
            }
        });
    }

    /** Loads one page for the current page/actionType; the result must end in setFinish(). */
    public abstract void asyncData();

    /** Returns the row for one data object (null gives an empty row). */
    public abstract MSListViewItem matchListItem(Object obj, int position);

    /** Binds a row; the base applies the item's MSListViewParams. */
    public void inGetView(View convertView, int position) {
        MSListViewItem item = mLVIsList.get(position);
        if (item == null) {
            return;
        }
        for (MSListViewParam param : item.params) {
            View view = convertView.findViewById(param.viewId);
            if (view == null) {
                continue;
            }
            view.setVisibility(Boolean.FALSE.equals(param.visible) ? View.GONE : View.VISIBLE);
            if (view instanceof TextView) {
                Object data = param.data;
                ((TextView) view).setText(data instanceof CharSequence ? (CharSequence) data
                        : data == null ? "" : data.toString());
            }
        }
    }

    /** First load: actionType 1, page 1. */
    public void initStart() {
        actionType = 1;
        page = 1;
        mLoading = true;
        asyncData();
    }

    /** Reload from the first page: actionType 2, page 1. */
    public void refreshStart() {
        actionType = 2;
        page = 1;
        mLoading = true;
        asyncData();
    }

    private void getMoreStart() {
        actionType = 3;
        page++;
        mLoading = true;
        asyncData();
    }

    /** Whether scrolling to the bottom loads another page. */
    public void setMorePage(boolean morePage) {
        mMorePage = morePage;
    }

    /** Ends a load: rebuilds the rows from mDataList and redraws the list. */
    public void setFinish() {
        mLoading = false;
        mLVIsList.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            mLVIsList.add(matchListItem(mDataList.get(i), i));
        }
        mAdapter.notifyDataSetChanged();
        mPullView.setRefreshing(false);
    }

    public void showMessage(String message) {
        NotificationsUtil.ToastMessage(mContext, message);
    }

    private class RowAdapter extends BaseAdapter {

        /** Layout each inflated row came from, so a recycled row is reused only for the same layout. */
        private final Map<View, Integer> rowLayouts = new WeakHashMap<View, Integer>();

        @Override
        public int getCount() {
            return mLVIsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mLVIsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MSListViewItem item = mLVIsList.get(position);
            int layoutId = item == null ? 0 : item.layoutId;
            View row = convertView;
            Integer rowLayout = row == null ? null : rowLayouts.get(row);
            if (rowLayout == null || rowLayout != layoutId) {
                if (item == null) {
                    row = new View(mContext);
                } else {
                    row = LayoutInflater.from(item.activity).inflate(layoutId, parent, false);
                }
                rowLayouts.put(row, layoutId);
            }
            if (item != null) {
                row.setTag(item.index);
                if (item.clickListener != null) {
                    row.setOnClickListener(item.clickListener);
                }
            }
            inGetView(row, position);
            return row;
        }
    }
}
