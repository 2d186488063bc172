/*
 * Shows a two-tab prize list ("未触发奖品" and "已触发奖品"), with one AwardFragment page per tab in a
 * ViewPager fed by AwardAdapter. The SlidingTabLayout is tied to that pager. The navbar's right
 * button, relabelled "赞助奖品", opens AwardAddActivity. onCreate must call ButterKnife.bind before
 * ensureUi, because ensureUi uses the bound viewPager and tabLayout at once.
 */
package com.dalrevex.app.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.AwardAdapter;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.fragment.AwardFragment;

import java.util.ArrayList;

/**
 * 获奖列表
 */

public class AwardActivity extends FLActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btnRightWenzi)
    Button btnRightWenzi;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    private AwardAdapter adapter;
    String[] tabTitles = new String[]{"未触发奖品", "已触发奖品"};
    ArrayList<String> pageTitles = new ArrayList<>();
    /**
     * Holds the pages in tab order: index 0 is the first tab title and index 1 the second.
     */
    private ArrayList<AwardFragment> fragments = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_award_list);
        ButterKnife.bind(this);
        ensureUi();
    }

    @Override
    public void ensureUi() {
        // Both pages are made the same way, with no arguments passed to either.
        fragments.add(new AwardFragment());
        fragments.add(new AwardFragment());
        adapter = new AwardAdapter(getApplicationContext(), getSupportFragmentManager(), fragments,
                pageTitles);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so their views are not
        // torn down when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // The tab labels come from tabTitles here, not from the pageTitles list handed to the
        // adapter.
        tabLayout.setViewPager(viewPager, tabTitles);
        setNavbarTitleText("全部奖品");
        hideRight(false);
        getRight().setText("赞助奖品");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), AwardAddActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
