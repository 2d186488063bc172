/*
 * Builds a screen with a navigation bar sized to sit below the status bar and a tab strip over a
 * pager of four AttenMoreFragment pages, created with arguments 1 to 4 in tab order. onCreate
 * binds the views first and then calls linkUiVar, bindListener and ensureUi, because linkUiVar and
 * ensureUi use the bound views. Tapping the search field opens AttenSearchActivity, and the back
 * button finishes the screen.
 */
package com.dalrevex.app.ui.weibo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.WeiboAdapter;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.fragment.AttenMoreFragment;
import com.dalrevex.app.utils.Validate;

import java.util.ArrayList;

public class AttenMoreActivity extends FLActivity {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.editSearch)
    TextView editSearch;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;

    private WeiboAdapter adapter;
    /**
     * Tab labels, matched by index to the fragments added in ensureUi.
     */
    String[] tabTitles = {"本工会", "镇工会", "大V", "工会红人"};
    ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_atten_list);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        // Before KitKat the bar is just 44 dp with no padding. From KitKat on, the status bar
        // height is added and also used as top padding so the bar's contents sit below it: if 44
        // dp is 88 px and the status bar is 50 px, the height is 138 and the padding is 50.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            height = Validate.dip2px(mContext, 44);
            paddingTop = 0;
        } else {
            height = Validate.dip2px(mContext, 44) + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        rlayoutNavbar.setLayoutParams(layoutParams);
        rlayoutNavbar.setPadding(0, paddingTop, 0, 0);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {


        fragments.add(new AttenMoreFragment(1));
        fragments.add(new AttenMoreFragment(2));
        fragments.add(new AttenMoreFragment(3));
        fragments.add(new AttenMoreFragment(4));
        adapter = new WeiboAdapter(mContext, getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit of 4 is at least the page count minus one, so all four fragments stay alive when
        // switching tabs.
        viewPager.setOffscreenPageLimit(4);

        // Runs after setAdapter, so the pager already has its four pages when the tab strip reads
        // them.
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    @OnClick({R.id.btnBack, R.id.editSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.editSearch:
                //搜索用户
                Intent searchIntent = new Intent(mContext, AttenSearchActivity.class);
                startActivity(searchIntent);
                break;
        }
    }
}
