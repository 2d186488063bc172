/*
 * Review screen with two tabs, each page a MyChecksFragment held by MyChecksAdapter inside a
 * ViewPager. ensureUi sizes the custom nav bar before building the pages. The bar is 44dp tall,
 * and from API 19 (KitKat) on the status bar height is added to it and used as top padding. Back
 * closes the screen.
 */
package com.dalrevex.app.ui.user;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MyChecksAdapter;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.fragment.MyChecksFragment;
import com.dalrevex.app.utils.Validate;

import java.util.ArrayList;

public class ShenheActivity extends FLActivity{

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;

    String[] tabTitles = {"待审核", "已审核"};
    /**
     * Passed to the adapter empty; the visible titles come from tabTitles through the tab layout.
     */
    ArrayList<String> extraTitles = new ArrayList<String>();
    private MyChecksAdapter adapter;
    private ArrayList<MyChecksFragment> fragments = new ArrayList<MyChecksFragment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_check_list);
        ButterKnife.bind(this);
        ensureUi();
    }

    @Override
    public void ensureUi() {
        // Example: at density 2, 44dp is 88px; with a 48px status bar the bar becomes 136px tall
        // with 48px top padding, or 88px with no padding before KitKat.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            height = Validate.dip2px(mContext, 44);
            paddingTop = 0;
        } else {
            height = Validate.dip2px(mContext, 44) + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        rlayoutNavbar.setLayoutParams(params);
        rlayoutNavbar.setPadding(0, paddingTop, 0, 0);

        fragments.add(new MyChecksFragment());
        fragments.add(new MyChecksFragment());
        adapter = new MyChecksAdapter(getApplicationContext(), getSupportFragmentManager(), fragments, extraTitles);
        viewPager.setAdapter(adapter);
        // A limit of 2 with only two pages keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // Titles come from tabTitles, so its length must match the two fragments added above.
        tabLayout.setViewPager(viewPager, tabTitles);
    }


    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }
}
