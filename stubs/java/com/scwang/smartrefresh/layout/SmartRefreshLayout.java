// Stand-in for SmartRefreshLayout 1.x (not served): SmartRefreshLayout, pull-down-to-refresh around one content view.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (from XML). When the content is scrolled to its top, dragging down moves
 * it down and shows a header above it; letting go past the trigger distance starts a refresh: the
 * header stays with a spinner and the listener is called. finishRefresh() moves the content back.
 * A disabled layout (setEnabled(false)) does not react to pulls.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_MS = 250;
    private static final long FAIL_SHOWN_MS = 600;

    private final LinearLayout mHeader;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderText;
    private final int mTouchSlop;
    private final int mTriggerDistance;

    private OnRefreshListener mRefreshListener;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private float mDragStartY;
    private int mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Here attrs reaches only the ViewGroup constructor. None of the library's own XML attributes
     * are read, whereas SmartRefreshLayout reads its settings from them.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (64 * density);

        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.HORIZONTAL);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context);
        int size = (int) (20 * density);
        mHeader.addView(mHeaderProgress, new LinearLayout.LayoutParams(size, size));
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(0xFF666666);
        mHeaderText.setPadding((int) (8 * density), 0, 0, 0);
        mHeader.addView(mHeaderText);
        mHeader.setVisibility(View.GONE);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerDistance));
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Ends the running refresh: the content moves back to the top. */
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends the running refresh; a failed one shows "刷新失败" for a moment before moving back. */
    public RefreshLayout finishRefresh(boolean success) {
        if (!mRefreshing) {
            return this;
        }
        mRefreshing = false;
        if (success) {
            animateOffsetTo(0);
        } else {
            mHeaderProgress.setVisibility(View.GONE);
            mHeaderText.setText("刷新失败");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mRefreshing && !mDragging) {
                        animateOffsetTo(0);
                    }
                }
            }, FAIL_SHOWN_MS);
        }
        return this;
    }

    /**
     * The first child that is not the built-in header is taken as the content. The library can
     * recognise a header or footer given as an XML child; here such a child is not recognised and
     * would be used as content if it came first.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int paddingsHeight = getPaddingTop() + getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        int height;
        if (heightMode == MeasureSpec.EXACTLY || content == null) {
            height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            if (content != null) {
                content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height - paddingsHeight), MeasureSpec.EXACTLY));
            }
        } else {
            // Wrapped in a parent that sizes to its content: as tall as the content, within the limit.
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - paddingsHeight), heightMode));
            height = content.getMeasuredHeight() + paddingsHeight;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
        mHeader.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mTriggerDistance, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        mHeader.layout(left, top - mHeader.getMeasuredHeight(),
                left + mHeader.getMeasuredWidth(), top);
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        applyOffset();
    }

    // ---- pulling ----

    private boolean canPull() {
        View content = content();
        return isEnabled() && !mRefreshing && content != null && !content.canScrollVertically(-1);
    }

    /**
     * Only pulling down is handled. This stub has no footer and no pull-up loading, both of which
     * the library offers.
     */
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
                    setOffset(Math.max(0, (int) ((ev.getY() - mDragStartY) * DRAG_RATE)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mTriggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        animateOffsetTo(0);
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
            mHeaderProgress.setVisibility(View.GONE);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderText.setText("正在刷新...");
        animateOffsetTo(mTriggerDistance);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void animateOffsetTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (!mRefreshing && mDragging) {
            mHeaderText.setText(offset >= mTriggerDistance ? "释放立即刷新" : "下拉可以刷新");
        }
        applyOffset();
    }

    private void applyOffset() {
        View content = content();
        if (content != null) {
            content.setTranslationY(mOffset);
        }
        mHeader.setTranslationY(Math.min(mOffset, mTriggerDistance));
        mHeader.setVisibility(mOffset > 0 ? View.VISIBLE : View.GONE);
    }
}
