// Stand-in for FlycoTabLayout SlidingTabLayout (not served): a horizontal strip of title tabs bound to a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Used from XML. setViewPager shows one tab per given title; clicking a tab shows that page,
 * swiping the pager moves the selection, and a line under the selected tab marks it.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Fixed colours; FlycoTabLayout reads colours and sizes from its tl_ XML attributes, which
     * this stub ignores.
     */
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_INDICATOR = 0xFFEE0000;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager viewPager;
    private boolean tabSpaceEqual;
    private int currentTab;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density + 0.5f);
        tabPadding = (int) (14 * density + 0.5f);
        indicatorPaint.setColor(COLOR_INDICATOR);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** true: the tabs share the strip's width equally; false: each tab is as wide as its title. */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    /** Shows one tab per title (in pager order) and follows the pager from now on. */
    public void setViewPager(ViewPager vp, String[] titles) {
        // FlycoTabLayout throws IllegalStateException when the pager or its adapter is null, when
        // the titles are null or empty, or when their count differs from the page count; this stub
        // checks none of these, and a null vp fails with a NullPointerException below.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null && viewPager.getAdapter() != null
                            && position < viewPager.getAdapter().getCount()) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, tabLayoutParams());
        }
        markTab(viewPager.getCurrentItem());
    }

    /**
     * Empty in this stub, so the indicator jumps on selection; the library slides it along as the
     * pager scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** Marks the tab at position as selected and scrolls it into view. */
    @Override
    public void onPageSelected(int position) {
        markTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return tabSpaceEqual
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private void markTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabsContainer.getChildAt(currentTab);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            int bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(tab.getLeft() + tabPadding, bottom - indicatorHeight,
                    tab.getRight() - tabPadding, bottom, indicatorPaint);
        }
    }
}
