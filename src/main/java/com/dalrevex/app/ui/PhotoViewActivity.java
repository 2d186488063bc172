/*
 * Pages through full-size pictures, one ImageView per page. onCreate runs linkUiVar, bindListener
 * and ensureUi in that order, so the page listener exists before the adapter and first item are
 * set. That listener reads images, which only ensureUi fills. A missing list becomes an empty one,
 * giving the pager a count of 0 and leaving the title unset.
 */
package com.dalrevex.app.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size picture viewer. Takes the picture urls as the Serializable list "images" and the
 * position to open first as "index" (0 when absent); the navbar shows "position/count".
 */
public class PhotoViewActivity extends FLActivity {

    ViewPager viewPager;

    List<String> images;
    int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_photo_view);

        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void bindListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Titles are 1-based: position 0 of 5 shows 1/5.
                setNavbarTitleText((position + 1) + "/" + images.size());
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void ensureUi() {
        images = (List<String>) getIntent().getSerializableExtra("images");
        // A missing extra gives an empty list instead of null, so getCount and the title never see
        // null.
        if (images == null) {
            images = new ArrayList<String>();
        }
        index = getIntent().getIntExtra("index", 0);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's object is its ImageView, so a view matches only the object that
                // instantiateItem returned for it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderUtil.setImage(imageView, images.get(position), R.mipmap.default600);
                // Each page fills the pager in both directions.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page's view once the pager drops it, so only the pages near the
                // current one stay attached.
                container.removeView((View) object);
            }
        });

        // With no pictures there is nothing to select and the title stays unset.
        if (images.size() > 0) {
            // The pager clamps an index past either end, so the title is read back from it.
            viewPager.setCurrentItem(index);
            setNavbarTitleText((viewPager.getCurrentItem() + 1) + "/" + images.size());
        }
    }
}
