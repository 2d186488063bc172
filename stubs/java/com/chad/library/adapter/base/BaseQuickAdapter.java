// Stand-in for BRVAH 2.9.x (BaseRecyclerViewAdapterHelper, not served): BaseQuickAdapter over the support RecyclerView.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter that binds a list of items to one row layout through {@link #convert}. Rows, top to
 * bottom: one header row (all header views in a vertical LinearLayout), the data rows (or the empty
 * view when there is no data and one was set), one footer row, and the load-more row. The load-more
 * row asks the listener for the next page when it comes into view.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    static final int HEADER_VIEW = 0x10000111;
    static final int LOADING_VIEW = 0x10000222;
    static final int FOOTER_VIEW = 0x10000333;
    static final int EMPTY_VIEW = 0x10000555;

    protected Context mContext;
    LayoutInflater mLayoutInflater;
    List<T> mData;
    private final int mLayoutResId;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;

    private LoadMoreView mLoadMoreView;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mNextLoadEnable = false;

    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** Replaces the list (kept by reference) and re-arms load-more. */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mNextLoadEnable = true;
            loadMoreView().setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - newData.size(), newData.size());
        }
    }

    // ---- header, footer, empty view ----

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            notifyItemInserted(getFooterPosition());
        }
        return mFooterLayout.getChildCount() - 1;
    }

    public void removeFooterView(View footer) {
        if (getFooterLayoutCount() == 0 || footer.getParent() != mFooterLayout) {
            return;
        }
        mFooterLayout.removeView(footer);
        if (mFooterLayout.getChildCount() == 0) {
            notifyItemRemoved(getFooterPosition());
        }
    }

    /** Shown instead of the data rows while the data is empty. Needs the RecyclerView bound first. */
    public void setEmptyView(@LayoutRes int layoutResId) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(mRecyclerView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mEmptyLayout, false));
        notifyDataSetChanged();
    }

    private LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getEmptyViewCount() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    private int getFooterPosition() {
        return getHeaderLayoutCount() + (getEmptyViewCount() == 1 ? 1 : mData.size());
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        loadMoreView().setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setLoadMoreView(LoadMoreView loadingView) {
        mLoadMoreView = loadingView;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        if (enable && !mLoadMoreEnable) {
            loadMoreView().setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        mLoadMoreEnable = enable;
        notifyLoadMoreChanged(oldCount);
    }

    /** The page asked for has arrived; the row may ask again when it is next shown. */
    public void loadMoreComplete() {
        int oldCount = getLoadMoreViewCount();
        mNextLoadEnable = true;
        loadMoreView().setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyLoadMoreChanged(oldCount);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** Nothing more to load: shows the end view, or removes the row when {@code gone}. */
    public void loadMoreEnd(boolean gone) {
        int oldCount = getLoadMoreViewCount();
        if (oldCount == 0) {
            return;
        }
        mNextLoadEnable = false;
        loadMoreView().setLoadMoreEndGone(gone);
        loadMoreView().setLoadMoreStatus(LoadMoreView.STATUS_END);
        notifyLoadMoreChanged(oldCount);
    }

    /** The page asked for failed: shows the fail view; a tap on the row asks again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadMoreView().setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMorePosition());
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        if (!mNextLoadEnable && loadMoreView().isLoadEndGone()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void notifyLoadMoreChanged(int oldCount) {
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMorePosition());
        } else if (oldCount == 0 && newCount == 1) {
            notifyItemInserted(getLoadMorePosition());
        } else if (newCount == 1) {
            notifyItemChanged(getLoadMorePosition());
        }
    }

    private LoadMoreView loadMoreView() {
        if (mLoadMoreView == null) {
            mLoadMoreView = new TextLoadMoreView();
        }
        return mLoadMoreView;
    }

    /** Called when the load-more row is bound: an idle row turns to loading and asks for a page. */
    private void autoLoadMore() {
        if (loadMoreView().getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT || !mNextLoadEnable) {
            return;
        }
        loadMoreView().setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        };
        // Posted so that the listener may change the adapter outside of the layout pass.
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            request.run();
        }
    }

    // ---- child clicks ----

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // Header and footer rows stay beside the empty view here, unlike BRVAH, which by default
        // shows only the empty row until setHeaderFooterEmpty enables them.
        int middle = getEmptyViewCount() == 1 ? 1 : mData.size();
        return getHeaderLayoutCount() + middle + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        int p = position - getHeaderLayoutCount();
        if (getEmptyViewCount() == 1) {
            if (p == 0) {
                return EMPTY_VIEW;
            }
            p -= 1;
        } else {
            if (p < mData.size()) {
                return getDefItemViewType(p);
            }
            p -= mData.size();
        }
        return p < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** View type of the data row at {@code dataPosition}. */
    int getDefItemViewType(int dataPosition) {
        return 0;
    }

    /** Holder of a data row of the given type. */
    K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(loadMoreView().createView(parent));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loadMoreView().getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                            loadMoreView().setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                            notifyItemChanged(getLoadMorePosition());
                        }
                    }
                });
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                break;
        }
        holder.adapter = this;
        return holder;
    }

    /** A header/footer/empty row view may still sit in a recycled holder's old parent. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                autoLoadMore();
                loadMoreView().convert(holder);
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // Header, footer, empty and load-more rows take a whole line of a grid.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    boolean whole = type == HEADER_VIEW || type == FOOTER_VIEW
                            || type == EMPTY_VIEW || type == LOADING_VIEW;
                    return whole ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /** Load-more row used when the app sets none: three lines of text built in code. */
    private static final class TextLoadMoreView extends LoadMoreView {

        private final int loadingId = View.generateViewId();
        private final int failId = View.generateViewId();
        private final int endId = View.generateViewId();

        @Override
        public View createView(ViewGroup parent) {
            // Built in code as three text lines with no progress bar, unlike BRVAH's default
            // SimpleLoadMoreView, which inflates a layout with one.
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(0, pad, 0, pad);
            row.addView(line(row, loadingId, "正在加载..."));
            row.addView(line(row, failId, "加载失败，请点我重试"));
            row.addView(line(row, endId, "没有更多数据"));
            return row;
        }

        private static TextView line(ViewGroup row, int id, String text) {
            TextView view = new TextView(row.getContext());
            view.setId(id);
            view.setText(text);
            view.setTextColor(0xFF666666);
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return view;
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return loadingId;
        }

        @Override
        protected int getLoadFailViewId() {
            return failId;
        }

        @Override
        protected int getLoadEndViewId() {
            return endId;
        }
    }

    // ---- listeners ----

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
