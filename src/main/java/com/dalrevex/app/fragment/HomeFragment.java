/*
 * Home tab that loads the user's union relation, turns it into a row of category tabs, and fetches
 * index data for the chosen tab to fill a banner, feature icons, a notice, news and activities.
 * initViews, the refresh button and sign-in or sign-out broadcasts call unionRelation.
 * relationCallBack fills categoryList and calls showCategories, which auto-selects a tab through
 * selectType, which then requests index data. indexCallBack shows or hides each section from the
 * response's config flags. currentType decides whether publicBean or selectedType supplies the id
 * for requests and click targets, and pendingPublic carries a broadcast selection into the next
 * selectType.
 */
package com.dalrevex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.IndexInfo;
import com.dalrevex.app.type.IndexType;
import com.dalrevex.app.ui.event.View2Activity;
import com.dalrevex.app.ui.finance.ViewActivity;
import com.dalrevex.app.ui.home.NoticeActivity;
import com.dalrevex.app.ui.home.QuesListActivity;
import com.dalrevex.app.ui.list.PublicList;
import com.dalrevex.app.ui.news.NewsListActivity;
import com.dalrevex.app.ui.news.NewsView2Activity;
import com.dalrevex.app.ui.suggestion.ListActivity;
import com.dalrevex.app.ui.union.DescActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.LogUtils;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Built in selectType from indexData.publicX and bound to listview when a type-5 tab is
     * selected with no pending public entry.
     */
    PublicList publicList;

    @BindView(R.id.listview)
    PullToRefreshListView  listview;
    @BindView(R.id.llayoutCategory)
    LinearLayout  llayoutCategory;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.homeBanner)
    BannerLayout homeBanner;
    @BindView(R.id.textNotice)
    TextView textNotice;
    @BindView(R.id.includeLoading)
    LinearLayout includeLoading;
    @BindView(R.id.textTipss)
    TextView textTipss;
    @BindView(R.id.includeLL)
    LinearLayout includeLL;
    @BindView(R.id.btnRefresh)
    Button btnRefresh;
    @BindView(R.id.imageDesc)
    ImageView imageDesc;
    @BindView(R.id.imageQues)
    ImageView imageQues;
    @BindView(R.id.imageStaff)
    ImageView imageStaff;
    @BindView(R.id.imageSugges)
    ImageView imageSugges;
    @BindView(R.id.llayoutNewsList)
    LinearLayout llayoutNewsList;
    @BindView(R.id.llayoutEventList)
    LinearLayout llayoutEventList;
    @BindView(R.id.llayoutNews)
    LinearLayout llayoutNews;
    @BindView(R.id.llayoutEvent)
    LinearLayout llayoutEvent;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.textTips)
    TextView textTips;
    @BindView(R.id.llayoutNotice)
    LinearLayout llayoutNotice;
    @BindView(R.id.rlayoutFinance)
    LinearLayout rlayoutFinance;
    @BindView(R.id.llayoutNewsMore)
    LinearLayout llayoutNewsMore;
    @BindView(R.id.llayoutEventMore)
    LinearLayout llayoutEventMore;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;

    /**
     * Rebuilt on each relation success with four entries in this order: town, village, company,
     * then a locally built entry. showCategories treats index 3 specially.
     */
    ArrayList<IndexType.TownBean> categoryList = new ArrayList<>();
    /**
     * Label and underline of the highlighted tab; selectType resets their color and visibility
     * before moving the highlight to another tab.
     */
    TextView selectedLabel = null;
    View selectedLine = null;
    /**
     * Null until the first selectType call; the swipe refresh handler uses null to mean no tab
     * exists yet and reloads the relation instead.
     */
    IndexType.TownBean selectedType;
    IndexType indexData;
    IndexInfo indexInfo;
    /**
     * Starts at 2, which makes showCategories auto-select tab 0. Sign-in and sign-out broadcasts
     * reset it to 2. While it is 5, publicBean instead of selectedType provides the id for
     * requests and screens.
     */
    int currentType = 2;
    /**
     * System inflater from the activity's base context, used by showCategories, showNews and
     * showActivities; onCreateView's parameter of the same name shadows it there.
     */
    private LayoutInflater inflater;

    /**
     * Set by the PUBLIC_SELECT broadcast and consumed, then nulled, by selectType when a type-5
     * tab is selected.
     */
    IndexType.PublicBean pendingPublic;
    /**
     * Last chosen public entry; once set, its name replaces the label of tab index 3.
     */
    IndexType.PublicBean publicBean;

    LocalBroadcastManager broadcastManager;
    BroadcastReceiver receiver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // No parent is passed, so the view is not attached here; the returned view is attached by
        // the fragment manager.
        View v = inflater.inflate(R.layout.activity_tab_home, null);
        // Binding must happen before initViews, which uses the bound views at once.
        ButterKnife.bind(this, v);
        this.inflater = (LayoutInflater) getActivity().getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initViews();
        // Registered after initViews, so the first relation request is already in flight when
        // broadcasts start being handled.
        registerReceivers();
        return v;
    }

    private void registerReceivers() {
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Stores the chosen entry in both fields and redraws the tabs so index 3 shows its
                // name. If currentType is 5, the redraw re-selects tab 3 and selectType loads the
                // new entry; otherwise tab 0 is re-selected and pendingPublic waits until a type-5
                // tab is chosen.
                if (intent.getAction().equals("union.city.PUBLIC_SELECT")) {
                    pendingPublic = (IndexType.PublicBean)intent.getSerializableExtra("publicBean");
                    publicBean = pendingPublic;
                    showCategories(categoryList);
                } else if (intent.getAction().equals("union.city.USERSIGNIN")
                        || intent.getAction().equals("union.select.USERSIGNOUT")){
                    // Resetting to 2 makes the reloaded tabs auto-select the first one.
                    currentType = 2;
                    new Api(relationCallBack, mApp).unionRelation();
                } else if (intent.getAction().equals("union.city.REFRESH2")) {
                    // Reloads only the index data for the current source; the tabs are not
                    // rebuilt.
                    if (currentType == 5) {
                        new Api(indexCallBack, mApp).index(publicBean.id, publicBean.type);
                    } else {
                        new Api(indexCallBack, mApp).index(selectedType.id, selectedType.type);
                    }
                }
            }
        };

        // The filter lists exactly the four actions that onReceive handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("union.city.PUBLIC_SELECT");
        intentFilter.addAction("union.city.USERSIGNIN");
        intentFilter.addAction("union.select.USERSIGNOUT");
        intentFilter.addAction("union.city.REFRESH2");
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化试图内容
     */
    private void initViews() {
        // Same nav_bg color as the selected tab label.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.nav_bg));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading();
                swipeRefreshLayout.setRefreshing(true);
                // Source choice: publicBean when currentType is 5; a full relation reload when no
                // tab was ever selected; otherwise the selected tab. Each path ends in a callback
                // that hides the loading view.
                if (currentType == 5) {
                    new Api(indexCallBack, mApp).index(publicBean.id, publicBean.type);
                } else if (selectedType == null) {
                    new Api(relationCallBack, mApp).unionRelation();
                } else {
                    new Api(indexCallBack, mApp).index(selectedType.id, selectedType.type);
                }
            }
        });

        // Four icons share the width from getWidth() minus 35dp, each with a 5dp right margin.
        // Example at density 3 with a width of 1080px: 35dp is 105px, and (1080 - 105) / 4 = 243px
        // each after integer division, with 15px margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((getWidth() -  Validate.dip2px(mContext, 35))/ 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, Validate.dip2px(mContext, 5), 0);
        // One params object is shared by all four icons, so any change to it affects them all.
        imageDesc.setLayoutParams(params);
        // With a fixed width and WRAP_CONTENT height, adjustViewBounds lets each icon's height
        // follow its image's aspect ratio.
        imageDesc.setAdjustViewBounds(true);
        imageQues.setLayoutParams(params);
        imageQues.setAdjustViewBounds(true);
        imageStaff.setLayoutParams(params);
        imageStaff.setAdjustViewBounds(true);
        imageSugges.setLayoutParams(params);
        imageSugges.setAdjustViewBounds(true);

        showLoading();
        // Stays hidden until the first index success makes it visible.
        mScrollView.setVisibility(View.GONE);

        // Starts the relation → tabs → auto-select → index chain.
        new Api(relationCallBack, mApp).unionRelation();
    }

    /**
     * One handler for every clickable tile. Paths that read selectedType rely on a tab having been
     * selected, or on currentType being 5 with publicBean set.
     */
    @OnClick({R.id.imageDesc, R.id.imageQues, R.id.imageStaff, R.id.imageSugges, R.id.llayoutNotice, R.id.rlayoutFinance, R.id.llayoutNewsMore, R.id.llayoutEventMore, R.id.btnRefresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageDesc:
                // 工会概况
                if (mApp.getPreference("local.union.token") == null) {
                    showDialog();
                } else {
                    Intent intent = new Intent(mContext, DescActivity.class);
                    if (currentType == 5) {
                        intent.putExtra("id", publicBean.id);
                        intent.putExtra("name", publicBean.name);
                    } else {
                        intent.putExtra("id", selectedType.id);
                        intent.putExtra("name", selectedType.name);
                    }
                    // The receiving screen gets currentType along with the id, so it can tell a
                    // public entry from a tab.
                    intent.putExtra("type", currentType);
                    startActivity(intent);
                }
                break;
            case R.id.imageQues:
                Intent intent1 = new Intent(mContext, QuesListActivity.class);
                if (currentType == 5) {
                    LogUtils.e("" + publicBean.id);
                    intent1.putExtra("id", publicBean.id);
                } else {
                    LogUtils.e("" + selectedType.id);
                    intent1.putExtra("id", selectedType.id);
                }
                startActivity(intent1);
                break;
            case R.id.imageStaff:
                // This tile only shows a message and opens nothing.
                showMessage("努力开发中，敬请期待");
                break;
            case R.id.imageSugges:
                Intent intent2 = new Intent(mContext, ListActivity.class);
                if (currentType == 5) {
                    intent2.putExtra("id", publicBean.id);
                } else {
                    intent2.putExtra("id", selectedType.id);
                }
                startActivity(intent2);
                break;
            case R.id.llayoutNotice:
                // 通告
                if (indexInfo.notice != null) {
                    Intent intent = new Intent(mContext, NoticeActivity.class);
                    intent.putExtra("notice", indexInfo.notice);
                    startActivity(intent);
                } else {
                    showMessage("暂无通告信息");
                }
                break;
            case R.id.rlayoutFinance:
                // 财务公开
                if (mApp.getPreference("local.union.token") == null) {
                    showDialog();
                } else {
                    Intent intent = new Intent(mContext, ViewActivity.class);
                    if (currentType == 5) {
                        intent.putExtra("id", publicBean.id);
                    } else {
                        intent.putExtra("id", selectedType.id);
                    }
                    intent.putExtra("type", currentType);
                    startActivity(intent);
                }
                break;
            case R.id.llayoutNewsMore:
                Intent intent = new Intent(mContext, NewsListActivity.class);
                if (currentType == 5) {
                    intent.putExtra("id", publicBean.id);
                } else {
                    intent.putExtra("id", selectedType.id);
                }
                startActivity(intent);
                break;
            case R.id.llayoutEventMore:
                // Sends a broadcast instead of starting a screen; handling happens in a receiver
                // of that action.
                sendBroadcast("union.city.EVENT");
                break;
            case R.id.btnRefresh:
                // Hides the error panel, shows the spinner, then restarts the relation chain.
                disShowLoading();
                showLoading();
                new Api(relationCallBack, mApp).unionRelation();
                break;
        }
    }


    /**
     * Removes and rebuilds every tab, so calling it again, such as after PUBLIC_SELECT, restores
     * the highlight only through the auto-select rules below.
     */
    private void showCategories(ArrayList<IndexType.TownBean> list) {
        llayoutCategory.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final IndexType.TownBean town = list.get(i);
            View view = inflater.inflate(R.layout.list_item_category, null);
            llayoutCategory.addView(view);
            final TextView titleView = (TextView) view.findViewById(R.id.textTitle);
            final View lineView = (View) view.findViewById(R.id.vline);
            LinearLayout  llayout = (LinearLayout) view.findViewById(R.id.llayout);
            LinearLayout.LayoutParams llayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
            // With weight 1 the tabs split the row's leftover width evenly.
            llayoutparams.weight = 1;
            llayout.setLayoutParams(llayoutparams);
            // Index 3 matches the fourth entry added by relationCallBack.
            if (i == 3 && publicBean != null) {
                titleView.setText(publicBean.name);
            } else {
                titleView.setText(town.name);
            }
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(titleView, lineView, town);
                }
            });

            // Auto-selection: tab 0 when currentType is 2, tab 3 when it is 5 or 6; any other
            // value selects nothing. Selecting also issues an index request.
            if (i == 0 && currentType == 2) {
                selectType(titleView, lineView, town);
            } else if (currentType == 5 && i == 3) {
                selectType(titleView, lineView, town);
            } else if (currentType == 6 && i == 3) {
                selectType(titleView, lineView, town);
            }
        }
    }

    /**
     * On the first call it highlights the tab and requests its index. On later calls it moves the
     * highlight, then either handles a type-5 tab specially or shows the swipe content and
     * requests the tab's index.
     */
    public void selectType(TextView label, View line, IndexType.TownBean town) {
        if (selectedType != null){
            selectedLabel.setTextColor(getResources().getColor(R.color.gray333));
            selectedLine.setVisibility(View.INVISIBLE);
            selectedLine = line;
            selectedLabel = label;
            selectedType = town;
            selectedLabel.setTextColor(getResources().getColor(R.color.nav_bg));
            selectedLine.setVisibility(View.VISIBLE);

            if (selectedType == town && town.type == 5) {
                // A pending public entry from the broadcast becomes the active source and its
                // index is loaded. Clearing pendingPublic makes later selections of this tab show
                // the list instead.
                if (pendingPublic != null) {
                    publicBean = pendingPublic;
                    currentType = town.type;
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    llayoutList.setVisibility(View.GONE);
                    new Api(indexCallBack, mApp).index(publicBean.id, publicBean.type);
                    pendingPublic = null;
                } else {
                    // With no pending entry, the list of public entries from the relation data
                    // replaces the swipe area and no index request is made.
                    currentType = town.type;
                    if (indexData.publicX != null) {
                        publicList = new PublicList(listview, getActivity(), indexData.publicX);
                    }
                    swipeRefreshLayout.setVisibility(View.GONE);
                    llayoutList.setVisibility(View.VISIBLE);
                }
            } else {
                currentType = town.type;
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                llayoutList.setVisibility(View.GONE);
                new Api(indexCallBack, mApp).index(selectedType.id, selectedType.type);
            }
        } else {
            // The first selection does not change the swipe area or list visibility, so their
            // layout defaults apply.
            currentType = town.type;
            selectedLine = line;
            selectedLabel = label;
            selectedType = town;
            selectedLabel.setTextColor(getResources().getColor(R.color.nav_bg));
            selectedLine.setVisibility(View.VISIBLE);
            new Api(indexCallBack, mApp).index(selectedType.id, selectedType.type);
        }
    }

    /**
     * Appends without clearing; indexCallBack empties llayoutEventList before calling, which keeps
     * entries from piling up.
     */
    private void showActivities(List<IndexInfo.ActivityBean> list) {
        for (int i = 0; i < list.size(); i++) {
            final IndexInfo.ActivityBean activity = list.get(i);

            View view = this.inflater.inflate(R.layout.list_item_event, null);
            llayoutEventList.addView(view);

            LinearLayout llayoutAll = (LinearLayout) view.findViewById(R.id.llayoutAll);
            ImageView imageIcon = (ImageView) view.findViewById(R.id.imageIcon);
            TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
            TextView textEnd = (TextView) view.findViewById(R.id.textEnd);
            textTitle.setText(activity.title);
            // An isOver of 1 shows the expired label; any other value shows the end date.
            if (activity.isOver == 1) {
                textEnd.setText("已过期");
            } else {
                textEnd.setText("截至日期："+activity.end_date);
            }
            // default_banner_bg serves as the placeholder image.
            ImageLoaderUtil.setImage(imageIcon, activity.picture, R.mipmap.default_banner_bg);
            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, View2Activity.class);
                    mIntent.putExtra("id", activity.id);
                    startActivity(mIntent);
                }
            });
        }
    }

    private void showNews(List<IndexInfo.NewsBean> list) {
        // Clears its own container, so repeated calls replace the news rather than append to it.
        llayoutNewsList.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final IndexInfo.NewsBean news = list.get(i);

            View view = this.inflater.inflate(R.layout.list_item_news, null);
            llayoutNewsList.addView(view);

            LinearLayout llayoutAll = (LinearLayout) view.findViewById(R.id.llayoutAll);
            ImageView imageIcon = (ImageView) view.findViewById(R.id.imageIcon);
            TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
            TextView textTime = (TextView) view.findViewById(R.id.textTime);
            TextView textNum = (TextView) view.findViewById(R.id.textNum);

            textTitle.setText(news.title);
            textTime.setText(news.created_at);
            // post_num is followed by the replies suffix.
            textNum.setText(news.post_num + "跟帖");

            ImageLoaderUtil.setImage(imageIcon, news.picture, R.mipmap.default_banner_bg);
            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, NewsView2Activity.class);
                    mIntent.putExtra("id", news.id);
                    startActivity(mIntent);
                }
            });
        }
    }

    /**
     * 工会关系
     */
    CallBack relationCallBack = new CallBack() {
        @Override
        public void onSuccess(String content) {
            Gson gson = new Gson();
            try {
                // Parse errors are caught and printed, and the loading view is still hidden
                // afterwards.
                indexData = gson.fromJson(content, IndexType.class);
                if (indexData != null) {
                    // Clearing first keeps repeated successes from adding duplicate tabs.
                    if (categoryList.size() > 0) {
                        categoryList.clear();
                    }
                    categoryList.add(indexData.town);
                    categoryList.add(indexData.village);
                    categoryList.add(indexData.company);
                    // The local name shadows the publicBean field, which is left unchanged here;
                    // this entry becomes the fourth tab.
                    IndexType.TownBean publicBean = new IndexType.TownBean(5, "公众号", 5, 0);
                    categoryList.add(publicBean);

                    showCategories(categoryList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs whether or not parsing succeeded.
            disShowLoading();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            // Clears the spinner before either retrying or showing the error panel.
            disShowLoading();
            // When the server asks for a login, a stored token is cleared and the relation is
            // requested again without it. If the retry fails, its message is shown.
            if (msg.equals("请先登录") && mApp.getToken() != null) {
                mApp.setPreference("local.union.token", null);
                new Api(relationCallBack, mApp).unionRelation();
            } else {
                showLoading(msg);
            }
        }
    };

    /**
     * 首页数据信息
     */
    CallBack indexCallBack = new CallBack() {
        @Override
        public void onSuccess(String content) {
            Gson gson = new Gson();
            try {
                indexInfo = gson.fromJson(content, IndexInfo.class);
                if (indexInfo != null) {
                    // The banner is updated on every response, but refresh gets new ads only when
                    // the list is non-empty.
                    homeBanner.update(getActivity());
                    if (indexInfo.ad != null && indexInfo.ad.size() > 0) {
                        homeBanner.refresh(indexInfo.ad, 1);
                    }
                    // A flag of 1 shows its section and any other value hides it. When config is
                    // null, all sections keep their previous visibility.
                    if (indexInfo.config != null) {
                        if (indexInfo.config.union == 1) {
                            imageDesc.setVisibility(View.VISIBLE);
                        } else {
                            imageDesc.setVisibility(View.GONE);
                        }

                        if (indexInfo.config.questionnaire == 1) {
                            imageQues.setVisibility(View.VISIBLE);
                        } else {
                            imageQues.setVisibility(View.GONE);
                        }

                        if (indexInfo.config.clerk == 1) {
                            imageStaff.setVisibility(View.VISIBLE);
                        } else {
                            imageStaff.setVisibility(View.GONE);
                        }

                        if (indexInfo.config.advice == 1) {
                            imageSugges.setVisibility(View.VISIBLE);
                        } else {
                            imageSugges.setVisibility(View.GONE);
                        }

                        if (indexInfo.config.notice == 1) {
                            // The notice text is replaced only when a title is present; otherwise
                            // the previous title stays.
                            if (indexInfo.notice != null && indexInfo.notice.title != null) {
                                textNotice.setText(indexInfo.notice.title);
                            }
                            llayoutNotice.setVisibility(View.VISIBLE);
                        } else {
                            llayoutNotice.setVisibility(View.GONE);
                        }

                        if (indexInfo.config.financial == 1) {
                            rlayoutFinance.setVisibility(View.VISIBLE);
                        } else {
                            rlayoutFinance.setVisibility(View.GONE);
                        }

                        if (indexInfo.config.news == 1) {
                            // Cleared before filling, so an empty news list leaves the section
                            // visible but empty.
                            llayoutNewsList.removeAllViews();
                            if (indexInfo.news != null && indexInfo.news.size() > 0) {
                                showNews(indexInfo.news);
                            }
                            llayoutNews.setVisibility(View.VISIBLE);
                        } else {
                            llayoutNews.setVisibility(View.GONE);
                        }

                        if (indexInfo.config.activity == 1) {
                            llayoutEventList.removeAllViews();
                            if (indexInfo.activity != null && indexInfo.activity.size() > 0) {
                                showActivities(indexInfo.activity);
                            }
                            llayoutEvent.setVisibility(View.VISIBLE);
                        } else {
                            llayoutEvent.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These run even when parsing fails: the content is shown, the spinner hidden and the
            // pull-to-refresh indicator stopped.
            mScrollView.setVisibility(View.VISIBLE);
            disShowLoading();
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            disShowLoading();
            // Swaps the spinner for the error panel carrying the server's message.
            showLoading(msg);
        }
    };

    /**
     * Shows the spinner without touching the error panel; callers such as btnRefresh hide that
     * panel first.
     */
    public void showLoading() {
        includeLoading.setVisibility(View.VISIBLE);
    }
    /**
     * Hides both the error panel and the spinner.
     */
    public void disShowLoading() {
        includeLL.setVisibility(View.GONE);
        includeLoading.setVisibility(View.GONE);
    }
    /**
     * Puts the message in the error panel, hides the spinner and shows the panel.
     */
    public void showLoading(String error) {
        textTipss.setText(error);
        includeLoading.setVisibility(View.GONE);
        includeLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so each created view has exactly one live
        // receiver.
        broadcastManager.unregisterReceiver(receiver);
    }
}
