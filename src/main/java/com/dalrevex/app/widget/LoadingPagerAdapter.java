/*
 * Pager adapter that builds each page on demand: a full-screen picture, plus a start button on the
 * last page. reload swaps the list and makes the pager ask for the count again. The activity
 * passed in is used to read the launching intent and to start the next screen.
 */
package com.dalrevex.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalrevex.app.R;
import com.dalrevex.app.ui.MainActivity;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.utils.Validate;

import java.util.ArrayList;

/**
 * The first-run guide shown by LoadingActivity: one full-screen picture per entry of the list
 * given to reload(). The last page carries the button that leaves the guide for MainActivity.
 */
public class LoadingPagerAdapter extends PagerAdapter {

    /**
     * Used to start MainActivity, to read the launching intent and to finish the guide.
     */
    Activity mActivity;
    Context mContext;
    MainApplication mApp;
    /**
     * Only its size matters to the pages built here.
     */
    ArrayList<String> images = new ArrayList<>();

    public LoadingPagerAdapter(Activity activity, Context context, MainApplication app) {
        this.mActivity = activity;
        this.mContext = context;
        this.mApp = app;
    }

    /**
     * Replaces the pages with one page per entry.
     */
    public void reload(ArrayList<String> imageList) {
        // The entries are copied, so the caller may reuse or change its own list afterwards.
        images.clear();
        images.addAll(imageList);
        // Makes the pager ask getCount again; without this call the pager would keep the old
        // count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(mContext);

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The guide's own pictures are not in the project: each page shows the placeholder.
        imageView.setImageResource(R.mipmap.default_banner_bg);
        page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Only the last page gets the button. With a single entry that page is also the first, and
        // an empty list builds no page at all.
        if (position == images.size() - 1) {
            Button btnStart = new Button(mContext);
            btnStart.setText("立即体验");
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    // A push that started the app is handed on, as LoadingActivity does.
                    if (mActivity.getIntent().getSerializableExtra("pushData") != null) {
                        // The extra is copied only when it is present, so otherwise MainActivity
                        // gets no "pushData" key.
                        intent.putExtra("pushData", mActivity.getIntent().getSerializableExtra("pushData"));
                    }
                    mActivity.startActivity(intent);
                    // Finishing the guide keeps Back on the main screen from returning to it.
                    mActivity.finish();
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Places the button centred, 60 dp above the bottom edge.
            params.bottomMargin = Validate.dip2px(mContext, 60);
            page.addView(btnStart, params);
        }

        // The page itself is returned as the key that isViewFromObject compares against.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
