/*
 * Builds a home screen with a horizontal strip of town tabs over a pager of HomeTypeFragment
 * pages, plus a work-desk badge and scan and search buttons. On view creation it requests the town
 * list; townCallback rebuilds the custom title strip through buildTitles, then the pager adapter
 * and the SlidingTabLayout, and local broadcasts for sign-in, sign-out and refresh repeat that
 * request. Tab taps and page swipes both end in select(), which reads the shared currentIndex,
 * while the isTabClicked flag and the scrollOffsets list decide how the strip scrolls. The
 * desk-status request drives iconHandler, which blinks ivIcon2 by posting messages to itself until
 * told to stop.
 */
package com.dalrevex.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.MyPagerAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.IndexType;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.ui.union.SearchActivitiy;
import com.dalrevex.app.ui.union.WorkIndexActivity;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.NoScrollViewPager;
import com.zxing.CaptureActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Home2Fragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.imageSao)
    ImageView imageSao;
    @BindView(R.id.imageSearch)
    ImageView imageSearch;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    /**
     * Title views of the custom strip, indexed by tab position; after buildTitles it has the same
     * size as townBeans, lineViews and scrollOffsets.
     */
    ArrayList<TextView> tabTitleViews;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    /**
     * Horizontal scroll position of each tab's left edge: the sum of the measured underline widths
     * of all tabs before it.
     */
    ArrayList<Integer> scrollOffsets;
    /**
     * Underline view of each tab; the selected one is VISIBLE and the rest are left INVISIBLE by
     * select().
     */
    ArrayList<View> lineViews;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.ivIcon2)
    ImageView ivIcon2;
    @BindView(R.id.rlWork)
    RelativeLayout rlWork;
    @BindView(R.id.textNavbarTitle)
    TextView textNavbarTitle;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;
    /**
     * Towns currently shown as tabs and pages; it stays null until the first non-empty list
     * arrives, so tab handlers and onViewClicked need a successful load first.
     */
    ArrayList<IndexType.TownBean> townBeans;
    private MyPagerAdapter pagerAdapter;
    private ArrayList<HomeTypeFragment> typeFragments = new ArrayList<>();
    /**
     * Selected tab position shared by the tap handler, the page listener, select() and
     * onViewClicked; buildTitles resets it to 0.
     */
    private int currentIndex = 0;
    View selectedLine = null;
    TextView selectedTitle = null;
    BroadcastReceiver statusReceiver;
    LocalBroadcastManager localBroadcastManager;
    /**
     * Set by a title tap so that the onPageSelected call triggered by that tap's select() skips
     * its own scroll, because the tap handler scrolls the strip itself.
     */
    boolean isTabClicked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the annotated fields before any of them is used below.
        View v = inflater.inflate(R.layout.activity_tab_home2, null);
        ButterKnife.bind(this, v);
        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);
        // The loading overlay is dismissed after a fixed 2000 ms, whether or not the town request
        // has finished by then.
        showLoadingLayout();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingLayout();
            }
        }, 2000);

        new Api(townCallback, mApp).unionRelation2();

        registerListeners();

        // Below API 19 the navbar is 44dp high with no padding; from API 19 it is made taller by
        // the status bar height and padded by the same amount, so its content sits below the
        // status bar area.
        if (Build.VERSION.SDK_INT < 19) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Validate.dip2px(mContext, 44));
            rlayoutNavbar.setLayoutParams(params);
            rlayoutNavbar.setPadding(0, 0, 0, 0);
        } else {
            // 如果是4.4及以上版本
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Validate.dip2px(mContext, 44) + getStatusBarHeight(mContext));
            rlayoutNavbar.setLayoutParams(params);
            rlayoutNavbar.setPadding(0, getStatusBarHeight(mContext), 0, 0);
        }


        return v;
    }

    /**
     * Registers the local broadcast receiver and the pager's page listener; onDestroyView
     * unregisters the receiver, so this must run once per created view.
     */
    private void registerListeners() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Sign-in, union refresh and sign-out all reload the town list, which rebuilds
                // every tab and page.
                if (intent.getAction().equals("union.city.USERSIGNIN") || intent.getAction().equals("com.dalrevex.UNION_REFRESH") || intent.getAction().equals("union.select.USERSIGNOUT")) {
                    new Api(townCallback, mApp).unionRelation2();

                } else if (intent.getAction().equals("com.dalrevex.VIEWPAGER_TRUE")) {

                } else if (intent.getAction().equals("com.dalrevex.VIEWPAGER_FALSE")) {

                } else if (intent.getAction().equals("com.dalrevex.OFFICIAL_REFRESH")) {
                    // The work entry shows only when STATUS, MANAGE_TYPE and official are all "1";
                    // any other value, or a missing preference, hides it.
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        if (mApp.getPreference("local.union.MANAGE_TYPE") != null && mApp.getPreference("local.union.MANAGE_TYPE").equals("1")) {
                            if ("1".equals(mApp.getPreference("local.union.official"))) {
                                rlWork.setVisibility(View.VISIBLE);
                                new Api(deskStatusCallback, mApp).deskStatus();
                            } else {
                                rlWork.setVisibility(View.GONE);
                            }
                        } else {
                            rlWork.setVisibility(View.GONE);
                        }
                    } else {
                        rlWork.setVisibility(View.GONE);
                    }

                }
            }
        };
        // Only these four actions are subscribed, so the two VIEWPAGER branches above never
        // receive an intent through this receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.OFFICIAL_REFRESH");
        filter.addAction("union.city.USERSIGNIN");
        filter.addAction("com.dalrevex.UNION_REFRESH");
        filter.addAction("union.select.USERSIGNOUT");
        localBroadcastManager.registerReceiver(statusReceiver, filter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法回一致被调用
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // 当页面成功跳转之后调用此方法
            @Override
            public void onPageSelected(int position) {
                // A swipe lands here directly; a tap lands here through select() calling
                // setCurrentItem.
                currentIndex = position;
                if (isTabClicked) {
                    isTabClicked = false;
                } else {
                    // For the last tab the offset is raised by 800, and
                    // HorizontalScrollView.scrollTo clamps it to the strip's maximum, so the strip
                    // is pushed to its right end.
                    if (currentIndex == townBeans.size() - 1) {
                        scrollView.scrollTo(scrollOffsets.get(position) + 800, 0);

                    } else {
                        scrollView.scrollTo(scrollOffsets.get(position), 0);

                    }

                }
                select();
            }

            // 调用时状态改变，在上面两个方法之前被调用
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so the CHANGED broadcast goes out
                // when the user starts dragging a page.
                if (state == 1) {
                    sendBroadcast("com.dalrevex.CHANGED");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the OFFICIAL_REFRESH handler, this check does not look at the official
        // preference; STATUS and MANAGE_TYPE both "1" are enough to show the work entry and query
        // the desk.
        if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
            if (mApp.getPreference("local.union.MANAGE_TYPE") != null && mApp.getPreference("local.union.MANAGE_TYPE").equals("1")) {
                rlWork.setVisibility(View.VISIBLE);
                new Api(deskStatusCallback, mApp).deskStatus();
            } else {
                rlWork.setVisibility(View.GONE);
            }
        } else {
            rlWork.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and removing the blink messages stop callbacks from touching views after
        // they are destroyed.
        localBroadcastManager.unregisterReceiver(statusReceiver);
        iconHandler.removeMessages(1);
        iconHandler.removeMessages(2);
    }

    /**
     * Ensures the blink loop is started only once, since each started loop keeps reposting itself.
     */
    boolean iconAnimationPending = true;
    CallBack deskStatusCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                MsgType temp = gson.fromJson(result, MsgType.class);
                if (temp != null) {
                    // Desk value 1 shows the badge and starts blinking; any other value removes
                    // pending blink steps and posts message 3 to hide both icons.
                    if (temp.desk == 1) {
                        ivIcon.setVisibility(View.VISIBLE);
                        if (iconAnimationPending) {
                            iconAnimationPending = false;
                            iconHandler.sendEmptyMessageDelayed(1, 0);
                        }
                    } else {
                        iconHandler.removeMessages(1);
                        iconHandler.removeMessages(2);
                        iconHandler.sendEmptyMessageDelayed(3, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
        }
    };

    /**
     * Messages 1 and 2 post each other 400 ms apart, so ivIcon2 is hidden and shown in turn, an
     * 800 ms cycle; message 3 hides both icons and posts nothing, ending the cycle once 1 and 2
     * are removed.
     */
    Handler iconHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    ivIcon2.setVisibility(View.GONE);
                    iconHandler.sendEmptyMessageDelayed(2, 400);
                    break;
                case 2:
                    ivIcon2.setVisibility(View.VISIBLE);
                    iconHandler.sendEmptyMessageDelayed(1, 400);
                    break;
                case 3:
                    ivIcon2.setVisibility(View.GONE);
                    ivIcon.setVisibility(View.GONE);
                    break;
            }
        }
    };

    CallBack townCallback = new CallBack() {
        @SuppressLint("NewApi")
        @Override
        public void onSuccess(String result) {

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<IndexType.TownBean>>() {
            }.getType();
            // townBeans is replaced only by a parsed, non-empty list, so it stays in step with
            // the pages and titles currently shown.
            ArrayList<IndexType.TownBean> parsed;
            try {
                parsed = gson.fromJson(result, listType);

                // The fragment list is cleared before the size check, while the adapter built from
                // it is replaced only when a new non-empty list follows.
                typeFragments.clear();
                if (parsed != null && parsed.size() > 0) {
                    townBeans = parsed;
                    buildTitles(townBeans);

                    // Fewer than 4 tabs get equal tab spacing, matching the equal-width titles
                    // that buildTitles makes for the same case.
                    if (townBeans.size() < 4) {
                        tabLayout.setTabSpaceEqual(true);
                    } else {
                        tabLayout.setTabSpaceEqual(false);
                    }
                    String[] titles = new String[townBeans.size()];
                    for (int i = 0; i < townBeans.size(); i++) {
                        titles[i] = townBeans.get(i).name + "";
                        typeFragments.add(new HomeTypeFragment());
                        // Each town with type 2 stores its id under TWON_ID and sends UNION_GET;
                        // with several such towns, the last one's id is what remains stored.
                        if (townBeans.get(i).type == 2) {
                            mApp.setPreference("local.union.TWON_ID", townBeans.get(i).id + "");
                            sendBroadcast("com.dalrevex.UNION_GET");
                        }

                    }
                    pagerAdapter = new MyPagerAdapter(mContext, getChildFragmentManager(), typeFragments,
                            townBeans, viewPager);
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setViewPager(viewPager, titles);
                    // Both tab widgets start at position 0, the value buildTitles just gave
                    // currentIndex.
                    tabLayout.onPageSelected(0);
                    select();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            // When the server answers with the login-required message, the stored token is cleared
            // and the town request is sent again without a token; any other message is shown to
            // the user.
            if (msg.equals("请先登录")) {
                mApp.setPreference("local.union.token", null);
                new Api(townCallback, mApp).unionRelation2();
            } else {
                showMessage(msg);
            }

        }
    };

    /**
     * Rebuilds the custom title strip from scratch and refills the three parallel lists in tab
     * order, so select() and the scroll code can index them by position.
     */
    private void buildTitles(final ArrayList<IndexType.TownBean> beans) {

        titleLayout.removeAllViews();
        currentIndex = 0;
        if (lineViews == null) {
            tabTitleViews = new ArrayList<>();
            scrollOffsets = new ArrayList<>();
            lineViews = new ArrayList<>();
        } else {
            // Removing a list from itself empties it, so the same list objects are reused on each
            // reload.
            scrollOffsets.removeAll(scrollOffsets);
            lineViews.removeAll(lineViews);
            tabTitleViews.removeAll(tabTitleViews);
        }

        for (int i = 0; i < beans.size(); i++) {
            View itemView = getActivity().getLayoutInflater().inflate(R.layout.list_item_home_title, null);
            titleLayout.addView(itemView);
            TextView titleView = itemView.findViewById(R.id.textTitle);
            View lineView = itemView.findViewById(R.id.vline);
            View viewSplit = itemView.findViewById(R.id.viewSplit);
            titleView.setText(beans.get(i).name);
            final RelativeLayout rlayout = itemView.findViewById(R.id.rlayout);
            lineView.setTag(i);
            titleView.setTag(i);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected title does nothing.
                    if (((int) v.getTag()) != currentIndex) {
                        isTabClicked = true;
                        currentIndex = (int) v.getTag();
                        select();
                        if (currentIndex == beans.size() - 1) {
                            scrollView.scrollTo(scrollOffsets.get(currentIndex) + 800, 0);

                        } else {
                            scrollView.scrollTo(scrollOffsets.get(currentIndex), 0);

                        }
                    }
                }
            });
            // With fewer than 4 tabs each title gets an equal share of getWidth() less 30dp; e.g.
            // getWidth() 1080 px, 30dp = 90 px at density 3, 3 tabs: (1080 - 90) / 3 = 330 px
            // each, 38dp high.
            if (beans.size() < 4) {
                int width = (getWidth() - Validate.dip2px(mContext, 30)) / beans.size();
                rlayout.setLayoutParams(new LinearLayout.LayoutParams(width, Validate.dip2px(mContext, 38)));
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            // With fewer than 3 tabs every title but the last shows its divider; with 3 or more
            // only the first two do, e.g. 5 tabs show dividers on tabs 0 and 1.
            if (beans.size() < 3) {
                if (i == beans.size() - 1) {
                    viewSplit.setVisibility(View.GONE);
                } else {
                    viewSplit.setVisibility(View.VISIBLE);
                }
            } else {
                if (i > 1) {
                    viewSplit.setVisibility(View.GONE);
                } else {
                    viewSplit.setVisibility(View.VISIBLE);
                }
            }

            lineViews.add(lineView);
            tabTitleViews.add(titleView);
            // Each offset adds the previous tab's underline width, measured unconstrained since it
            // is not laid out yet; e.g. underlines 60 and 80 px give offsets 0, 60, 140.
            if (i == 0) {
                scrollOffsets.add(0);
            } else {
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                lineViews.get(i - 1).measure(w, h);
                int width = lineViews.get(i - 1).getMeasuredWidth();

                scrollOffsets.add(scrollOffsets.get(scrollOffsets.size() - 1) + width);

            }
        }

    }

    /**
     * Dims the previous title to gray and hides its underline, moves the pager to currentIndex,
     * then colors the new title red and shows its underline; currentIndex must be inside the lists
     * that buildTitles filled.
     */
    public void select() {
        if (selectedLine != null) {
            selectedTitle.setTextColor(getActivity().getResources().getColor(R.color.gray666));
            selectedLine.setVisibility(View.INVISIBLE);
        }
        viewPager.setCurrentItem(currentIndex);
        selectedLine = lineViews.get(currentIndex);
        selectedTitle = tabTitleViews.get(currentIndex);
        selectedTitle.setTextColor(getActivity().getResources().getColor(R.color.red4));
        selectedLine.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.imageSao, R.id.imageSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageSao:
                // Scanning needs a stored token; without one the dialog from the base class is
                // shown instead.
                if (mApp.getPreference("local.union.token") != null) {
                    startScan();
                } else {
                    showDialog();
                }

                break;
            case R.id.imageSearch:
                startActivity(new Intent(mContext, SearchActivitiy.class));
                break;

        }
    }


    /**
     * Asks for the camera permission with Dexter and opens CaptureActivity only when it is
     * granted; if a rationale is needed, the user is asked first.
     */
    private void startScan() {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            //打开单独写的扫描界面
                            Intent intent = new Intent(mContext, CaptureActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        showPermissionRationale(token);
                    }
                }).check();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showPermissionRationale(final PermissionToken token) {
        new AlertDialog.Builder(getActivity()).setTitle("提示")
                .setMessage("开启权限才能使用该功能")
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.cancelPermissionRequest();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.continuePermissionRequest();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        token.cancelPermissionRequest();
                    }
                })
                .show();
    }


    @OnClick(R.id.textNavbarTitle)
    public void onViewClicked() {
        // Opens the work page for the selected town with its id and name, so townBeans must
        // already be loaded.
        startActivity(new Intent(mContext, WorkIndexActivity.class).
                putExtra("union_id", townBeans.get(currentIndex).id).putExtra("union_name", townBeans.get(currentIndex).name));
    }
}
