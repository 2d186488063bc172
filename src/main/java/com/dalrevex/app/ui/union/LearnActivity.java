/*
 * Hosts three tabs (company, department, forum) that share one FrameLayout, swapping a fragment
 * per tab and recoloring the chosen tab label. onCreate binds views, then linkUiVar builds the
 * fragment instances and map, and ensureUi selects the first tab and shows its fragment. That
 * order matters, because switchFragment reads fragmentManager, fragmentMap and the fragment fields
 * that linkUiVar sets. Tab clicks go through onViewClicked, which calls selectTab and
 * switchFragment with a string key. The navbar's right button opens PublishActivity.
 */
package com.dalrevex.app.ui.union;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.fragment.BaseFragment;
import com.dalrevex.app.fragment.WorkBbsFragment;
import com.dalrevex.app.fragment.WorkLearnFragment;

import java.util.HashMap;

public class LearnActivity extends FLActivity {

    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvLearn)
    TextView tvLearn;
    @BindView(R.id.contentWork)
    FrameLayout contentWork;

    /**
     * The tab label currently drawn in the highlight color; null until the first selectTab call.
     */
    TextView selectedTab;

    /**
     * Created once in linkUiVar; the constructor argument 0 or 1 is the only difference between
     * the two WorkLearnFragment instances.
     */
    WorkLearnFragment companyFragment;
    WorkLearnFragment departmentFragment;
    WorkBbsFragment bbsFragment;

    /**
     * lastFragment and currentFragment track what switchFragment must hide and show;
     * currentFragment starts null, so the first switch hides nothing.
     */
    private FragmentManager fragmentManager;
    private BaseFragment lastFragment;
    public BaseFragment currentFragment;

    /**
     * Caches fragments by tab key once they have been added to the container, so each fragment is
     * added at most once and later switches only hide and show.
     */
    private HashMap<String, BaseFragment> fragmentMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_work_learn);
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        fragmentMap = new HashMap<>();

        fragmentManager = getSupportFragmentManager();

        // Instances are only created here; they are attached to the container lazily by
        // switchFragment on the first visit to their tab.
        companyFragment = new WorkLearnFragment(0);
        departmentFragment = new WorkLearnFragment(1);
        bbsFragment = new WorkBbsFragment();
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("管理员学习交流");
        // Highlights the company tab before showing its fragment, so the label and the content
        // match on first display.
        selectTab(tvCompany);

        switchFragment("workLearnFragment");

        getRight().setText("发布论坛");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PublishActivity.class));
            }
        });
    }

    @OnClick({R.id.tvCompany, R.id.tvDepartment, R.id.tvLearn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCompany:
                selectTab(tvCompany);
                switchFragment("workLearnFragment");
                // The flag is true for both WorkLearnFragment tabs and false only for the forum
                // tab.
                hideRight(true);
                break;
            case R.id.tvDepartment:
                selectTab(tvDepartment);
                switchFragment("workLearnFragment2");
                hideRight(true);
                break;
            case R.id.tvLearn:
                selectTab(tvLearn);
                switchFragment("workLearnFragment3");
                hideRight(false);
                break;
        }
    }

    /**
     * Looks up the cached fragment for the key, and on a miss maps the key to one of the three
     * fields and adds it to contentWork. It then hides the previous fragment and shows the new one
     * in the same transaction. Re-selecting the current tab hides and then shows the same
     * fragment, so it stays visible.
     */
    public void switchFragment(String tab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        BaseFragment fragment = fragmentMap.get(tab);
        if (fragment == null) {
            switch (tab) {
                case "workLearnFragment":
                    fragment = companyFragment;
                    break;
                case "workLearnFragment2":
                    fragment = departmentFragment;
                    break;
                case "workLearnFragment3":
                    fragment = bbsFragment;
                    break;
                default:
                    break;
            }
            transaction.add(R.id.contentWork, fragment);
            fragmentMap.put(tab, fragment);
        }
        // Shifts the pointers before hiding, so lastFragment is the fragment that was visible
        // before this call.
        lastFragment = currentFragment;
        currentFragment = fragment;

        if (null != lastFragment) transaction.hide(lastFragment);

        transaction.show(fragment);
        // Commits even if the activity state was already saved, so the switch is not rejected,
        // though it may be lost on state restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Resets the old label to the gray color, then paints the new one with the nav color; passing
     * the already selected label leaves it highlighted.
     */
    void selectTab(TextView tvTab) {
        if (selectedTab != null) {
            selectedTab.setTextColor(getResources().getColor(R.color.gray666));
        }
        selectedTab = tvTab;
        selectedTab.setTextColor(getResources().getColor(R.color.nav_bg));
    }

}
