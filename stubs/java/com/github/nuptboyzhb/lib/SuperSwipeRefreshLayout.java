// Stand-in for SuperSwipeRefreshLayout (com.github.nuptboyzhb, not served): pull-down-to-refresh with an app-supplied header view.
package com.github.nuptboyzhb.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one content view (from XML) and an optional header view set with setHeaderView. When the
 * content is at its top, dragging down moves it (and the header above it) down; the listener hears
 * every distance change, and whether letting go now would refresh (distance at least the header's
 * height). Letting go there keeps the header shown and calls onRefresh(); setRefreshing(false)
 * moves everything back, again reporting the distances down to 0. A disabled layout ignores pulls.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * This stub handles only pulling down to refresh, while the SuperSwipeRefreshLayout library
     * also offers pushing up to load more, with a footer view and a listener of its own.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_MS = 250;

    private final int mTouchSlop;
    private final int mDefaultTrigger;

    private View mHeaderView;
    private OnPullRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mDragging;
    private boolean mPullEnable;
    private float mDownY;
    private float mDragStartY;
    private int mDistance;
    private ValueAnimator mAnimator;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        if (headerView != null) {
            addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    /** true shows the header at its refresh position (without calling onRefresh); false hides it. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        animateDistanceTo(refreshing ? triggerDistance() : 0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int triggerDistance() {
        int height = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
        return height > 0 ? height : mDefaultTrigger;
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (mHeaderView != null) {
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        View content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(),
                    left + mHeaderView.getMeasuredWidth(), top);
        }
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        applyDistance();
    }

    // ---- pulling ----

    private boolean canPull() {
        View content = content();
        return isEnabled() && !mRefreshing && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (mDragging) {
                    setDistance(Math.max(0, (int) ((ev.getY() - mDragStartY) * DRAG_RATE)));
                    boolean enable = mDistance >= triggerDistance();
                    if (enable != mPullEnable) {
                        mPullEnable = enable;
                        if (mListener != null) {
                            mListener.onPullEnable(enable);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    boolean refresh = mPullEnable && ev.getActionMasked() == MotionEvent.ACTION_UP;
                    mPullEnable = false;
                    if (refresh) {
                        mRefreshing = true;
                        animateDistanceTo(triggerDistance());
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        animateDistanceTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(float y) {
        if (!mDragging && y - mDownY > mTouchSlop && canPull()) {
            mDragging = true;
            mDragStartY = mDownY + mTouchSlop;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
        }
    }

    private void animateDistanceTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mDistance, target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setDistance((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setDistance(int distance) {
        if (distance == mDistance) {
            return;
        }
        mDistance = distance;
        applyDistance();
        if (mListener != null) {
            mListener.onPullDistance(distance);
        }
    }

    private void applyDistance() {
        View content = content();
        if (content != null) {
            content.setTranslationY(mDistance);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(mDistance);
        }
    }

    /** Told about pulls: the distance in px, whether letting go would refresh, and the refresh. */
    public interface OnPullRefreshListener {

        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
