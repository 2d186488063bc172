/*
 * Fetches a list of towns from the publicUnion API when the fragment loads its data, and builds
 * one tab plus one PublicItemFragment page for each town. initViews inflates the layout and binds
 * the four views. initData then sets up the overlay layouts, shows the loading view and starts the
 * request, whose result arrives in callBack. onSuccess parses the JSON and either wires up the
 * pager and tab strip or shows the empty layout. onFailure re-requests once after clearing the
 * stored token when the login prompt comes back, and tokenRetried limits that to a single retry
 * for each fragment instance.
 */
package com.dalrevex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MyPager2Adapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.LazyLoadFragment;
import com.dalrevex.app.type.IndexType;
import com.dalrevex.app.widget.NoScrollViewPager;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PublicFragment extends LazyLoadFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;
    @BindView(R.id.vline)
    View vline;

    /**
     * Last parsed list. It is reset to null before each parse, so a failed parse leaves null
     * rather than the previous response.
     */
    ArrayList<IndexType.TownBean> towns;
    private MyPager2Adapter pagerAdapter;
    /**
     * One page per town at the same index as towns. It is cleared and refilled on every successful
     * response, then handed to the adapter.
     */
    private ArrayList<PublicItemFragment> itemFragments = new ArrayList<>();
    /**
     * Set on the first login-prompt failure and never reset, so a token problem causes at most one
     * extra request.
     */
    private boolean tokenRetried = false;
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_weibo_public,null);
        // The bound views are used by callBack, so binding has to happen here, before any response
        // can arrive.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        // The overlay container and layouts are configured first, then loading is shown. Both
        // callBack paths dismiss the loading view again.
        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);
        showLoadingLayout();
        // The result is delivered to callBack below.
        new Api(callBack,mApp).publicUnion();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    CallBack callBack = new CallBack() {

        @SuppressLint("NewApi")
        @Override
        public void onSuccess(String data) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // TownBean objects rather than generic maps.
            Type type = new TypeToken<ArrayList<IndexType.TownBean>>(){}.getType();
            towns = null;
            try{
                towns = gson.fromJson(data,type);
                // Clearing before refilling keeps the pages aligned with towns. For example, a
                // later response with 3 towns replaces an earlier 5 instead of adding to them.
                itemFragments.clear();


                if (towns != null && towns.size() > 0) {
                    vline.setVisibility(View.VISIBLE);
                    llayoutEmpty.setVisibility(View.GONE);
                    if (towns.size() <4)
                        tabLayout.setTabSpaceEqual(false);
                    else
                        tabLayout.setTabSpaceEqual(false);
                    String[] titles = new String[towns.size()];
                    for (int i = 0; i < towns.size(); i++) {
                        // Appending "" turns a null name into the text "null" instead of storing a
                        // null title.
                        titles[i] = towns.get(i).name + "";
                        itemFragments.add(new PublicItemFragment());
                    }

                    pagerAdapter = new MyPager2Adapter(mContext, getChildFragmentManager(), itemFragments, towns, viewPager);
                    viewPager.setAdapter(pagerAdapter);
                    // A limit equal to the town count keeps every page retained once it has been
                    // created. With 5 towns, all 5 pages stay alive.
                    viewPager.setOffscreenPageLimit(towns.size());
                    // The titles are index-aligned with the adapter's pages, and onPageSelected(0)
                    // then marks the first tab as current.
                    tabLayout.setViewPager(viewPager, titles);
                    tabLayout.onPageSelected(0);

                } else {
                    vline.setVisibility(View.GONE);
                    llayoutEmpty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            // Only the exact login message on the first failure triggers the retry. Any other
            // message, or a second login failure, is shown to the user.
            if (message.equals("请先登录") && !tokenRetried) {
                // Login required: drop the stored token and request again
                tokenRetried = true;
                mApp.setPreference("local.union.token", null);
                // The same callBack is reused, so the retry's result comes back into these
                // handlers.
                new Api(callBack, mApp).publicUnion();
            } else
                showMessage(message);
        }
    };

}
