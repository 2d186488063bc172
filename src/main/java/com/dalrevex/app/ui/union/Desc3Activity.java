/*
 * Shows one union's detail page: a header of union facts and a paged, pull-to-refreshable list of
 * that union's blog posts. ensureUi requests union info, unionInfoCallBack stores it and asks for
 * page 1, and blogListCallBack hands each page to showBlogList, which builds the adapter and
 * header on its first call and later replaces or appends items. pageIndex, refreshing,
 * itemPosition and selectedItem are shared by these callbacks and the item click handler. Like,
 * dislike, collect and follow results are applied to local data and then broadcast so other
 * screens can update.
 */
package com.dalrevex.app.ui.union;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.WeiboListAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.IndexInfo;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.ui.WebviewActivity;
import com.dalrevex.app.ui.event.View2Activity;
import com.dalrevex.app.ui.map.MapNavActivity;
import com.dalrevex.app.ui.news.NewsView3Activity;
import com.dalrevex.app.ui.weibo.ShareActivity;
import com.dalrevex.app.ui.weibo.WeiboTipActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class Desc3Activity extends FLActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * When true, the next page passed to showBlogList replaces the adapter data instead of being
     * appended; set by pull-to-refresh and unionInfoCallBack, cleared by showBlogList.
     */
    boolean refreshing;
    /**
     * Read from the "id" intent extra (0 if absent) and sent with every union, list, follow and
     * report request.
     */
    int unionId;
    /**
     * Read from the "flag" intent extra; a value of 1 makes the search icon close this screen
     * instead of opening the search screen.
     */
    int entryFlag;
    /**
     * Last parsed union info from unionInfoCallBack; the header views are filled from it and the
     * location and follow handlers read it.
     */
    IndexInfo indexInfo;
    WeiboListAdapter adapter;
    /**
     * Last page parsed by blogListCallBack; onLoadMoreRequested checks its item count to decide
     * whether another page can exist.
     */
    WeiboListType weiboList;
    /**
     * Number of the next page to request; starts at 1, goes back to 1 on refresh, and grows only
     * after a full page arrives.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Adapter data index of the most recently tapped item; the like, dislike and collect callbacks
     * read it when their response arrives.
     */
    int itemPosition = 0;
    /**
     * Item from the most recent tap; stays null until an item child is clicked, and the collect
     * receiver does nothing while it is null.
     */
    WeiboListType.ItemsBean selectedItem;


    /**
     * Header views from here down come from the inflated header layout in addUnionHeader, not from
     * ButterKnife, so they are null until the first blog page has been shown.
     */
    ImageView imageBg;
    RoundedImageView imageUser;
    View viewIcon;

    TextView textMember;
    TextView textFans;
    RelativeLayout rlayoutIcon;

    TextView textRelation;
    TextView textDefen;
    LinearLayout llayoutDefen;
    TextView textRank;
    LinearLayout llayoutRank2;
    LinearLayout llayoutRank;

    Button btnCommission;
    LinearLayout llayoutCommission;
    TextView textPresident;
    TextView textVicePresident;
    TextView textCommittee;
    LinearLayout llayoutCommissionList;

    Button btnCheck;
    LinearLayout llayoutCheck;
    TextView textCheck;
    LinearLayout llayoutCheckList;

    Button btnFemale;
    LinearLayout llayoutFemale;
    TextView textFemale;
    LinearLayout llayoutFemaleList;

    Button btnManage;
    LinearLayout llayoutManage;
    TextView textManage;
    LinearLayout llayoutManageList;

    TextView textUnion;
    LinearLayout llayoutUnion;
    TextView textUnionAll;

    TextView textContent;

    TextView textNum;
    TextView textProposal;
    Button btnReport;
    Button btnLocal;

    /**
     * Each flag records whether its section list is currently visible; the row and its button both
     * toggle the same flag.
     */
    boolean commissionExpanded = false;
    boolean checkExpanded = false;
    boolean femaleExpanded = false;
    boolean manageExpanded = false;


    /**
     * The receiver is registered in onCreate and unregistered in onDestroy with this same manager.
     */
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver receiver;

    /**
     * Views from the activity layout, bound by ButterKnife.bind in onCreate before any method
     * below touches them.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;
    @BindView(R.id.btnAtten)
    TextView btnAtten;
    @BindView(R.id.imageSearch)
    ImageView imageSearch;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.textNavbarTitle)
    TextView textNavbarTitle;
    @BindView(R.id.llayoutTip)
    LinearLayout llayoutTip;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.btnSub)
    Button btnSub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_desc3);
        // Binding must run before linkUiVar and bindListener, which use rlayoutNavbar,
        // swipeRefreshLayout and recyclerView.
        ButterKnife.bind(this);

        // linkUiVar sizes the navbar, bindListener wires refresh and the layout manager, and
        // ensureUi then starts the first request.
        linkUiVar();
        bindListener();
        ensureUi();

        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Listens on the local manager for the collect action and sends a collect request for
        // selectedItem; collectCallBack then flips the collected flag of the item at itemPosition.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.WEIBO_FAv9")) {
                    if (selectedItem != null) {
                        new Api(collectCallBack, mApp).collectBlog(selectedItem.id);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.WEIBO_FAv9");
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        localBroadcastManager.unregisterReceiver(receiver);
    }


    @Override
    public void linkUiVar() {
        // Below KitKat the navbar is just 44dp; from KitKat up the status bar height is added to
        // both height and top padding. Example: at density 3, 44dp is 132px, and with a 72px
        // status bar the height becomes 204px with 72px padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            height = Validate.dip2px(mContext, 44);
            paddingTop = 0;
        } else {
            height = Validate.dip2px(mContext, 44) + getStatusBarHeight(mContext);
            paddingTop = getStatusBarHeight(mContext);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        rlayoutNavbar.setLayoutParams(params);
        rlayoutNavbar.setPadding(0, paddingTop, 0, 0);
    }

    @Override
    public void bindListener() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from union info rather than the list; unionInfoCallBack
                // then resets to page 1 and requests it with refreshing set.
                pageIndex = 1;
                refreshing = true;
                new Api(unionInfoCallBack, mApp).unionSearch(unionId);
            }
        });
        // Set here, before the adapter exists; showBlogList attaches the adapter later.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void ensureUi() {
        unionId = getIntent().getIntExtra("id", 0);

        entryFlag = getIntent().getIntExtra("flag", 0);

        // The loading layout stays up until showBlogList or a failure callback dismisses it.
        showLoadingLayout();
        new Api(unionInfoCallBack, mApp).unionSearch(unionId);
    }

    public void getData() {
        // Asks for page pageIndex of pageSize items; blogListCallBack receives the result.
        new Api(blogListCallBack, mApp).unionBlogList(pageIndex, pageSize, unionId);
    }

    /**
     * Has two paths: the first call creates the adapter and header, and later calls feed new pages
     * into the existing adapter.
     */
    private void showBlogList(IndexInfo indexInfo, WeiboListType blogInfo) {
        if (indexInfo == null) return;
        if (blogInfo == null) return;

        if (adapter != null) {
            // A refresh replaces all rows with the new page; any other call appends the page to
            // the rows already shown.
            if (refreshing) {
                refreshing = false;
                adapter.setNewData(blogInfo.items);
            } else {
                adapter.addData(blogInfo.items);
                adapter.notifyDataSetChanged();
            }
            // Ends the load-more footer's loading state so the adapter can request another page.
            adapter.loadMoreComplete();
        } else {
            // The header is built only here, when the adapter is created, so later refreshes keep
            // the header views as they were first filled.
            refreshing = false;
            adapter = new WeiboListAdapter(R.layout.list_item_weibo, blogInfo.items, this);
            adapter.loadMoreComplete();

            //union banner & desc
            addUnionHeader();

            adapter.setOnLoadMoreListener(this, recyclerView);
            // position is used directly as an index into adapter data, and it is saved so the
            // like, dislike and collect callbacks update the same row.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedItem = (WeiboListType.ItemsBean) adapter.getData().get(position);
                    itemPosition = position;
                    switch (view.getId()) {
                        // Items of type "2" point elsewhere: target_type 1 opens NewsView3Activity
                        // and 2 opens View2Activity, both with target_id, and any other
                        // target_type opens nothing. All other types open the blog view with the
                        // item's own id.
                        case R.id.llayoutComment:
                            if (selectedItem.type.equals("2")) {
                                if (selectedItem.target_type == 1) {
                                    Intent intent = new Intent(mContext, NewsView3Activity.class);
                                    intent.putExtra("id", selectedItem.target_id);
                                    startActivity(intent);
                                } else if (selectedItem.target_type == 2) {
                                    Intent intent = new Intent(mContext, View2Activity.class);
                                    intent.putExtra("id", selectedItem.target_id);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(mContext, com.dalrevex.app.ui.weibo.ViewActivity.class);
                                intent.putExtra("id", selectedItem.id);
                                startActivity(intent);
                            }
                            break;
                        // Same routing as the comment row, for a tap on the card.
                        case R.id.cardView:
                            if (selectedItem.type.equals("2")) {
                                if (selectedItem.target_type == 1) {
                                    Intent intent = new Intent(mContext, NewsView3Activity.class);
                                    intent.putExtra("id", selectedItem.target_id);
                                    startActivity(intent);
                                } else if (selectedItem.target_type == 2) {
                                    Intent intent = new Intent(mContext, View2Activity.class);
                                    intent.putExtra("id", selectedItem.target_id);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(mContext, com.dalrevex.app.ui.weibo.ViewActivity.class);
                                intent.putExtra("id", selectedItem.id);
                                startActivity(intent);
                            }
                            break;
                        // Same routing as the comment row.
                        case R.id.btnComment:
                            if (selectedItem.type.equals("2")) {
                                if (selectedItem.target_type == 1) {
                                    Intent intent = new Intent(mContext, NewsView3Activity.class);
                                    intent.putExtra("id", selectedItem.target_id);
                                    startActivity(intent);
                                } else if (selectedItem.target_type == 2) {
                                    Intent intent = new Intent(mContext, View2Activity.class);
                                    intent.putExtra("id", selectedItem.target_id);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(mContext, com.dalrevex.app.ui.weibo.ViewActivity.class);
                                intent.putExtra("id", selectedItem.id);
                                startActivity(intent);
                            }
                            break;
                        // Same routing as the comment row.
                        case R.id.viewLine2:
                            if (selectedItem.type.equals("2")) {
                                if (selectedItem.target_type == 1) {
                                    Intent intent = new Intent(mContext, NewsView3Activity.class);
                                    intent.putExtra("id", selectedItem.target_id);
                                    startActivity(intent);
                                } else if (selectedItem.target_type == 2) {
                                    Intent intent = new Intent(mContext, View2Activity.class);
                                    intent.putExtra("id", selectedItem.target_id);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(mContext, com.dalrevex.app.ui.weibo.ViewActivity.class);
                                intent.putExtra("id", selectedItem.id);
                                startActivity(intent);
                            }
                            break;
                        // Same routing as the comment row.
                        case R.id.rlayout:
                            if (selectedItem.type.equals("2")) {
                                if (selectedItem.target_type == 1) {
                                    Intent intent = new Intent(mContext, NewsView3Activity.class);
                                    intent.putExtra("id", selectedItem.target_id);
                                    startActivity(intent);
                                } else if (selectedItem.target_type == 2) {
                                    Intent intent = new Intent(mContext, View2Activity.class);
                                    intent.putExtra("id", selectedItem.target_id);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(mContext, com.dalrevex.app.ui.weibo.ViewActivity.class);
                                intent.putExtra("id", selectedItem.id);
                                startActivity(intent);
                            }
                            break;
                        case R.id.llayoutShare:
                        case R.id.btnShare:
                            // Items that carry a transferBlog only show a message instead of
                            // opening sharing; other items are passed whole to ShareActivity as an
                            // extra.
                            if (selectedItem.transferBlog != null) {  // 被转发的原创微博
                                showMessage("请转发灰色被转发的内容");
                            } else {
                                Intent intent = new Intent(mContext, ShareActivity.class);
                                intent.putExtra("itemsBean", selectedItem);
                                startActivity(intent);
                            }
                            break;
                        case R.id.llayoutGood:
                        case R.id.btnGood:
                            // Liking needs a stored "local.union.token" preference; without one
                            // showDialog is shown. likeBlog takes 0 here and 1 for a dislike
                            // below.
                            if (mApp.getPreference("local.union.token") != null) {
                                new Api(likeCallBack, mApp).likeBlog(selectedItem.id, 0);
                            } else {
                                showDialog();
                            }
                            break;
                        case R.id.llayoutBad:
                        case R.id.btnBad:
                            if (mApp.getPreference("local.union.token") != null) {
                                new Api(dislikeCallBack, mApp).likeBlog(selectedItem.id, 1);
                            } else {
                                showDialog();
                            }
                            break;
                        case R.id.imageMore:
                            // Opens WeiboTipActivity with the item and type 4, under the same
                            // token check as like and dislike.
                            if (mApp.getPreference("local.union.token") != null) {
                                Intent intent = new Intent(mContext, WeiboTipActivity.class);
                                intent.putExtra("itemsBean", selectedItem);
                                intent.putExtra("type", 4);
                                startActivity(intent);
                            } else {
                                showDialog();
                            }
                            break;
                        case R.id.textLink:
                            // Opens the item's link in WebviewActivity with type 9; no token check
                            // applies.
                            Intent intent = new Intent(mContext, WebviewActivity.class);
                            intent.putExtra("url", selectedItem.link);
                            intent.putExtra("type", 9);
                            startActivity(intent);
                            break;
                    }
                }
            });
            // The custom footer is set before the adapter is attached to the RecyclerView.
            adapter.setLoadMoreView(new CustomLoadMoreView());
            recyclerView.setAdapter(adapter);
        }
        // A full page means more may exist, so pageIndex advances and load-more stays on. Example:
        // with pageSize 10, page 1 returning 10 items moves pageIndex to 2; page 2 returning 4
        // leaves it at 2 and calls loadMoreEnd(false). A first page of 7 items simply turns
        // load-more off.
        if (blogInfo.items.size() >= pageSize) {
            pageIndex++;
            adapter.setEnableLoadMore(true);
        } else {
            if (pageIndex > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }

        // Ends the pull-to-refresh indicator and hides the loading layout once the page is shown.
        swipeRefreshLayout.complete();

        dismissLoadingLayout();
    }

    private void addUnionHeader() {
        // Inflated with no parent and added as the adapter header at the end of this method.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_union_desc3, null);
        imageBg = (ImageView) view.findViewById(R.id.imageIcon);
        imageUser = (RoundedImageView) view.findViewById(R.id.imageUser);
        viewIcon = (View) view.findViewById(R.id.imageIcon);

        textMember = (TextView) view.findViewById(R.id.textMember);
        textFans = (TextView) view.findViewById(R.id.textFans);
        rlayoutIcon = (RelativeLayout) view.findViewById(R.id.rlayoutIcon);

        textRelation = (TextView) view.findViewById(R.id.textRelation);
        textDefen = (TextView) view.findViewById(R.id.textDefen);
        llayoutDefen = (LinearLayout) view.findViewById(R.id.llayoutDefen);
        textRank = (TextView) view.findViewById(R.id.textRank);
        llayoutRank2 = (LinearLayout) view.findViewById(R.id.llayoutRank2);
        llayoutRank = (LinearLayout) view.findViewById(R.id.llayoutRank);

        btnCommission = (Button) view.findViewById(R.id.btnCommission);
        llayoutCommission = (LinearLayout) view.findViewById(R.id.llayoutCommission);
        textPresident = (TextView) view.findViewById(R.id.textPresident);
        textVicePresident = (TextView) view.findViewById(R.id.textVicePresident);
        textCommittee = (TextView) view.findViewById(R.id.textCommittee);
        llayoutCommissionList = (LinearLayout) view.findViewById(R.id.llayoutCommissionList);

        btnCheck = (Button) view.findViewById(R.id.btnCheck);
        llayoutCheck = (LinearLayout) view.findViewById(R.id.llayoutCheck);
        textCheck = (TextView) view.findViewById(R.id.textCheck);
        llayoutCheckList = (LinearLayout) view.findViewById(R.id.llayoutCheckList);

        btnFemale = (Button) view.findViewById(R.id.btnFemale);
        llayoutFemale = (LinearLayout) view.findViewById(R.id.llayoutFemale);
        textFemale = (TextView) view.findViewById(R.id.textFemale);
        llayoutFemaleList = (LinearLayout) view.findViewById(R.id.llayoutFemaleList);

        btnManage = (Button) view.findViewById(R.id.btnManage);
        llayoutManage = (LinearLayout) view.findViewById(R.id.llayoutManage);
        textManage = (TextView) view.findViewById(R.id.textManage);
        llayoutManageList = (LinearLayout) view.findViewById(R.id.llayoutManageList);

        textUnion = (TextView) view.findViewById(R.id.textUnion);
        llayoutUnion = (LinearLayout) view.findViewById(R.id.llayoutUnion);
        textUnionAll = (TextView) view.findViewById(R.id.textUnionAll);

        textContent = (TextView) view.findViewById(R.id.textContent);

        btnReport = (Button) view.findViewById(R.id.btnReport);
        textNum = (TextView) view.findViewById(R.id.textNum);
        textProposal = (TextView) view.findViewById(R.id.textProposal);
        btnLocal = (Button) view.findViewById(R.id.btnLocal);

        // btnAtten, imageSearch and btnBack belong to the activity layout but get their listener
        // here, so they respond only after the first blog page has built the header.
        btnAtten.setOnClickListener(this);
        llayoutDefen.setOnClickListener(this);
        llayoutRank2.setOnClickListener(this);
        imageSearch.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        imageBg.setOnClickListener(this);
        imageUser.setOnClickListener(this);
        btnCommission.setOnClickListener(this);
        llayoutCommission.setOnClickListener(this);
        btnCheck.setOnClickListener(this);
        llayoutCheck.setOnClickListener(this);
        btnFemale.setOnClickListener(this);
        llayoutFemale.setOnClickListener(this);
        btnManage.setOnClickListener(this);
        llayoutManage.setOnClickListener(this);
        btnLocal.setOnClickListener(this);

        // Union text fields are filled only when unionInfo is present; otherwise they keep their
        // layout defaults.
        if (indexInfo.unionInfo != null) {
            textMember.setText("会员 " + indexInfo.unionInfo.member_num);
            textPresident.setText(indexInfo.unionInfo.union_president);
            textRelation.setText(indexInfo.unionInfo.relation);
            textVicePresident.setText(indexInfo.unionInfo.vicePresident);
            textCommittee.setText(indexInfo.unionInfo.membersOfCommittee);

            // With a non-empty head, the head and members are joined by a full-width comma;
            // otherwise only the members are shown. The female section follows the same rule.
            if (indexInfo.unionInfo.headOfCheck != null && indexInfo.unionInfo.headOfCheck.length() > 0) {
                textCheck.setText(indexInfo.unionInfo.headOfCheck + "，" + indexInfo.unionInfo.membersOfCheck);
            } else {
                textCheck.setText(indexInfo.unionInfo.membersOfCheck);
            }

            if (indexInfo.unionInfo.headOfFemale != null && indexInfo.unionInfo.headOfFemale.length() > 0) {
                textFemale.setText(indexInfo.unionInfo.headOfFemale + "，" + indexInfo.unionInfo.membersOfFemale);
            } else {
                textFemale.setText(indexInfo.unionInfo.membersOfFemale);
            }

            textManage.setText(indexInfo.unionInfo.manager);
            textProposal.setText("工会编号：" + indexInfo.unionInfo.proposal_no);
            textNum.setText("职工人数：" + indexInfo.unionInfo.total_member_num);

            // reported 0 gives the button its report label and a listener that shows the tip
            // panel; any other value sets another label and background, and no listener is
            // attached here.
            if (indexInfo.reported == 0) {  // 未举报
                btnReport.setText("举报");
                btnReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llayoutTip.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                btnReport.setText("已举报");
                btnReport.setBackground(getResources().getDrawable(R.drawable.btn_sub_bg_n23));
            }

            // The navbar title prefers the short name and falls back to the full name when the
            // short one is null or empty.
            if (indexInfo.unionInfo.union_short_name != null && indexInfo.unionInfo.union_short_name.length() > 0) {
                setNavbarTitleText(indexInfo.unionInfo.union_short_name);
            } else {
                setNavbarTitleText(indexInfo.unionInfo.union_name);
            }

            // Images, fan count and follow label are set only when personalPage and its bg_img are
            // non-null; the logo uses the same default image as the background.
            if (indexInfo.personalPage != null && indexInfo.personalPage.bg_img != null) {
                ImageLoaderUtil.setImage(imageBg, indexInfo.personalPage.bg_img, R.mipmap.default_banner_bg);
                ImageLoaderUtil.setImage(imageUser, indexInfo.personalPage.logo, R.mipmap.default_banner_bg);

                if (!TextUtils.isEmpty(indexInfo.personalPage.fans_num)) {
                    textFans.setText("粉丝 " + indexInfo.personalPage.fans_num);
                }

                // focused "1" shows the unfollow label; any other value, including null, shows the
                // follow label.
                if (indexInfo.personalPage.focused != null && indexInfo.personalPage.focused.equals("1")) {
                    btnAtten.setText("取消关注");
                } else {
                    btnAtten.setText("关注");
                }
            }
        }

        // Type 2 unions hide the rank row. Other unions show score and rank when rank is present;
        // the "" + prefix turns the numbers into text, because setText with an int would be read
        // as a resource id.
        if (indexInfo.unionInfo.type == 2) {
            llayoutRank.setVisibility(View.GONE);
        } else {
            if (indexInfo.rank != null) {
                textDefen.setText("" + indexInfo.rank.total_score);
                textRank.setText("" + indexInfo.rank.score_rank);
            }
        }

        adapter.addHeaderView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.imageSearch:
                // An entryFlag of 1 makes the search icon close this screen instead of opening
                // SearchActivitiy.
                if (entryFlag == 1) {
                    finish();
                } else {
                    Intent intent = new Intent(mContext, SearchActivitiy.class);
                    startActivity(intent);
                }
                break;
            case R.id.btnAtten:
                // The request result alone decides nothing; followCallBack flips the follow state
                // from the locally held focused value.
                new Api(followCallBack, mApp).followUnion(unionId);
                break;
            case R.id.llayoutDefen:
                Intent intent2 = new Intent(mContext, ScoreView2Activity.class);
                intent2.putExtra("union_id", unionId);
                startActivity(intent2);
                break;
            case R.id.llayoutRank2:
                Intent intent3 = new Intent(mContext, RankActivity.class);
                intent3.putExtra("union_id", unionId);
                startActivity(intent3);
                break;

            case R.id.llayoutCommission:
                // The new visibility is taken from the flag before it is flipped. Example: false
                // gives VISIBLE, then the flag becomes true and the button is shown as selected.
                llayoutCommissionList.setVisibility(commissionExpanded ? View.GONE : View.VISIBLE);
                commissionExpanded = !commissionExpanded;
                btnCommission.setSelected(commissionExpanded);
                break;
            case R.id.btnCommission:
                llayoutCommissionList.setVisibility(commissionExpanded ? View.GONE : View.VISIBLE);
                commissionExpanded = !commissionExpanded;
                btnCommission.setSelected(commissionExpanded);
                break;

            case R.id.llayoutCheck:
                llayoutCheckList.setVisibility(checkExpanded ? View.GONE : View.VISIBLE);
                checkExpanded = !checkExpanded;
                btnCheck.setSelected(checkExpanded);
                break;
            case R.id.btnCheck:
                llayoutCheckList.setVisibility(checkExpanded ? View.GONE : View.VISIBLE);
                checkExpanded = !checkExpanded;
                btnCheck.setSelected(checkExpanded);
                break;

            case R.id.llayoutFemale:
                llayoutFemaleList.setVisibility(femaleExpanded ? View.GONE : View.VISIBLE);
                femaleExpanded = !femaleExpanded;
                btnFemale.setSelected(femaleExpanded);
                break;
            case R.id.btnFemale:
                llayoutFemaleList.setVisibility(femaleExpanded ? View.GONE : View.VISIBLE);
                femaleExpanded = !femaleExpanded;
                btnFemale.setSelected(femaleExpanded);
                break;

            case R.id.llayoutManage:
                llayoutManageList.setVisibility(manageExpanded ? View.GONE : View.VISIBLE);
                manageExpanded = !manageExpanded;
                btnManage.setSelected(manageExpanded);
                break;
            case R.id.btnManage:
                llayoutManageList.setVisibility(manageExpanded ? View.GONE : View.VISIBLE);
                manageExpanded = !manageExpanded;
                btnManage.setSelected(manageExpanded);
                break;

            case R.id.btnLocal:
                // A latitude above 0 counts as a known location; lat, lng and the full union name
                // go to MapNavActivity, and anything else shows a message.
                if (indexInfo.unionInfo.lat > 0) {
                    Intent intent = new Intent(mContext, MapNavActivity.class);
                    intent.putExtra("lat", indexInfo.unionInfo.lat);
                    intent.putExtra("lng", indexInfo.unionInfo.lng);
                    intent.putExtra("title", indexInfo.unionInfo.union_name);
                    startActivity(intent);
                } else {
                    showMessage("未找到位置");
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Checks the last page's size rather than the total: a full page requests pageIndex, which
        // showBlogList has already advanced. A short page ends loading, with the no-argument
        // loadMoreEnd used only while still on page 1.
        if (weiboList.items.size() >= pageSize) {
            getData();
        } else {
            if (pageIndex > 1) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    CallBack blogListCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // Parse exceptions are caught and printed; showBlogList runs only when both the object
            // and its items list are non-null.
            Gson gson = new Gson();
            try {
                weiboList = gson.fromJson(result, WeiboListType.class);
                if (weiboList != null && weiboList.items != null) {
                    showBlogList(indexInfo, weiboList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String error) {
            // Hides the loading layout and marks the refresh failed; pageIndex is unchanged, so
            // the next load asks for the same page.
            super.onFailure(error);

            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
        }
    };

    CallBack unionInfoCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // Stores the union info, then restarts the list at page 1 with refreshing set so
                // the first page replaces any shown rows; nothing is requested when unionInfo is
                // missing.
                indexInfo = gson.fromJson(result, IndexInfo.class);
                if (indexInfo != null && indexInfo.unionInfo != null) {
                    pageIndex = 1;
                    refreshing = true;
                    getData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);

            // Shows the error text, since no list request follows a failed union request.
            dismissLoadingLayout();
            showMessage(error);
            swipeRefreshLayout.completeFail();
        }
    };

    @OnClick({2131755573, 2131755213, 2131755215})
    public void onViewClicked(View view) {
        // Handles the tip panel: btnClose only hides it, while btnSub hides it, shows loading and
        // sends the report with unionId as a string.
        switch (view.getId()) {
            case R.id.btnClose:
                llayoutTip.setVisibility(View.GONE);
                break;
            case R.id.btnSub:
                llayoutTip.setVisibility(View.GONE);
                showLoadingLayout();
                new Api(reportCallBack, mApp).reportMemberNum(unionId + "");
                break;
        }
    }

    CallBack reportCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                MsgType msgType = gson.fromJson(result, MsgType.class);
                // A non-empty message from the server is shown; otherwise a fixed success text is
                // shown.
                if (msgType != null && msgType.message != null && msgType.message.length() > 0) {
                    showMessage(msgType.message);
                } else {
                    showMessage("举报成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Requests union info again, which restarts the list from page 1 through
            // unionInfoCallBack.
            new Api(unionInfoCallBack, mApp).unionSearch(unionId);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);

            dismissLoadingLayout();
            showMessage(error);
        }
    };

    CallBack likeCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // The like is applied locally at the saved position, as a dislike is.
            adapter.getData().get(itemPosition).liked = 1;
            // The count is raised locally instead of reloading. Example: good_num 5 becomes 6 and
            // liked becomes 1 for the row at itemPosition.
            adapter.getData().get(itemPosition).good_num++;
            adapter.notifyDataSetChanged();
            // Lets other screens that list this blog mark it liked as well.
            sendItemChange("liked");
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            showMessage(error);
        }
    };
    CallBack dislikeCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // Mirrors the like path: disliked becomes 1 and bad_num grows by one on the row at
            // itemPosition before the change is broadcast.
            adapter.getData().get(itemPosition).disliked = 1;
            adapter.getData().get(itemPosition).bad_num++;
            adapter.notifyDataSetChanged();
            sendItemChange("disliked");
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            showMessage(error);
        }
    };

    /**
     * The same change to the item at itemPosition is broadcast under two actions so that other
     * screens listing this blog can update their copies. The type extra tells receivers which
     * field changed.
     */
    private void sendItemChange(String type) {
        // sendBroadcast is the context-wide broadcast, not localBroadcastManager, so receivers
        // registered only with LocalBroadcastManager do not get these intents.
        for (String action : new String[]{"com.dalrevex.WEIBO_FAv5", "com.dalrevex.WEIBO_FAv4"}) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("type", type);
            intent.putExtra("id", adapter.getData().get(itemPosition).id);
            sendBroadcast(intent);
        }
    }

    CallBack followCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // Flips the state from the local focused value, not from the response. fans_num is
            // parsed with str2int, changed by one and stored back as text. Example: "12" becomes
            // "11" on unfollow and "13" on follow.
            if (indexInfo.personalPage.focused != null && indexInfo.personalPage.focused.equals("1")) {
                btnAtten.setText("关注");
                indexInfo.personalPage.focused = "0";
                indexInfo.personalPage.fans_num = (MsStringUtils.str2int(indexInfo.personalPage.fans_num) - 1) + "";
                textFans.setText("粉丝 " + indexInfo.personalPage.fans_num);
            } else {
                btnAtten.setText("取消关注");
                indexInfo.personalPage.focused = "1";
                indexInfo.personalPage.fans_num = (MsStringUtils.str2int(indexInfo.personalPage.fans_num) + 1) + "";
                textFans.setText("粉丝 " + indexInfo.personalPage.fans_num);
            }

            Intent intent = new Intent();
            // Broadcasts the union id so other screens can update their follow state for this
            // union.
            intent.setAction("com.dalrevex.FOLLOW_ATTEN");
            intent.putExtra("id", unionId);
            sendBroadcast(intent);
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            showMessage(error);
        }
    };

    CallBack collectCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // Toggles collected on the row at itemPosition and shows a matching message; the
            // result text is not read.
            if (adapter.getData().get(itemPosition).collected == 0) {
                showMessage("收藏成功");
                adapter.getData().get(itemPosition).collected = 1;
            } else {
                showMessage("取消收藏");
                adapter.getData().get(itemPosition).collected = 0;
            }
            adapter.notifyDataSetChanged();

            // The change is sent under the same two actions as likes, with type "fav" and the item
            // id.
            Intent intent = new Intent();
            intent.setAction("com.dalrevex.WEIBO_FAv5");
            intent.putExtra("id", adapter.getData().get(itemPosition).id);
            intent.putExtra("type", "fav");
            sendBroadcast(intent);

            Intent intent2 = new Intent();
            intent2.setAction("com.dalrevex.WEIBO_FAv4");
            intent2.putExtra("id", adapter.getData().get(itemPosition).id);
            intent2.putExtra("type", "fav");
            sendBroadcast(intent2);
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            showMessage(error);
        }
    };
}
