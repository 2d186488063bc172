/*
 * Carousel view that pages through a list of banners and keeps a row of dots in step with the
 * current page. refresh copies the list, replaces the pager adapter, rebuilds the dots and starts
 * a self-repeating Runnable on a Handler. That Runnable, the page-change listener and the adapter
 * all read the shared banners list and type. Taps on ad pages go through openAd, which needs the
 * Activity set earlier by update, and detaching from the window removes the pending turn.
 */
package com.dalrevex.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrevex.app.R;
import com.dalrevex.app.type.HomeBanner;
import com.dalrevex.app.ui.WebviewActivity;
import com.dalrevex.app.ui.event.View2Activity;
import com.dalrevex.app.ui.news.NewsView3Activity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.ArrayList;

/**
 * Picture carousel with a row of dots. update(Activity) gives it the screen it opens pages from,
 * refresh(banners, type) fills it: type 1 shows ads (picture, opened by cate on tap), type 2 shows
 * plain pictures (image). With more than one page it turns every three seconds.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Milliseconds between automatic page turns.
     */
    static final long TURN_DELAY = 3000;

    ViewPager viewPager;
    LinearLayout llayoutDots;
    Activity mActivity;
    /**
     * Always a private copy made by refresh, so later changes to the caller's list do not reach
     * the adapter.
     */
    ArrayList<HomeBanner> banners = new ArrayList<>();
    /**
     * Read by the adapter when it builds a page: 1 selects picture and a tap handler, and any
     * other value selects image with no tap handler.
     */
    int type;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view.
     */
    Handler handler = new Handler();

    /**
     * Moves one page forward and posts itself again, so with 3 banners the pages go 0, 1, 2, 0.
     * Once the list holds one item or none, it stops posting.
     */
    Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (banners.size() > 1) {
                // The modulo wraps from the last page back to the first instead of asking for a
                // page past the end.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % banners.size());
                handler.postDelayed(this, TURN_DELAY);
            }
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first, so the dot row added after it is drawn on top.
        addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        llayoutDots = new LinearLayout(context);
        llayoutDots.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams dotsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dot row sits centred, 8 dp above the bottom edge.
        dotsParams.bottomMargin = Validate.dip2px(context, 8);
        addView(llayoutDots, dotsParams);

        // Fires for both swipes and automatic turns, so the dots follow either way.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Until this is called, taps on ads do nothing.
     */
    public void update(Activity activity) {
        this.mActivity = activity;
    }

    public void refresh(ArrayList<HomeBanner> list, int type) {
        this.type = type;
        banners = new ArrayList<>(list);
        // Drops any turn still pending from an earlier refresh, so two turning loops never run at
        // once.
        handler.removeCallbacks(turnPage);

        // A new adapter makes the pager rebuild its pages from the new list and start again at
        // page 0.
        viewPager.setAdapter(new BannerAdapter());

        llayoutDots.removeAllViews();
        // One banner or none gets no dots and no turning.
        if (banners.size() > 1) {
            int size = Validate.dip2px(getContext(), 6);
            for (int i = 0; i < banners.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // Each dot is 6 dp wide with 3 dp on each side, so the dots sit 12 dp apart,
                // centre to centre.
                params.leftMargin = size / 2;
                params.rightMargin = size / 2;
                llayoutDots.addView(dot, params);
            }
            // Marks page 0, which the new adapter shows first.
            selectDot(0);
            handler.postDelayed(turnPage, TURN_DELAY);
        }
    }

    /**
     * Gives every dot a new oval background: fully opaque white for the given position and
     * half-transparent white (alpha 0x80) for the rest. A position past the last dot leaves all
     * dots dim.
     */
    private void selectDot(int position) {
        for (int i = 0; i < llayoutDots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            llayoutDots.getChildAt(i).setBackgroundDrawable(circle);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the turning so no Runnable stays pending for a view that is off screen; turning
        // starts again only on the next refresh with more than one banner.
        handler.removeCallbacks(turnPage);
    }

    /**
     * An ad opens by cate: 1 the web page in content (only an http address), 2 a news detail, 3 an
     * activity detail, each with target_id.
     */
    private void openAd(HomeBanner banner) {
        // Without an Activity from update, there is nothing to start screens from.
        if (mActivity == null) {
            return;
        }
        // Values of cate other than 1, 2 and 3 open nothing.
        switch (banner.cate) {
            case 1:
                // The address only has to contain "http" somewhere in it.
                if (banner.content != null && banner.content.contains("http")) {
                    Intent intent = new Intent(mActivity, WebviewActivity.class);
                    intent.putExtra("url", banner.content);
                    // Passes type 1 on to WebviewActivity, together with the address under "url".
                    intent.putExtra("type", 1);
                    mActivity.startActivity(intent);
                }
                break;
            case 2: {
                Intent intent = new Intent(mActivity, NewsView3Activity.class);
                // target_id goes under the extra "id" for both the news screen and the activity
                // screen.
                intent.putExtra("id", banner.target_id);
                mActivity.startActivity(intent);
            }
            break;
            case 3: {
                Intent intent = new Intent(mActivity, View2Activity.class);
                intent.putExtra("id", banner.target_id);
                mActivity.startActivity(intent);
            }
            break;
        }
    }

    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the shared list, which refresh replaces only together with a new adapter.
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // banner is final so the click listener below can keep it.
            final HomeBanner banner = banners.get(position);
            ImageView imageView = new ImageView(getContext());
            // CENTER_CROP fills the page and cuts off what overflows, keeping the aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (type == 1) {
                // default320 is the placeholder given to ImageLoaderUtil for both kinds of page.
                ImageLoaderUtil.setImage(imageView, banner.picture, R.mipmap.default320);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAd(banner);
                    }
                });
            } else {
                ImageLoaderUtil.setImage(imageView, banner.image, R.mipmap.default320);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key from instantiateItem is the view itself, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
