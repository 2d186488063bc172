/*
 * Shows one town's home page and fills it from a single index request. onCreate reads the town
 * from the "townBean" argument. onCreateView binds the views and sets up a local broadcast
 * receiver, then setupViews sizes the banner area from the width, hides the scroll content and
 * calls Api.index with the town's id and type. Every request, whether the first one, a
 * pull-to-refresh or a broadcast-driven reload, goes to the one shared callback. The callback
 * parses the JSON into indexInfo, renders the banner, header, task, notice, news, activity and
 * config-block sections, and then shows the content. Click handlers read indexInfo and town at
 * click time, and several of them check stored preferences for the token, status and completion
 * flags before opening a screen.
 */
package com.dalrevex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.IndexInfo;
import com.dalrevex.app.type.IndexType;
import com.dalrevex.app.ui.WebviewActivity;
import com.dalrevex.app.ui.event.ListActivity;
import com.dalrevex.app.ui.event.View2Activity;
import com.dalrevex.app.ui.finance.ViewActivity;
import com.dalrevex.app.ui.home.NoticeActivity;
import com.dalrevex.app.ui.home.QuesListActivity;
import com.dalrevex.app.ui.home.TaskListActivity;
import com.dalrevex.app.ui.news.NewsListActivity;
import com.dalrevex.app.ui.news.NewsView3Activity;
import com.dalrevex.app.ui.union.Desc3Activity;
import com.dalrevex.app.ui.union.RankActivity;
import com.dalrevex.app.ui.union.ScoreView2Activity;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.BannerLayout;
import com.dalrevex.app.widget.NoScrollViewPager;
import com.dalrevex.app.widget.SuperRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PublicItemFragment extends BaseFragment {

    /**
     * ButterKnife.bind in onCreateView fills these view fields. They stay null until then, so
     * setupViews and the callback both depend on bind having run first.
     */
    @BindView(R.id.rlayoutFinance)
    RelativeLayout rlayoutFinance;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.btnSugges)
    Button btnSugges;
    @BindView(R.id.btnStaff)
    Button btnStaff;
    @BindView(R.id.btnQues)
    Button btnQues;
    @BindView(R.id.btnDesc)
    Button btnDesc;
    @BindView(R.id.imageMore)
    ImageView imageMore;
    @BindView(R.id.llayoutTaskList)
    LinearLayout llayoutTaskList;
    @BindView(R.id.llayoutNotice)
    LinearLayout llayoutNotice;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;
    @BindView(R.id.llayoutNewsList)
    LinearLayout llayoutNewsList;
    @BindView(R.id.llayoutEventList)
    LinearLayout llayoutEventList;
    @BindView(R.id.imageDefault)
    ImageView imageDefault;
    @BindView(R.id.viewNews)
    View viewNews;
    @BindView(R.id.vline)
    View vline;
    @BindView(R.id.llayoutRank)
    LinearLayout llayoutRank;
    @BindView(R.id.llayoutRank2)
    LinearLayout llayoutRank2;
    @BindView(R.id.llayoutDefen)
    LinearLayout llayoutDefen;
    @BindView(R.id.llayoutDesc)
    LinearLayout llayoutDesc;
    @BindView(R.id.llayoutQues)
    LinearLayout llayoutQues;
    @BindView(R.id.llayoutSugges)
    LinearLayout llayoutSugges;
    @BindView(R.id.llayoutStaff)
    LinearLayout llayoutStaff;
    @BindView(R.id.llayoutEvent)
    LinearLayout llayoutEvent;
    @BindView(R.id.llayoutTask)
    LinearLayout llayoutTask;
    @BindView(R.id.llayoutNews)
    LinearLayout llayoutNews;
    @BindView(R.id.homeBanner)
    BannerLayout homeBanner;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rlayoutBannar)
    RelativeLayout rlayoutBannar;
    @BindView(R.id.llayoutConfig2)
    LinearLayout llayoutConfig2;
    @BindView(R.id.viewLoad)
    View viewLoad;
    @BindView(R.id.rlayoutConfigs)
    RelativeLayout rlayoutConfigs;
    @BindView(R.id.textFans)
    TextView textFans;
    @BindView(R.id.textMember)
    TextView textMember;
    @BindView(R.id.textType)
    TextView textType;
    @BindView(R.id.imageUser)
    RoundedImageView imageUser;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.textSugges)
    TextView textSugges;
    @BindView(R.id.textStaff)
    TextView textStaff;
    @BindView(R.id.textQues)
    TextView textQues;
    @BindView(R.id.textDesc)
    TextView textDesc;
    @BindView(R.id.imageUnionIcon)
    ImageView imageUnionIcon;
    @BindView(R.id.textNotice)
    TextView textNotice;
    @BindView(R.id.textDefen)
    TextView textDefen;
    @BindView(R.id.textRank)
    TextView textRank;
    @BindView(R.id.rlayoutIcon)
    RelativeLayout rlayoutIcon;
    @BindView(R.id.rlayoutEvent)
    RelativeLayout rlayoutEvent;
    @BindView(R.id.rlayoutNews)
    RelativeLayout rlayoutNews;
    @BindView(R.id.llayoutConfig)
    LinearLayout llayoutConfig;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    /**
     * Taken from the activity's base context in onCreateView. renderTasks, renderActivities and
     * renderNews use it to inflate rows, so they need onCreateView to have run.
     */
    private LayoutInflater inflater;
    /**
     * Set from the arguments in onCreate or directly by updateArguments. Its id and type go into
     * every index request and into most of the extras passed to the activities opened from this
     * page.
     */
    private IndexType.TownBean town;
    /**
     * The manager and the receiver are kept as fields so that onDestroy and onDestroyView can
     * unregister the same receiver instance that registerRefreshReceiver registered.
     */
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver refreshReceiver;
    /**
     * The news item tapped most recently in renderNews. The receiver compares its id with the "id"
     * extra of a REFRESH2 broadcast to decide whether to reload the page.
     */
    IndexInfo.NewsBean selectedNews;
    /**
     * Stored only by updateArguments.
     */
    NoScrollViewPager viewPager;
    /**
     * The most recent parsed response, replaced each time onSuccess runs. The notice click, the
     * banner click and the header clicks read it when the click happens, not when the listener was
     * attached.
     */
    IndexInfo indexInfo;

    /**
     * Puts the town under the "townBean" key, which is the key onCreate reads back. Because the
     * framework keeps fragment arguments, a recreated fragment gets its town again.
     */
    public static PublicItemFragment newInstance(IndexType.TownBean param1) {
        PublicItemFragment fragment = new PublicItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("townBean", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates the field for immediate use and also writes the town into the existing argument
     * bundle, so a later onCreate restores this town and not the old one. If the fragment has no
     * arguments, only the fields change.
     */
    public void updateArguments(IndexType.TownBean townBean, NoScrollViewPager viewPager) {
        this.town = townBean;
        this.viewPager = viewPager;
        Bundle args = getArguments();
        if (null != args) {
            args.putSerializable("townBean", townBean);
        }
    }

    public PublicItemFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout_ parameters are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fragment_home2, null);//onCreateView方法中初始化view子布局
        ButterKnife.bind(this, view);
        // These ids are given to BaseFragment before the first request is made, because both
        // callback paths end with dismissLoadingLayout.
        setLlayoutOverViewRsID(R.id.llayoutOverView);
        setLoadingLayoutRsID(R.layout.over_view_loading);
        setTipsLayoutRsID(R.layout.over_view_tips);
        // Obtained here, before setupViews starts the first request, so that the render methods
        // called from the callback already have an inflater.
        this.inflater = (LayoutInflater) getActivity().getBaseContext()
                .getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        // The receiver is registered once per view creation and unregistered in onDestroyView.
        registerRefreshReceiver();
        // Must come after bind and after the inflater is assigned, because it starts the request
        // whose callback renders rows with both.
        setupViews();
        return view;
    }//onCreateView方法返回view


    /**
     * The framework calls onCreate before onCreateView, so the town is restored from the arguments
     * before setupViews reads town.id. If there are no arguments, town keeps any value set by
     * updateArguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            town = (IndexType.TownBean) args.getSerializable("townBean");
        }
    }


    /**
     * Registers a single receiver for three app-local actions. Each reload it triggers creates a
     * fresh Api with the shared callback, so the reloaded data goes through the same rendering
     * path as the first load.
     */
    private void registerRefreshReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("union.city.REFRESH2")) {
                    // If the broadcast has no "id" extra this is 0, so a reload then happens only
                    // when the selected news item's id is 0.
                    int newsId = intent.getIntExtra("id", 0);
                    // Reloads only if a news item was opened from this page and it is the item
                    // named in the broadcast. Other news changes are ignored.
                    if (null != selectedNews && selectedNews.id == newsId) {
                        Api newsApi = new Api(callback, mApp);
                        newsApi.index(town.id, town.type);
                    }
                } else if (intent.getAction().equals("com.dalrevex.UNION_SCORE")) {
                    // Type 5 towns are skipped, which matches the callback hiding the rank and
                    // score header for types 2 and 5.
                    if (town.type != 5) {
                        Api api = new Api(callback, mApp);
                        api.index(town.id, town.type);
                    }
                } else if (intent.getAction().equals("com.dalrevex.CHANGED")) {
                    // Turns pull-to-refresh back on. Within this class it is also turned on after
                    // every successful response.
                    swipeRefreshLayout.setEnabled(true);
                }

            }
        };
        // Only these three actions reach onReceive, so each broadcast it gets matches one of its
        // branches.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("union.city.REFRESH2");
        intentFilter.addAction("com.dalrevex.CHANGED");
        intentFilter.addAction("com.dalrevex.UNION_SCORE");
        broadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver instance stored by the latest registerRefreshReceiver call.
        broadcastManager.unregisterReceiver(refreshReceiver);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void setupViews() {
        // A pull-to-refresh sends the same index request with the current town. Its result goes to
        // the shared callback, which completes or fails the refresh animation.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //请求网络,更新UI
                Api api = new Api(callback, mApp);
                api.index(town.id, town.type);
            }
        });
        //banner高度=屏幕宽度*(7/16)
        RelativeLayout.LayoutParams llayoutParam = new RelativeLayout.LayoutParams(getWidth(), getWidth() * 7 / 16);
        rlayoutBannar.setLayoutParams(llayoutParam);
        RelativeLayout.LayoutParams llayoutParam1 = new RelativeLayout.LayoutParams(getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With the same 1080 px width the top margin is 472 - 30 = 442 px, so the config block
        // overlaps the bottom 30 px of the banner.
        llayoutParam1.topMargin = getWidth() * 7 / 16 - 30;
        rlayoutConfigs.setLayoutParams(llayoutParam1);
        //数据加载完成前隐藏内容
        mScrollView.setVisibility(View.GONE);


        // Type 5 towns get a different label on the description button.
        if (null != town && town.type == 5) {
            textDesc.setText("概况");
        }
        // This is the first load. The scroll content stays hidden until onSuccess makes it
        // visible.
        Api api = new Api(callback, mApp);
        api.index(town.id, town.type);


    }

    @OnClick({2131755743, 2131755583, 2131755555, 2131755557, 2131755514, 2131755599, 2131755341, 2131755749,
            2131755748, 2131755752, 2131755751, 2131755755, 2131755754, 2131755473, 2131755475, 2131755596, 2131755597})
    public void onClick(View v) {
        // Several branches repeat the same gate. With no token, showDialog runs. A status of "2"
        // shows a disabled message and a status of "1" opens the target. Otherwise, a completed
        // flag of "1" shows a pending-review message, and anything else calls showInfoDialog.
        // Status is checked before the completed flag, so an approved user can open the target
        // whatever the completed flag says.
        switch (v.getId()) {
            case R.id.llayoutNotice:
                // Reads indexInfo from the last response. The notice row is shown only when
                // config.notice is 1 and the notice has a title.
                if (indexInfo.notice != null) {
                    Intent intent = new Intent(mContext, NoticeActivity.class);
                    intent.putExtra("notice", indexInfo.notice);
                    startActivity(intent);

                } else {
                    showMessage("暂无通告信息");
                }
                break;
            case R.id.rlayoutFinance:
                if (null != mApp.getPreference("local.union.token")) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {

                        // The finance screen receives both the town id and the town type.
                        Intent intent = new Intent(mContext, ViewActivity.class);
                        intent.putExtra("id", town.id);
                        intent.putExtra("type", town.type);
                        startActivity(intent);
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");

                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
                break;
            case R.id.llayoutTask:
                // This branch requires a stored token. The imageMore branch opens the same task
                // list without checking for one.
                if (null != mApp.getPreference("local.union.token")) {

                    Intent intent = new Intent(mContext, TaskListActivity.class);
                    intent.putExtra("union_id", town.id);
                    startActivity(intent);

                } else {
                    showDialog();
                }
                break;
            case R.id.llayoutDefen:
                // The score and rank screens receive the town id as "union_id" and need no token.
                Intent scoreIntent = new Intent(mContext, ScoreView2Activity.class);
                scoreIntent.putExtra("union_id", town.id);
                startActivity(scoreIntent);
                break;
            case R.id.llayoutRank2:
                Intent intent1 = new Intent(mContext, RankActivity.class);
                intent1.putExtra("union_id", town.id);
                startActivity(intent1);
                break;
            case R.id.llayoutTaskList:
                if (null != mApp.getPreference("local.union.token")) {
                    Intent intent = new Intent(mContext, TaskListActivity.class);
                    intent.putExtra("union_id", town.id);
                    startActivity(intent);
                } else {
                    showDialog();
                }
                break;
            case R.id.rlayoutNews:
                // The full news list is opened with the town's type and id, the same pair used for
                // the index request.
                Intent intent3 = new Intent(mContext, NewsListActivity.class);
                intent3.putExtra("type", town.type);
                intent3.putExtra("id", town.id);
                startActivity(intent3);
                break;
            case R.id.rlayoutEvent:
                Intent intent4 = new Intent(mContext, ListActivity.class);
                startActivity(intent4);
                break;
            case R.id.btnDesc:
                if (null != mApp.getPreference("local.union.token")) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        Intent intent2 = new Intent(mContext, Desc3Activity.class);
                        intent2.putExtra("id", town.id);
                        intent2.putExtra("name", town.name);
                        intent2.putExtra("type", town.type);
                        startActivity(intent2);
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
                break;
            case R.id.imageMore:
                Intent intent2 = new Intent(mContext, TaskListActivity.class);
                intent2.putExtra("union_id", town.id);
                startActivity(intent2);
                break;
            case R.id.btnQues:
                Intent quesIntent = new Intent(mContext, QuesListActivity.class);
                quesIntent.putExtra("id", town.id);
                startActivity(quesIntent);
                break;
            case R.id.btnStaff:
                // The staff button only shows a message. The callback also disables it unless
                // config.clerk is 1.
                showMessage("努力开发中，敬请期待");
                break;
            case R.id.btnSugges:
                if (null != mApp.getPreference("local.union.token")) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {

                        // The fully qualified name is used because the imported ListActivity, from
                        // the event package, has the same simple name.
                        Intent intent11 = new Intent(mContext, com.dalrevex.app.ui.suggestion.ListActivity.class);
                        intent11.putExtra("id", town.id);
                        startActivity(intent11);
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shared by every Api instance in this fragment, so the first load, pull-to-refresh and
     * broadcast reloads all render through here.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // Any exception thrown while parsing or rendering is caught and printed. Execution
                // then continues to the lines after the try, so the page can show with only part
                // of it rendered.
                indexInfo = gson.fromJson(result, IndexInfo.class);
                if (null != indexInfo) {
                    // The picture URLs are collected in the order of indexInfo.ad. A banner
                    // position therefore indexes the same entry in the ad list when the banner is
                    // clicked.
                    if (null != indexInfo.ad && indexInfo.ad.size() > 0) {
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < indexInfo.ad.size(); i++) {
                            images.add(indexInfo.ad.get(i).picture);
                        }
                        //设置banner样式
                        banner.setBannerStyle(1);
                        //设置指示器位置（当banner模式中有指示器时）
                        banner.setIndicatorGravity(6);
                        //设置viewpager滑动
                        banner.setViewPagerIsScroll(true)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        //内容如果是链接
                                        if (indexInfo.ad.get(position).content != null) {
                                            if (indexInfo.ad.get(position).content.contains("http")) {
                                                //打开
                                                Intent intent41 = new Intent(mContext, WebviewActivity.class);
                                                intent41.putExtra("url", indexInfo.ad.get(position).content);
                                                intent41.putExtra("type", 1);
                                                startActivity(intent41);
                                            }
                                        }
                                    }
                                })
                                //设置图片加载器
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, View imageView) {
                                        loadImage(context, path, (ImageView) imageView);
                                    }

                                    // The path is cast to String because the images list passed to
                                    // setImages holds only strings.
                                    public void loadImage(Context context, Object path, ImageView imageView) {
                                        ImageLoaderUtil.setImage(imageView, (String) path, R.mipmap.default320);
                                    }

                                });
                        //设置banner动画效果
                        banner.setBannerAnimation(Transformer.Default);
                        //设置数据
                        banner.setImages(images);
                        //banner设置方法全部调用完毕时最后调用
                        banner.start();
                        // The placeholder image is hidden only when ads were present and the
                        // banner was started.
                        imageDefault.setVisibility(View.GONE);
                    } else {
                        imageDefault.setVisibility(View.VISIBLE);
                    }
                    // Shows the finance entry when the flag is 1, but the type check below can
                    // hide it again, so for types 2 and 5 the type rule wins.
                    if (indexInfo.config.financial == 1) {
                        rlayoutFinance.setVisibility(View.VISIBLE);
                        vline.setVisibility(View.VISIBLE);
                    } else {
                        rlayoutFinance.setVisibility(View.GONE);
                    }
                    // Town types 2 and 5 hide the rank, task, finance, separator and header
                    // sections. All other types show the header and fill in the rank and tasks.
                    if (town.type == 2 || town.type == 5) {
                        llayoutRank.setVisibility(View.GONE);
                        llayoutTask.setVisibility(View.GONE);
                        rlayoutFinance.setVisibility(View.GONE);
                        vline.setVisibility(View.GONE);
                        rlayoutIcon.setVisibility(View.GONE);
                    } else {
                        // The header listeners are attached again on every response. Each call
                        // replaces the listener from the previous response, because a view holds
                        // only one click listener.
                        if (indexInfo.personalPage != null) {
                            ImageLoaderUtil.setImage(imageUnionIcon, indexInfo.personalPage.bg_img, R.mipmap.default_banner_bg);
                            ImageLoaderUtil.setImage(imageUser, indexInfo.personalPage.avatar, R.mipmap.default_user);
                            // The member and fan labels change only when the counts are non-empty,
                            // so an empty value leaves the previous text in place.
                            if (!TextUtils.isEmpty(indexInfo.personalPage.total_member_num))
                                textMember.setText("会员 " + indexInfo.personalPage.total_member_num);
                            if (!TextUtils.isEmpty(indexInfo.personalPage.fans_num))
                                textFans.setText("粉丝 " + indexInfo.personalPage.fans_num);
                            imageUser.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (null != mApp.getPreference("local.union.token")) {
                                        if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                            showMessage("你已被禁用，如需解禁联系主席");
                                        } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                            // The user's page opens only when the response
                                            // contained a uuid. Without one, an approved user's
                                            // tap does nothing.
                                            if (indexInfo.personalPage != null && indexInfo.personalPage.uuid != null) {
                                                //跳转个人主页
                                                Intent intent = new Intent(mContext, HomePageActivity.class);
                                                intent.putExtra("uuid", indexInfo.personalPage.uuid);
                                                startActivity(intent);
                                            }
                                        } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                                            showMessage("信息已提交，请等待审核");
                                        } else {
                                            showInfoDialog();
                                        }
                                    } else {
                                        showDialog();
                                    }
                                }
                            });
                            imageUnionIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (null != mApp.getPreference("local.union.token")) {
                                        if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                            showMessage("你已被禁用，如需解禁联系主席");
                                        } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                            Intent intent41 = new Intent(mContext, Desc3Activity.class);
                                            intent41.putExtra("id", town.id);
                                            intent41.putExtra("type", town.type);
                                            startActivity(intent41);
                                        } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                                            showMessage("信息已提交，请等待审核");
                                        } else {
                                            showInfoDialog();
                                        }
                                    } else {
                                        showDialog();
                                    }
                                }
                            });

                        }

                        // Shown after the personal page block, so the header becomes visible for
                        // these types even when personalPage is null.
                        rlayoutIcon.setVisibility(View.VISIBLE);
                        if (null != indexInfo.rank) {
                            // Concatenating with an empty string makes setText receive text even
                            // if the field is numeric, since a bare int would be taken as a
                            // resource id.
                            textDefen.setText("" + indexInfo.rank.total_score);
                            textRank.setText("" + indexInfo.rank.score_rank);
                        }
                        if (null != indexInfo.task &&
                                indexInfo.task.size() > 0) {
                            // Tasks render into llayoutTaskList, which renderTasks clears first.
                            // The separator is shown only when there is at least one task.
                            renderTasks(indexInfo.task, llayoutTaskList);
                            llayoutTask.setVisibility(View.VISIBLE);
                            vline.setVisibility(View.VISIBLE);
                        } else {
                            llayoutTask.setVisibility(View.GONE);
                        }
                    }

                    // For each flag, 1 selects the button. Any other value deselects it and
                    // disables it, so the onClick branch for that button is not reached.
                    if (null != indexInfo.config) {
                        if (indexInfo.config.union == 1) {
                            btnDesc.setSelected(true);
                        } else {
                            btnDesc.setSelected(false);
                            btnDesc.setEnabled(false);
                        }
                        if (indexInfo.config.questionnaire == 1) {
                            btnQues.setSelected(true);
                        } else {
                            btnQues.setSelected(false);
                            btnQues.setEnabled(false);
                        }
                        if (indexInfo.config.clerk == 1) {
                            btnStaff.setSelected(true);
                        } else {
                            btnStaff.setSelected(false);
                            btnStaff.setEnabled(false);
                        }
                        if (indexInfo.config.advice == 1) {
                            btnSugges.setSelected(true);
                        } else {
                            btnSugges.setSelected(false);
                            btnSugges.setEnabled(false);
                        }

                        // The notice row needs both the config flag and a notice title. With the
                        // flag on but no title, the old text is cleared and the row is hidden.
                        if (indexInfo.config.notice == 1) {
                            if (indexInfo.notice != null && indexInfo.notice.title != null) {
                                textNotice.setText(indexInfo.notice.title);
                                llayoutNotice.setVisibility(View.VISIBLE);
                            } else {
                                textNotice.setText("");
                                llayoutNotice.setVisibility(View.GONE);
                            }
                        } else {
                            llayoutNotice.setVisibility(View.GONE);
                        }
                        if (indexInfo.config.news == 1) {
                            // Cleared before rendering so that a refresh does not add rows to the
                            // ones already there. The viewNews separator appears only when there
                            // are items.
                            llayoutNewsList.removeAllViews();
                            if (null != indexInfo.news && indexInfo.news.size() > 0) {
                                renderNews(indexInfo.news);
                                viewNews.setVisibility(View.VISIBLE);
                            } else {
                                viewNews.setVisibility(View.GONE);
                            }
                            llayoutNews.setVisibility(View.VISIBLE);

                        } else {
                            viewNews.setVisibility(View.GONE);
                            llayoutNews.setVisibility(View.GONE);
                        }
                        if (indexInfo.config.activity == 1) {
                            // Cleared here because renderActivities adds rows without clearing.
                            // The section stays visible even when the activity list is empty.
                            llayoutEventList.removeAllViews();
                            if (null != indexInfo.activity && indexInfo.activity.size() > 0) {
                                renderActivities(indexInfo.activity);
                            }
                            llayoutEvent.setVisibility(View.VISIBLE);
                        } else {
                            llayoutEvent.setVisibility(View.GONE);
                        }

                        // The config-block overlay is hidden when there are no blocks.
                        // renderConfigBlocks rebuilds its rows on each response.
                        if (null != indexInfo.configBlocks && indexInfo.configBlocks.size() > 0) {
                            renderConfigBlocks(indexInfo.configBlocks);
                        } else {
                            rlayoutConfigs.setVisibility(View.GONE);
                        }

                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after a normal render and also after a caught exception. It reveals the
            // content, re-enables pull-to-refresh, removes the loading layout and ends the refresh
            // animation.
            mScrollView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setEnabled(true);
            dismissLoadingLayout();
            swipeRefreshLayout.complete();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    /**
     * Lays out one 70x26 dp button per block, four per row. For example, with a width of 1080 px
     * and a density of 3 on API 21 or later, each left margin is (1080 - 924) / 5 = 31 px. Below
     * API 21 it is (1080 - 936) / 5 = 28 px.
     */
    private void renderConfigBlocks(final ArrayList<IndexInfo.ConfigBlocks> arrayList) {
        // Removes the rows from the previous response before the first new row container is added.
        llayoutConfig2.removeAllViews();
        LinearLayout layoutContainer = new LinearLayout(mContext);
        LinearLayout.LayoutParams llayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutContainer.setLayoutParams(llayoutParams);
        layoutContainer.setOrientation(LinearLayout.HORIZONTAL);
        llayoutConfig2.addView(layoutContainer);
        for (int i = 0; i < arrayList.size(); i++) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams llayoutParams1 = new LinearLayout.LayoutParams(Validate.dip2px(mContext, 70), Validate.dip2px(mContext, 26));

            if (Build.VERSION.SDK_INT < 21) {
                llayoutParams1.leftMargin = (getWidth() - Validate.dip2px(mContext, 312)) / 5;
            } else {
                llayoutParams1.leftMargin = (getWidth() - Validate.dip2px(mContext, 308)) / 5;
            }
            textView.setLayoutParams(llayoutParams1);
            textView.setTextAppearance(mContext,
                    R.style.btn_spec_Style);
            textView.setBackgroundResource(R.drawable.btn_sub_bg_n27);
            textView.setGravity(Gravity.CENTER);
            textView.setText(arrayList.get(i).title);
            textView.setTag(arrayList.get(i).title);
            textView.setSelected(false);
            textView.setSingleLine(true);
            final int index = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The key chosen at build time decides the action. "union" and "advice" use
                    // the same token and status gate as the buttons. Unknown keys get the same
                    // message as "clerk" and "help".
                    String key = arrayList.get(index).key;
                    if (key.equals("union")) {
                        if (null != mApp.getPreference("local.union.token")) {
                            if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                showMessage("你已被禁用，如需解禁联系主席");
                            } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                Intent intent = new Intent(mContext, Desc3Activity.class);
                                intent.putExtra("id", town.id);
                                intent.putExtra("type", town.type);
                                startActivity(intent);
                            } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                                showMessage("信息已提交，请等待审核");
                            } else {
                                showInfoDialog();
                            }
                        } else {
                            showDialog();
                        }

                    } else if (key.equals("questionnaire")) {
                        Intent intent1 = new Intent(mContext, QuesListActivity.class);
                        intent1.putExtra("id", town.id);
                        startActivity(intent1);
                    } else if (key.equals("clerk")) {
                        showMessage("努力开发中，敬请期待");
                    } else if (key.equals("advice")) {
                        if (null != mApp.getPreference("local.union.token")) {
                            if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                showMessage("你已被禁用，如需解禁联系主席");
                            } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                Intent intent11 = new Intent(mContext, com.dalrevex.app.ui.suggestion.ListActivity.class);
                                intent11.putExtra("id", town.id);
                                startActivity(intent11);
                            } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                                showMessage("信息已提交，请等待审核");
                            } else {
                                showInfoDialog();
                            }
                        } else {
                            showDialog();
                        }
                    } else if (key.equals("help")) {
                        showMessage("努力开发中，敬请期待");
                    } else {
                        showMessage("努力开发中，敬请期待");
                    }
                }
            });
            // 每行四个，超出后换到新的一行
            if (i > 3 && i % 4 == 0) {
                // Runs for i = 4, 8, 12 and so on, which starts a new row with a 10 dp top margin.
                // Indices 0 to 3 stay in the initial container, and i = 0 is excluded by the i > 3
                // check.
                layoutContainer = new LinearLayout(mContext);
                LinearLayout.LayoutParams llayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llayoutParams2.topMargin = Validate.dip2px(mContext, 10);
                layoutContainer.setLayoutParams(llayoutParams2);
                layoutContainer.setOrientation(LinearLayout.HORIZONTAL);
                llayoutConfig2.addView(layoutContainer);
            }
            // The button is added after the row check, so index 4 becomes the first button in the
            // second row.
            layoutContainer.addView(textView);
        }
    }

    /**
     * Replaces all children of the given layout with one inflated row per task. Every row after
     * the first gets an 8 dp top margin, so two tasks are 8 dp apart.
     */
    private void renderTasks(List<IndexInfo.TaskBean> taskList, LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        for (int i = 0; i < taskList.size(); i++) {
            final IndexInfo.TaskBean task = taskList.get(i);
            // Inflated with a null parent, so the row's layout params are set explicitly below and
            // not taken from the XML root.
            View view = inflater.inflate(R.layout.list_item_home_task, null);
            linearLayout.addView(view);
            LinearLayout llayoutAll = (LinearLayout) view.findViewById(R.id.llayoutAll);
            TextView textView2 = (TextView) view.findViewById(R.id.textTitle);
            textView2.setText(task.title);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.weight = 1;
            if (0 != i) {
                layoutparams.setMargins(0, Validate.dip2px(mContext, 8), 0, 0);
            }
            llayoutAll.setLayoutParams(layoutparams);
        }
    }

    /**
     * Appends one row per activity and does not clear first, so the caller has to empty
     * llayoutEventList beforehand.
     */
    private void renderActivities(List<IndexInfo.ActivityBean> activityList) {
        for (int i = 0; i < activityList.size(); i++) {
            final IndexInfo.ActivityBean activity = activityList.get(i);
            View view = inflater.inflate(R.layout.list_item_event, null);
            llayoutEventList.addView(view);
            LinearLayout llayoutAll = (LinearLayout) view.findViewById(R.id.llayoutAll);
            ImageView image4 = (ImageView) view.findViewById(R.id.imageIcon);
            View view1 = view.findViewById(R.id.viewIcon);
            TextView textView8 = (TextView) view.findViewById(R.id.textTitle);
            TextView textView9 = (TextView) view.findViewById(R.id.textEnd);
            LinearLayout layoutEnd = (LinearLayout) view.findViewById(R.id.llayoutEnd);
            textView8.setText(activity.title);
            textView9.setText("" + activity.end_date);
            // The end marker is shown only when isOver is 1.
            if (activity.isOver == 1) {
                layoutEnd.setVisibility(View.VISIBLE);
            } else {
                layoutEnd.setVisibility(View.GONE);
            }
            // The image spans the width minus 48 dp, with a 7:16 height ratio. At a width of 1080
            // px and a density of 3 that is 936 by 409 px, since 936 * 7 / 16 = 409.5 truncates.
            // The viewIcon overlay gets the same size.
            RelativeLayout.LayoutParams rlayoutParam1 = new RelativeLayout.LayoutParams(getWidth() - Validate.dip2px(mContext, 48), (getWidth() - Validate.dip2px(mContext, 48)) * 7 / 16);
            image4.setLayoutParams(rlayoutParam1);
            view1.setLayoutParams(rlayoutParam1);
            ImageLoaderUtil.setImage(image4, activity.picture, R.mipmap.default600);
            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(mContext, View2Activity.class);
                    intent1.putExtra("id", activity.id);
                    startActivity(intent1);
                }
            });
        }
    }


    /**
     * Rebuilds the news rows. Tapping a row records that item in selectedNews before opening it,
     * so a later REFRESH2 broadcast carrying its id reloads this page.
     */
    private void renderNews(List<IndexInfo.NewsBean> newsList) {
        llayoutNewsList.removeAllViews();
        for (int i = 0; i < newsList.size(); i++) {
            final IndexInfo.NewsBean news = newsList.get(i);
            View view = inflater.inflate(R.layout.list_item_news_home, null);
            llayoutNewsList.addView(view);
            LinearLayout llayoutAll = (LinearLayout) view.findViewById(R.id.llayoutAll);
            ImageView image5 = (ImageView) view.findViewById(R.id.imageIcon);
            TextView textView10 = (TextView) view.findViewById(R.id.textTitle);
            TextView textView11 = (TextView) view.findViewById(R.id.textTime);
            TextView textView12 = (TextView) view.findViewById(R.id.textNum);
            textView10.setText(news.title);
            textView11.setText(news.created_at);
            textView12.setText(news.post_num + " 跟帖");
            ImageLoaderUtil.setImage(image5, news.picture, R.mipmap.default170);
            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedNews = news;
                    Intent intent = new Intent(mContext, NewsView3Activity.class);
                    intent.putExtra("id", news.id);
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView, so a recreated view
        // registers a fresh receiver.
        broadcastManager.unregisterReceiver(refreshReceiver);
    }
}
