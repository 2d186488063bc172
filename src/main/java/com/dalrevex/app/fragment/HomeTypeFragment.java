/*
 * Builds one home tab for a single town entry (townBean) and fills its banner, notice marquee,
 * news, activity, task, rank and configurable menu sections from one index request. newInstance
 * and updateArguments keep the town in the argument bundle, and onCreate reads it back.
 * onCreateView binds the views, registers local broadcast receivers and calls initPullRefresh,
 * which sizes the banner area and sends the first Api.index request. Every load in this class,
 * whether the first one, a pull-to-refresh or a broadcast reload, reports to indexCallBack. It
 * parses the JSON into indexInfo and sets section visibility from the response's config flags and
 * the town type. Many click handlers repeat one check on stored preferences (token, STATUS,
 * completed) before opening a screen.
 */
package com.dalrevex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mslibs.api.CallBack;
import com.sunfusheng.marqueeview.MarqueeView;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.IndexInfo;
import com.dalrevex.app.type.IndexType;
import com.dalrevex.app.ui.WebviewActivity;
import com.dalrevex.app.ui.credit.IndexActivity;
import com.dalrevex.app.ui.event.ListActivity;
import com.dalrevex.app.ui.event.View2Activity;
import com.dalrevex.app.ui.finance.ViewActivity;
import com.dalrevex.app.ui.home.ClerkListActivity;
import com.dalrevex.app.ui.home.HeartWordActivity;
import com.dalrevex.app.ui.home.NoticeActivity;
import com.dalrevex.app.ui.home.ProposalActivity;
import com.dalrevex.app.ui.home.QuesListActivity;
import com.dalrevex.app.ui.home.TaskListActivity;
import com.dalrevex.app.ui.news.NewsListActivity;
import com.dalrevex.app.ui.news.NewsView3Activity;
import com.dalrevex.app.ui.union.Desc3Activity;
import com.dalrevex.app.ui.union.RankActivity;
import com.dalrevex.app.ui.union.ScoreView2Activity;
import com.dalrevex.app.ui.union.WorkIndexActivity;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.BannerLayout;
import com.dalrevex.app.widget.NoScrollViewPager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for one town tab. Its shared state is the parsed response in indexInfo, the
 * pull-gesture flags read by the refresh listener callbacks, and the marquee overflow flag that
 * the layout listener writes and startNotice reads. ButterKnife injects the view fields in
 * onCreateView, so every field annotated with BindView is null before that call.
 */
public class HomeTypeFragment extends BaseFragment {
    /**
     * Taken from the activity's base context in onCreateView. addTaskItems, addActivityItems and
     * addNewsItems inflate their rows with it, so they must not run before onCreateView.
     */
    private LayoutInflater inflater;
    /**
     * Town this tab shows. Its id and type go into every index request and into most launched
     * intents. onCreate sets it from the arguments, and updateArguments sets it directly.
     */
    private IndexType.TownBean townBean;

    /**
     * Header views created in createHeaderView; refreshIcon's drawable also supplies
     * refreshAnimation.
     */
    ImageView refreshIcon, refreshImage;
    TextView refreshText;

    @BindView(R.id.llWork)
    LinearLayout llWork;

    @BindView(R.id.imageWork)
    ImageView imageWork;


    /**
     * Placeholder image shown when a response has no ads, and hidden once the banner has started.
     */
    @BindView(R.id.imageDefault)
    ImageView imageDefault;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.homeBanner)
    BannerLayout homeBanner;

    @BindView(R.id.imageIcon)
    ImageView imageIcon;

    @BindView(R.id.imageUser)
    RoundedImageView imageUser;

    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.textTime)
    TextView textTime;

    @BindView(R.id.textType)
    TextView textType;

    @BindView(R.id.textNotice2)
    TextView textNotice2;

    @BindView(R.id.textMember)
    TextView textMember;

    @BindView(R.id.textFans)
    TextView textFans;

    @BindView(R.id.textNotice)
    MarqueeView textNotice;

    @BindView(R.id.imageMore)
    ImageView imageMore;

    @BindView(R.id.textDefen)
    TextView textDefen;

    @BindView(R.id.textRank)
    TextView textRank;

    @BindView(R.id.btnDesc)
    Button btnDesc;

    @BindView(R.id.btnQues)
    Button btnQues;

    @BindView(R.id.btnStaff)
    Button btnStaff;

    @BindView(R.id.btnSugges)
    Button btnSugges;

    @BindView(R.id.llayoutTaskList)
    LinearLayout llayoutTaskList;

    @BindView(R.id.llayoutNewsList)
    LinearLayout llayoutNewsList;

    @BindView(R.id.llayoutEventList)
    LinearLayout llayoutEventList;

    @BindView(R.id.llayoutRank2)
    LinearLayout llayoutRank2;

    @BindView(R.id.llayoutConfig)
    LinearLayout llayoutConfig;

    /**
     * The config button strip. initPullRefresh sets its top margin so that it overlaps the bottom
     * of the banner area.
     */
    @BindView(R.id.rlayoutConfigs)
    RelativeLayout rlayoutConfigs;

    @BindView(R.id.cardView)
    CardView cardView;

    @BindView(R.id.cardView2)
    CardView cardView2;

    // 平台简介
    @BindView(R.id.textDesc)
    TextView textDesc;

    @BindView(R.id.textQues)
    TextView textQues;

    @BindView(R.id.textStaff)
    TextView textStaff;

    @BindView(R.id.textSugges)
    TextView textSugges;

    @BindView(R.id.llayoutRank)
    LinearLayout llayoutRank;

    @BindView(R.id.llayoutTask)
    LinearLayout llayoutTask;

    @BindView(R.id.llayoutStaff)
    LinearLayout llayoutStaff;

    @BindView(R.id.llayoutQues)
    LinearLayout llayoutQues;

    @BindView(R.id.llayoutSugges)
    LinearLayout llayoutSugges;

    @BindView(R.id.llayoutNotice)
    LinearLayout llayoutNotice;

    @BindView(R.id.llayoutNews)
    LinearLayout llayoutNews;

    @BindView(R.id.llayoutEvent)
    LinearLayout llayoutEvent;

    @BindView(R.id.llayoutDesc)
    LinearLayout llayoutDesc;

    @BindView(R.id.llayoutDefen)
    LinearLayout llayoutDefen;

    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;

    @BindView(R.id.llayoutConfig2)
    LinearLayout llayoutConfig2;

    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;

    /**
     * Banner container whose height initPullRefresh derives from the width.
     */
    @BindView(R.id.rlayoutBannar)
    RelativeLayout rlayoutBannar;

    @BindView(R.id.rlayoutIcon)
    RelativeLayout rlayoutIcon;

    @BindView(R.id.rlayoutEvent)
    RelativeLayout rlayoutEvent;

    @BindView(R.id.rlayoutNews)
    RelativeLayout rlayoutNews;

    @BindView(R.id.imageUnionIcon)
    ImageView imageUnionIcon;

    @BindView(R.id.image1)
    ImageView image1;

    @BindView(R.id.viewNews)
    View viewNews;

    @BindView(R.id.vline)
    View vline;

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.viewLoad)
    View viewLoad;

    @BindView(R.id.tvEventMore)
    TextView tvEventMore;

    @BindView(R.id.tvNewsMore)
    TextView tvNewsMore;

    /**
     * Set GONE in initPullRefresh and made visible only in onSuccess; onFailure leaves it as it
     * is.
     */
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    @BindView(R.id.rlayoutFinance)
    RelativeLayout rlayoutFinance;


    /**
     * pullEnabled mirrors the last onPullEnable value, which means the pull has passed the release
     * threshold, and the post-refresh timer resets it. refreshing is set in onRefresh and cleared
     * only when onPullDistance reports distance 0, so viewLoad stays hidden while the header
     * retracts.
     */
    boolean pullEnabled, refreshing;

    /**
     * Last parsed index response, replaced on each successful callback. Click listeners and the
     * notice layout listener read this field when they run, not a copy taken when they were
     * attached, so they see the newest response.
     */
    IndexInfo indexInfo;

    /**
     * Local receiver created in registerReceivers and unregistered in onDestroy.
     */
    BroadcastReceiver receiver;
    LocalBroadcastManager broadcastManager;

    NoScrollViewPager viewPager;

    /**
     * Frame animation taken from the header's progress image. onRefresh starts it and the 2-second
     * timer stops it.
     */
    AnimationDrawable refreshAnimation;

    /**
     * Whether the notice title is wider than textNotice2, as measured by noticeLayoutListener. It
     * starts false, so the first startNotice call uses the five-item list.
     */
    boolean titleOverflow = false;

    /**
     * News item last opened from this tab. The news refresh broadcast reloads the page only when
     * its id matches this item.
     */
    IndexInfo.NewsBean news;

    /**
     * 初始化数据
     */
    CallBack indexCallBack = new CallBack() {
        // Parses the body with Gson and rebuilds each section in turn. An exception inside the
        // try, such as malformed JSON or a null nested list, is printed and skips the remaining
        // section updates. The steps after the catch still run: the scroll view is shown and the
        // loading layout is dismissed. The pull-refresh header is not closed here; the timer in
        // onRefresh closes it.
        @Override
        public void onSuccess(String string) {

            Gson gson = new Gson();

            try {

                // Gson returns null for an empty body, and a null result skips every section
                // update while the screen is still revealed below.
                indexInfo = gson.fromJson(string, IndexInfo.class);

                if (indexInfo != null) {

                    // 广告
                    if (indexInfo.ad != null && indexInfo.ad.size() > 0) {

                        // Only the picture URLs go to the banner. The click handler reads
                        // indexInfo.ad at the same position, so the images and ads stay
                        // index-aligned.
                        List<String> images = new ArrayList<>();

                        for (int i = 0; i < indexInfo.ad.size(); i++) {
                            images.add(indexInfo.ad.get(i).picture);
                        }

                        banner.setBannerStyle(1);
                        banner.setIndicatorGravity(6);
                        banner.setViewPagerIsScroll(true)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // Maps the ad's cate to a target. Cate 1 opens
                                        // WebviewActivity with the content as its url, but only
                                        // when the content contains "http". Cate 2 opens the news
                                        // detail and cate 3 the event detail, both by target_id.
                                        // Any other cate does nothing. For example, cate 3 with
                                        // target_id 42 starts View2Activity with extra id 42.
                                        switch (indexInfo.ad.get(position).cate) {
                                            case 1: {
                                                if (indexInfo.ad.get(position).content != null && indexInfo.ad.get(position).content.contains("http")) {
                                                    Intent intent = new Intent(mContext, WebviewActivity.class);
                                                    intent.putExtra("url", indexInfo.ad.get(position).content);
                                                    intent.putExtra("type", 1);
                                                    startActivity(intent);
                                                }
                                            }
                                            break;

                                            case 2: {
                                                Intent intent = new Intent(mContext, NewsView3Activity.class);
                                                intent.putExtra("id", indexInfo.ad.get(position).target_id);
                                                startActivity(intent);
                                            }
                                            break;
                                            case 3: {
                                                Intent intent = new Intent(mContext, View2Activity.class);
                                                intent.putExtra("id", indexInfo.ad.get(position).target_id);
                                                startActivity(intent);

                                            }
                                            break;
                                        }
                                    }
                                }).setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, View imageView) {
                                loadImage(context, path, (ImageView) imageView);

                            }

                            // Casts each banner path to a String URL, which holds because the
                            // images list holds the ads' picture strings; default320 is the
                            // placeholder while loading.
                            public void loadImage(Context context, Object uri, ImageView imageView) {
                                ImageLoaderUtil.setImage(imageView, (String) uri, R.mipmap.default320);

                            }
                        });
                        banner.setBannerAnimation(Transformer.Default);
                        banner.setImages(images);
                        //开始调用的方法，启动轮播图。
                        banner.start();

                        // The placeholder is hidden only after the banner has started with at
                        // least one image.
                        imageDefault.setVisibility(View.GONE);

                    } else {
                        imageDefault.setVisibility(View.VISIBLE);
                    }


                    // 金融总开关
                    if (indexInfo.config != null && indexInfo.config.financial == 1) {
                        // A financial flag of 1 shows the finance entry and its divider, and a
                        // missing config hides both. For town types 2 and 5 the branch below hides
                        // them again, so that later step wins over this flag.
                        rlayoutFinance.setVisibility(View.VISIBLE);
                        vline.setVisibility(View.VISIBLE);
                    } else {
                        vline.setVisibility(View.GONE);
                        rlayoutFinance.setVisibility(View.GONE);
                    }

                    // Types 2 and 5 get no union card, rank, task or finance area. Every other
                    // type shows the card and fills it from personalPage, rank and task.
                    if (townBean.type != 2 && townBean.type != 5) {
                        cardView2.setVisibility(View.VISIBLE);

                        // 单位资料
                        if (indexInfo.personalPage != null) {

                            // Both images fall back to bundled defaults when the URL gives
                            // nothing.
                            ImageLoaderUtil.setImage(imageUnionIcon, indexInfo.personalPage.bg_img, R.mipmap.default_banner_bg);

                            ImageLoaderUtil.setImage(imageUser, indexInfo.personalPage.logo, R.mipmap.default_user);

                            // Counts are written only when non-empty, so a response without them
                            // leaves the text that was shown before.
                            if (!TextUtils.isEmpty(indexInfo.personalPage.total_member_num)) {
                                textMember.setText("会员 " + indexInfo.personalPage.total_member_num);
                            }

                            if (!TextUtils.isEmpty(indexInfo.personalPage.fans_num)) {
                                textFans.setText("粉丝 " + indexInfo.personalPage.fans_num);
                            }

                            // The avatar click uses the stored-preference check repeated
                            // throughout this class. With no token it calls showDialog(). STATUS
                            // "2" shows the disabled message and STATUS "1" proceeds. Otherwise,
                            // completed "1" shows the awaiting-review message, and anything else
                            // calls showInfoDialog(). Here, proceeding opens HomePageActivity, but
                            // only when the current personalPage has a uuid. Each successful load
                            // replaces this listener.
                            imageUser.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mApp.getPreference("local.union.token") != null) {
                                        if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {

                                            showMessage("你已被禁用，如需解禁联系主席");
                                        } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                            if (indexInfo.personalPage != null && indexInfo.personalPage.uuid != null) {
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

                            // Same preference check as the avatar; passing it opens Desc3Activity
                            // with the town id and type.
                            imageUnionIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mApp.getPreference("local.union.token") != null) {
                                        if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {

                                            showMessage("你已被禁用，如需解禁联系主席");
                                        } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {

                                            Intent intent = new Intent(mContext, Desc3Activity.class);
                                            intent.putExtra("id", townBean.id);
                                            intent.putExtra("type", townBean.type);
                                            startActivity(intent);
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
                        rlayoutIcon.setVisibility(View.VISIBLE);

                        if (indexInfo.rank != null) {
                            // Prefixing "" turns each value into a String, so the CharSequence
                            // overload of setText applies. An int passed alone would select
                            // setText(int), which looks up a string resource id.
                            textDefen.setText("" + indexInfo.rank.total_score);
                            textRank.setText("" + indexInfo.rank.score_rank);
                        }

                        // addTaskItems rebuilds the task rows from scratch. An empty or missing
                        // task list hides the whole task block.
                        if (indexInfo.task != null && indexInfo.task.size() > 0) {
                            addTaskItems(indexInfo.task, llayoutTaskList);
                            llayoutTask.setVisibility(View.VISIBLE);
                        } else {
                            llayoutTask.setVisibility(View.GONE);
                        }

                    } else {
                        // 村级不显示
                        llayoutRank.setVisibility(View.GONE);
                        // Hides the same finance views the financial flag may have shown above, so
                        // these town types never show finance.
                        llayoutTask.setVisibility(View.GONE);
                        rlayoutFinance.setVisibility(View.GONE);
                        vline.setVisibility(View.GONE);
                        rlayoutIcon.setVisibility(View.GONE);
                        cardView2.setVisibility(View.GONE);
                    }

                    // For each of the four buttons, a config flag of 1 marks the button selected,
                    // and any other value unselects and disables it.
                    if (indexInfo.config != null) {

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

                        // 通告
                        if (indexInfo.config.notice == 1) {

                            // The notice row shows only when the notice flag is 1 and the response
                            // has a notice with a title; otherwise the row is hidden.
                            if (indexInfo.notice != null && indexInfo.notice.title != null) {

                                // Any earlier listener is removed before it is added again.
                                // titleOverflow, read just below, holds whatever the last
                                // completed layout pass set; the listener restarts the marquee
                                // once the next pass has measured the title.
                                ViewTreeObserver vto = textNotice.getViewTreeObserver();
                                vto.removeOnGlobalLayoutListener(noticeLayoutListener);
                                vto.addOnGlobalLayoutListener(noticeLayoutListener);

                                // Starts the marquee at once from the current titleOverflow, so
                                // the row is not empty while the next layout pass is pending.
                                startNotice();


                                // Item clicks open NoticeActivity with the whole notice object
                                // from the current indexInfo.
                                textNotice.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, TextView textView) {
                                        if (indexInfo.notice != null) {
                                            Intent intent = new Intent(mContext, NoticeActivity.class);
                                            intent.putExtra("notice", indexInfo.notice);
                                            startActivity(intent);
                                        } else {
                                            showMessage("暂无通告信息");
                                        }
                                    }
                                });

                                llayoutNotice.setVisibility(View.VISIBLE);

                            } else {
                                llayoutNotice.setVisibility(View.GONE);
                            }


                        } else {
                            llayoutNotice.setVisibility(View.GONE);
                        }

                        // 新闻
                        if (indexInfo.config.news == 1) {

                            // The news rows are cleared before the null check, so a response
                            // without news removes rows left from an earlier load. The section
                            // stays visible either way, and viewNews tracks whether any rows
                            // exist.
                            llayoutNewsList.removeAllViews();
                            if (indexInfo.news != null && indexInfo.news.size() > 0) {

                                addNewsItems(indexInfo.news);

                                viewNews.setVisibility(View.VISIBLE);
                            } else {
                                viewNews.setVisibility(View.GONE);
                            }

                            llayoutNews.setVisibility(View.VISIBLE);

                        } else {
                            viewNews.setVisibility(View.GONE);
                            llayoutNews.setVisibility(View.GONE);
                        }

                        // 活动
                        if (indexInfo.config.activity == 1) {
                            // Cleared here because addActivityItems only appends. An empty list
                            // leaves the activity section visible with no rows.
                            llayoutEventList.removeAllViews();
                            if (indexInfo.activity != null && indexInfo.activity.size() > 0) {
                                addActivityItems(indexInfo.activity);
                            }
                            // 显示
                            llayoutEvent.setVisibility(View.VISIBLE);

                        } else {
                            // 不显示
                            llayoutEvent.setVisibility(View.GONE);
                        }

                        // 配置菜单
                        if (indexInfo.configBlocks != null && indexInfo.configBlocks.size() > 0) {
                            // A non-empty list rebuilds the button grid; an empty or missing one
                            // hides the whole config area.
                            addConfigBlocks(indexInfo.configBlocks);
                        } else {
                            rlayoutConfigs.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Runs after the try whether or not parsing succeeded. It reveals the content and
            // re-enables pull-to-refresh, which may have been turned off elsewhere.
            mScrollView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setEnabled(true);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String error) {
            // On failure the refresh state is cleared at once, without waiting for the 2-second
            // timer, and the error text is shown as a message. The content view keeps its previous
            // visibility.
            super.onFailure(error);
            swipeRefreshLayout.setRefreshing(false);
            dismissLoadingLayout();
            showMessage(error);

        }
    };


    /**
     * One-shot listener. After a layout pass it measures the notice title with textNotice2's paint
     * at that view's text size and compares the pixel width with textNotice2's width. It then
     * records titleOverflow, removes itself and restarts the marquee. For example, a title
     * measuring 900 px against a 700 px view sets titleOverflow to true, so startNotice scrolls
     * the single title instead of the five-copy list.
     */
    ViewTreeObserver.OnGlobalLayoutListener noticeLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //获取文字的font属性
            TextPaint p = textNotice2.getPaint();
            //设置paint的字体大小
            p.setTextSize(textNotice2.getTextSize());
            //显示的文本
            String text = indexInfo.notice.title;
            // measureText returns a float width in pixels, truncated here before the comparison.
            int textWidth = (int) p.measureText(text);

            // textNotice2 also receives the title text, so the measured view and the shown title
            // match.
            textNotice2.setText(indexInfo.notice.title);
            if (textWidth > textNotice2.getWidth()) {
                titleOverflow = true;
                //跑马灯
            } else {
                titleOverflow = false;
            }

            // Removed from textNotice's observer, the same one it was added to in onSuccess, so it
            // runs once per registration.
            textNotice.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            startNotice();

        }
    };

    /**
     * Starts the notice marquee from titleOverflow: a title that overflows scrolls, one that fits
     * is repeated five times, so the marquee has several items to flip through instead of one
     * static line.
     */
    private void startNotice() {
        if (titleOverflow) {
            textNotice.startWithText(indexInfo.notice.title);
        } else {
            List<String> infos = new ArrayList<>();
            for (int i = 0; i < 5; i++)
                infos.add(indexInfo.notice.title);

            textNotice.startWithList(infos);
        }
    }

    /**
     * Factory that stores the town in the arguments as a Serializable, so onCreate can restore it
     * when the system recreates the fragment.
     */
    public static HomeTypeFragment newInstance(IndexType.TownBean townBean) {
        HomeTypeFragment fragment = new HomeTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable("townBean", townBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches this instance to another town without recreating it. The field changes at once, and
     * the argument bundle is updated when present, so a later onCreate restores the new town. This
     * method does not reload the shown data.
     */
    public void updateArguments(IndexType.TownBean townBean, NoScrollViewPager viewPager) {
        this.townBean = townBean;
        this.viewPager = viewPager;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putSerializable("townBean", townBean);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent. Binding must come before initPullRefresh, which reads the bound
        // views.
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);

        // Resource ids for the overlay, loading and tips layouts, passed to the base-class
        // setters.
        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);

        // Stored in a field so the add*Items methods can inflate list rows.
        this.inflater = (LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Receivers are registered before initPullRefresh sends the first request.
        registerReceivers();
        initPullRefresh();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the town saved by newInstance or updateArguments. Without arguments, townBean
        // keeps whatever updateArguments set, which may be null.
        Bundle bundle = getArguments();
        if (bundle != null)
            townBean = (IndexType.TownBean) bundle.getSerializable("townBean");
    }

    /**
     * Listens on the local broadcast manager for three actions. The news refresh action reloads
     * only when its int id extra (default 0) equals the id of the news item last opened from this
     * tab. The score action reloads for every town type except 5. The changed action only
     * re-enables pull-to-refresh. Every reload reuses indexCallBack, so it redraws the sections
     * exactly like a pull-to-refresh.
     */
    private void registerReceivers() {
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("union.city.REFRESH2")) {
                    int id = intent.getIntExtra("id", 0);
                    // news stays null until a news row is clicked, so this action causes no reload
                    // before that.
                    if (news != null && news.id == id) {
                        new Api(indexCallBack, mApp).index(townBean.id, townBean.type);
                    }
                } else if (intent.getAction().equals("com.dalrevex.UNION_SCORE")) {
                    if (townBean.type != 5) {
                        new Api(indexCallBack, mApp).index(townBean.id, townBean.type);
                    }
                } else if (intent.getAction().equals("com.dalrevex.CHANGED")) {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("union.city.REFRESH2");
        intentFilter.addAction("com.dalrevex.CHANGED");
        intentFilter.addAction("com.dalrevex.UNION_SCORE");

        // Local broadcasts reach only receivers in this app process.
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView. The receiver stays registered while only
        // the view is destroyed, until the fragment itself is destroyed.
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Installs the custom header and pull listener, sizes the banner and config areas from
     * getWidth(), hides the content until the first response and sends the first index request.
     */
    private void initPullRefresh() {

        // createHeaderView also fills refreshIcon, refreshText and refreshAnimation, which the
        // callbacks below use.
        swipeRefreshLayout.setHeaderView(createHeaderView());

        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                // Shows the animated header, marks refreshing and sends a new request. A 2-second
                // timer closes the header, not the response, so it closes then even if the request
                // is still pending, unless onFailure closes it sooner.
                refreshText.setText("正在刷新");
                refreshIcon.setVisibility(View.VISIBLE);
                refreshText.setVisibility(View.VISIBLE);
                refreshAnimation.start();
                refreshing = true;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        swipeRefreshLayout.setRefreshing(false);
                        refreshAnimation.stop();
                        refreshIcon.setVisibility(View.GONE);
                        refreshText.setVisibility(View.GONE);

                        // Cleared so that the next pull starts in the not-ready state.
                        pullEnabled = false;
                    }
                }, 2000L);

                new Api(indexCallBack, mApp).index(townBean.id, townBean.type);
            }

            @Override
            public void onPullDistance(int distance) {

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);

                if (!refreshing) {

                    if (distance > 0) {
                        // A positive distance first makes the bar match the parent width at that
                        // height; the branches below may then narrow it.
                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, distance);
                        viewLoad.setLayoutParams(params2);
                        viewLoad.setVisibility(View.VISIBLE);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (distance <= 128 && distance > 28) {
                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(getWidth() * (128 - distance) / 100, distance);
                            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            viewLoad.setLayoutParams(params2);
                        } else if (distance > 128) {
                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 2), distance);
                            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            viewLoad.setLayoutParams(params2);
                        }

                        // Hides the bar at distance 0, and also for any distance up to 128 once
                        // the pull is past the release threshold.
                        if (distance == 0 || (pullEnabled && distance <= 128)) {
                            viewLoad.setVisibility(View.GONE);
                        }

                    } else {
                        // Before KitKat the same shape uses the thresholds 90 and 190. At distance
                        // 140 with getWidth() 1080, the width is 1080 * 50 / 100 = 540.
                        if (distance > 90) {
                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(getWidth() * (190 - distance) / 100, distance);
                            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            viewLoad.setLayoutParams(params2);
                        }

                        // Past 190 the branch above computes a negative width, and this branch
                        // then replaces it with a 2 dp line, so the order of the two matters.
                        if (distance > 190) {
                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 2), distance);
                            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            viewLoad.setLayoutParams(params2);
                        }

                        // Hides the bar at distance 0, and also up to 192 once release is enabled.
                        if (distance == 0 || (pullEnabled && distance <= 192)) {
                            viewLoad.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // During a refresh the bar stays hidden, and refreshing ends only when the
                    // header reports distance 0 again.
                    if (distance == 0) {
                        refreshing = false;
                    }
                    viewLoad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable tells whether the pull has gone far enough to refresh on release; the
                // header text follows it.
                pullEnabled = enable;
                refreshText.setText(enable ? "松开刷新" : "下拉刷新");


            }
        });

        // The banner area is 7/16 of the width tall. With getWidth() 1080 that is 472 after
        // integer division.
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(getWidth(), getWidth() * 7 / 16);

        rlayoutBannar.setLayoutParams(layoutParams);
        android.widget.RelativeLayout.LayoutParams layoutParams2 = new android.widget.RelativeLayout.LayoutParams(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The config strip's top margin is the banner height minus 30, so it overlaps the banner's
        // last 30 units: 442 for a width of 1080.
        layoutParams2.topMargin = getWidth() * 7 / 16 - 30;

        rlayoutConfigs.setLayoutParams(layoutParams2);

        mScrollView.setVisibility(View.GONE);

        // Town type 5 renames the description label.
        if (townBean != null && townBean.type == 5) {
            textDesc.setText("概况");
        }
        // First request. Its response fills the sections and makes mScrollView visible.
        new Api(indexCallBack, mApp).index(townBean.id, townBean.type);
    }


    /**
     * ButterKnife binds the listed view ids to this method. The switch dispatches on view.getId(),
     * and ids without a case fall to default and do nothing.
     */
    @OnClick({2131755743, 2131755583, 2131755555, 2131755557, 2131755514, 2131755599, 2131755341, 2131755749,
            2131755748, 2131755752, 2131755751, 2131755755, 2131755754, 2131755737, 2131755475, 2131755596, 2131755597})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rlayoutFinance: {
                // Same stored-preference check as the union card. Passing it opens ViewActivity
                // with the town id and type.
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        Intent intent = new Intent(mContext, ViewActivity.class);
                        intent.putExtra("id", townBean.id);
                        intent.putExtra("type", townBean.type);

                        startActivity(intent);
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
            }
            break;

            // 任务列表
            case R.id.llayoutTask: {
                // Needs only a stored token; without one, showDialog() is called.
                if (mApp.getPreference("local.union.token") != null) {
                    Intent intent = new Intent(mContext, TaskListActivity.class);
                    intent.putExtra("union_id", townBean.id);
                    startActivity(intent);
                } else {
                    showDialog();
                }
            }
            break;

            // 得分
            case R.id.llayoutDefen: {
                // Score and rank pages open without any preference check, keyed by union_id.
                Intent intent = new Intent(mContext, ScoreView2Activity.class);
                intent.putExtra("union_id", townBean.id);
                startActivity(intent);
            }
            break;

            case R.id.llayoutRank2: {
                Intent intent = new Intent(mContext, RankActivity.class);
                intent.putExtra("union_id", townBean.id);
                startActivity(intent);
            }
            break;

            case R.id.llayoutTaskList: {
                // Same behaviour as the llayoutTask case: a token check, then the task list.
                if (mApp.getPreference("local.union.token") != null) {
                    Intent intent = new Intent(mContext, TaskListActivity.class);
                    intent.putExtra("union_id", townBean.id);
                    startActivity(intent);
                } else {
                    showDialog();
                }
            }
            break;

            // 查看更多新闻
            case R.id.rlayoutNews: {
                // Opens the full news list for this town's type and id; tvNewsMore in
                // onViewClicked does the same.
                Intent intent = new Intent(mContext, NewsListActivity.class);
                intent.putExtra("type", townBean.type);
                intent.putExtra("id", townBean.id);
                startActivity(intent);
            }
            break;

            // 查看更多活动
            case R.id.rlayoutEvent: {
                // Opens the activity list with no town extras.
                Intent intent = new Intent(mContext, ListActivity.class);
                startActivity(intent);
            }
            break;

            // 工会简介
            case R.id.btnDesc: {
                // Checked like the finance entry. Unlike the other Desc3Activity launches in this
                // class, this one also passes the town name.
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {

                        Intent intent = new Intent(mContext, Desc3Activity.class);
                        intent.putExtra("id", townBean.id);
                        intent.putExtra("name", townBean.name);
                        intent.putExtra("type", townBean.type);
                        startActivity(intent);

                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }

            }
            break;

            case R.id.textNotice2: {
                // Opens the notice from the latest response, or shows a no-notice message when
                // there is none.
                if (indexInfo.notice != null) {
                    Intent intent = new Intent(mContext, NoticeActivity.class);
                    intent.putExtra("notice", indexInfo.notice);

                    startActivity(intent);
                } else {
                    showMessage("暂无通告信息");
                }
            }
            break;

            // 打开任务列表
            case R.id.imageMore: {
                // Opens the task list without the token check that llayoutTask applies.
                Intent intent = new Intent(mContext, TaskListActivity.class);
                intent.putExtra("union_id", townBean.id);
                startActivity(intent);
            }
            break;

            // 问卷调查
            case R.id.btnQues: {
                // Opens the questionnaire list without any preference check.
                Intent intent = new Intent(mContext, QuesListActivity.class);
                intent.putExtra("id", townBean.id);
                startActivity(intent);
            }
            break;

            // 员工征集
            case R.id.btnStaff: {
                // Shows a not-yet-available message and does not navigate.
                showMessage("努力开发中，敬请期待");
            }
            break;

            // 建议投诉
            case R.id.btnSugges: {
                // Same preference check. Passing it opens the suggestion list, a ListActivity from
                // another package than the event list, with the town id.
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        Intent intent = new Intent(mContext, com.dalrevex.app.ui.suggestion.ListActivity.class);
                        intent.putExtra("id", townBean.id);
                        startActivity(intent);
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
            }
            break;

            default:
                break;
        }

    }

    /**
     * Rebuilds the configurable menu as rows of fixed-size 70 by 26 dp text buttons. Each left
     * margin splits the width left after 308 dp (312 dp below Lollipop) into five parts. If
     * getWidth() is 1080 and 308 dp is 924 px, each margin is 156 / 5 = 31. A new row starts
     * before index 4, 8, 12 and so on, so six blocks give rows of four and two.
     */
    private void addConfigBlocks(final ArrayList<IndexInfo.ConfigBlocks> blocks) {
        llayoutConfig2.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        llayoutConfig2.addView(linearLayout);
        for (int i = 0; i < blocks.size(); i++) {
            TextView button = new TextView(mContext);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(Validate.dip2px(mContext, 70), Validate.dip2px(mContext, 26));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                params1.leftMargin = (getWidth() - Validate.dip2px(mContext, 312)) / 5;
            } else {
                params1.leftMargin = (getWidth() - Validate.dip2px(mContext, 308)) / 5;
            }
            button.setLayoutParams(params1);
            button.setTextAppearance(mContext, R.style.btn_spec_Style);
            button.setBackgroundResource(R.drawable.btn_sub_bg_n27);
            button.setGravity(Gravity.CENTER);
            button.setText(blocks.get(i).title);
            // The title is also stored as the view's tag.
            button.setTag(blocks.get(i).title);
            button.setSelected(false);
            button.setSingleLine(true);

            // Captured so that the listener reads the block at this index from the same list.
            final int position = i;

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches on the block's key. "union" uses the usual preference check to
                    // open Desc3Activity, and "questionnaire" opens the question list directly.
                    // "advice" opens the proposal screen when the title contains 提案, and otherwise
                    // the checked heart-word screen. "credit" and "clerk" require mApp.isLogged(),
                    // else showDialog(). "vote", "recruit" and "study" show the block's info text,
                    // and any other key shows the not-yet-available message.
                    String info = blocks.get(position).info;
                    String key = blocks.get(position).key;
                    String title = blocks.get(position).title;

                    if (key.equals("union")) {
                        if (mApp.getPreference("local.union.token") != null) {
                            if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                showMessage("你已被禁用，如需解禁联系主席");
                            } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {

                                Intent intent = new Intent(mContext, Desc3Activity.class);
                                intent.putExtra("id", townBean.id);
                                intent.putExtra("type", townBean.type);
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
                        Intent intent = new Intent(mContext, QuesListActivity.class);
                        intent.putExtra("id", townBean.id);
                        startActivity(intent);
                    } else if (key.equals("advice")) {
                        // The title test runs before the token check, so the proposal screen opens
                        // even without a token.
                        if (title.contains("提案")) {
                            Intent intent = new Intent(mContext, ProposalActivity.class);
                            intent.putExtra("id", townBean.id);
                            intent.putExtra("union_name", townBean.name);
                            intent.putExtra("union_type", townBean.type);
                            startActivity(intent);
                        } else if (mApp.getPreference("local.union.token") != null) {
                            if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                                showMessage("你已被禁用，如需解禁联系主席");
                            } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                                Intent intent = new Intent(mContext, HeartWordActivity.class);
                                intent.putExtra("id", townBean.id);
                                intent.putExtra("union_name", townBean.name);
                                startActivity(intent);
                            } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                                showMessage("信息已提交，请等待审核");
                            } else {
                                showInfoDialog();
                            }
                        } else {
                            showDialog();
                        }
                    } else if (key.equals("credit")) {
                        if (mApp.isLogged()) {
                            startActivity(new Intent(mContext, IndexActivity.class));
                        } else {
                            showDialog();
                        }
                    } else if (key.equals("clerk")) {
                        if (mApp.isLogged()) {
                            startActivity(new Intent(mContext, ClerkListActivity.class).putExtra("id", townBean.id));
                        } else {
                            showDialog();
                        }
                    } else if (key.equals("vote") || key.equals("recruit") || key.equals("study")) {
                        showMessage(info);
                    } else {
                        showMessage("努力开发中，敬请期待");
                    }

                }
            });

            // 每四个按钮换一行
            if (i > 3 && i % 4 == 0) {
                // The new row gets a 10 dp top margin and receives this button and the ones after
                // it, until the next break.
                linearLayout = new LinearLayout(mContext);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
                params2.topMargin = Validate.dip2px(mContext, 10);
                linearLayout.setLayoutParams(params2);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                llayoutConfig2.addView(linearLayout);
            }

            linearLayout.addView(button);
        }
    }

    /**
     * Replaces the container's children with one inflated row per task, showing its title and
     * deadline. Each row gets full-width params with weight 1, and rows after the first get an 8
     * dp top margin, so n tasks give n - 1 gaps.
     */
    private void addTaskItems(List<IndexInfo.TaskBean> list, LinearLayout linearLayout) {
        linearLayout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            IndexInfo.TaskBean task = list.get(i);
            View view = inflater.inflate(R.layout.list_item_home_task, null);

            linearLayout.addView(view);

            LinearLayout llayoutAll = (LinearLayout) view.findViewById(R.id.llayoutAll);
            TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
            TextView textTime = (TextView) view.findViewById(R.id.textTime);

            textTitle.setText(task.title);
            textTime.setText(task.deadline);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.weight = 1;

            if (i != 0) {
                params.setMargins(0, Validate.dip2px(mContext, 8), 0, 0);
            }

            llayoutAll.setLayoutParams(params);
        }


    }

    /**
     * Appends one row per activity without clearing; onSuccess clears llayoutEventList first. The
     * image and its overlay view share one size: getWidth() minus 48 dp wide, and 7/16 of that
     * tall. With getWidth() 1080 and 48 dp at 144 px, that is 936 by 409. An isOver value of 1
     * shows the ended marker, and clicking a row opens the event detail by activity id.
     */
    private void addActivityItems(List<IndexInfo.ActivityBean> list) {

        for (int i = 0; i < list.size(); i++) {
            final IndexInfo.ActivityBean activity = list.get(i);
            View view = inflater.inflate(R.layout.list_item_event, null);
            llayoutEventList.addView(view);

            LinearLayout llayoutAll = (LinearLayout) view.findViewById(R.id.llayoutAll);
            ImageView imageIcon = (ImageView) view.findViewById(R.id.imageIcon);
            View viewIcon = view.findViewById(R.id.viewIcon);
            TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
            TextView textEnd = (TextView) view.findViewById(R.id.textEnd);
            LinearLayout llayoutEnd = (LinearLayout) view.findViewById(R.id.llayoutEnd);

            textTitle.setText(activity.title);
            // Appending "" turns end_date into a String whatever its declared type.
            textEnd.setText(activity.end_date + "");

            if (activity.isOver == 1) {
                llayoutEnd.setVisibility(View.VISIBLE);
            } else {
                llayoutEnd.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth() - Validate.dip2px(mContext, 48), (getWidth() - Validate.dip2px(mContext, 48)) * 7 / 16);

            imageIcon.setLayoutParams(params);
            viewIcon.setLayoutParams(params);

            ImageLoaderUtil.setImage(imageIcon, activity.picture, R.mipmap.default600);

            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, View2Activity.class);
                    intent.putExtra("id", activity.id);
                    startActivity(intent);

                }
            });
        }
    }

    /**
     * Rebuilds the news rows with title, creation time, read count and thumbnail. onSuccess clears
     * the container before calling this, and it clears again here.
     */
    private void addNewsItems(List<IndexInfo.NewsBean> list) {
        llayoutNewsList.removeAllViews();
        for (int i = 0; i < list.size(); i++) {

            final IndexInfo.NewsBean news = list.get(i);

            View view = inflater.inflate(R.layout.list_item_news_home, null);
            llayoutNewsList.addView(view);

            LinearLayout llayoutAll = (LinearLayout) view.findViewById(R.id.llayoutAll);
            ImageView imageIcon = (ImageView) view.findViewById(R.id.imageIcon);

            TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
            TextView textTime = (TextView) view.findViewById(R.id.textTime);
            TextView textNum = (TextView) view.findViewById(R.id.textNum);

            textTitle.setText(news.title);
            textTime.setText(news.created_at);
            textNum.setText(news.read_num + " 阅读");

            ImageLoaderUtil.setImage(imageIcon, news.picture, R.mipmap.default170);

            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the opened item in the outer field, which the local news shadows, so
                    // that a later refresh broadcast with this id reloads the page.
                    HomeTypeFragment.this.news = news;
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
    }

    /**
     * Inflates the pull header with the swipe layout's context and keeps its views in fields for
     * the refresh listener. The progress image's drawable must be an AnimationDrawable, or the
     * cast fails. The icon and text start hidden, and onRefresh shows them.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);

        refreshIcon = (ImageView) view.findViewById(R.id.progressBar);
        refreshText = (TextView) view.findViewById(R.id.textView);
        refreshImage = (ImageView) view.findViewById(R.id.imagePro);

        refreshAnimation = (AnimationDrawable) refreshIcon.getDrawable();

        refreshText.setText("下拉刷新");
        refreshIcon.setVisibility(View.GONE);
        refreshText.setVisibility(View.GONE);
        return view;
    }


    /**
     * Second ButterKnife click target, for the "more" links and the work entry. tvNewsMore repeats
     * the rlayoutNews case, and both work views open WorkIndexActivity with union_id.
     */
    @OnClick({R.id.tvNewsMore, R.id.tvEventMore, R.id.llWork, R.id.imageWork})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNewsMore:
                Intent intent = new Intent(mContext, NewsListActivity.class);
                intent.putExtra("type", townBean.type);
                intent.putExtra("id", townBean.id);
                startActivity(intent);
                break;

            case R.id.tvEventMore:
                startActivity(new Intent(mContext, ListActivity.class));
                break;

            case R.id.llWork:
                startActivity(new Intent(mContext, WorkIndexActivity.class).putExtra("union_id", townBean.id));
                break;

            case R.id.imageWork:
                startActivity(new Intent(mContext, WorkIndexActivity.class).putExtra("union_id", townBean.id));
                break;
        }
    }

}
