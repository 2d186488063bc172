/*
 * Shows the detail screen for one shop. It reads the shop id from the launching intent and sends
 * two separate requests, one for the shop info and one for the first page of comments. From their
 * JSON replies it fills the banner or single picture, the text rows, the five-star row and the
 * comment list. The scroll view stays hidden behind a loading layout until the info request
 * answers. The comment paging state is shared by the button handler, the load-more hook, the
 * comment callback and a local broadcast receiver; that receiver is registered in onCreate,
 * removed in onDestroy, and reloads both the info and the comments.
 */
package com.dalrevex.app.ui.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.BusinessCommentAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ShopCommentType;
import com.dalrevex.app.type.ShopType;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

/**
 * Acts as the adapter's load-more listener, so the adapter itself can ask for the next comment
 * page besides the "more" button.
 */
public class ShopViewActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textDesc)
    TextView textDesc;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textTime2)
    TextView textTime2;
    @BindView(R.id.textAddress)
    TextView textAddress;
    @BindView(R.id.textCommentNum)
    TextView textCommentNum;
    @BindView(R.id.textComment)
    TextView textComment;
    @BindView(R.id.btnPay)
    TextView btnPay;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.btnMore)
    TextView btnMore;
    @BindView(R.id.btnNull)
    TextView btnNull;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlayoutBannar)
    RelativeLayout rlayoutBannar;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.viewFav)
    View viewFav;
    @BindView(R.id.viewTel)
    View viewTel;
    @BindView(R.id.llayoutComment)
    LinearLayout llayoutComment;
    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * Comes from the "id" extra in ensureUi and is passed unchanged to every info, comment and
     * collect request, even when the extra is absent.
     */
    String shopId;
    /**
     * Holds the last parsed info reply. If Gson throws, the assignment does not happen and the
     * previous value stays.
     */
    ShopType shopInfo;
    /**
     * Holds the last parsed comment page; onLoadMoreRequested reads its item count to decide
     * whether another page exists.
     */
    ShopCommentType shopComments;
    BusinessCommentAdapter commentAdapter;
    /**
     * One-based number of the next page to request. It advances only after a full page arrives, so
     * a short page leaves it pointing at the same page.
     */
    int commentPage = 1;
    /**
     * Used both as the request size and as the end-of-list test: a reply with fewer than 50 items
     * is treated as the last page.
     */
    int commentPageSize = 50;
    /**
     * Set by the broadcast receiver so that the next non-empty comment reply replaces the adapter
     * data instead of appending to it. It is cleared only in that replace branch.
     */
    boolean isRefreshing = false;

    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver commentReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_shop_view);
        // Binding must run before linkUiVar and ensureUi, because both touch the bound views.
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();

        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        // A "com.dalrevex.SHOP_COMMENT" local broadcast reloads the shop info, since the comment
        // count and score may have changed. It also restarts the comment list from page 1.
        commentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter registers only this action, so the check matches every delivery made
                // through the filter.
                if (intent.getAction().equals("com.dalrevex.SHOP_COMMENT")) {
                    new Api(shopInfoCallBack, mApp).shopInfo(shopId);

                    // The page is reset and the flag set before the request goes out, so the reply
                    // lands in the replace branch and a later load-more asks for page 2.
                    commentPage = 1;
                    isRefreshing = true;
                    new Api(commentCallBack, mApp).commentList(commentPage, commentPageSize, shopId);
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.SHOP_COMMENT");
        localBroadcastManager.registerReceiver(commentReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. The receiver lives as long as the activity and
        // calls back into its fields.
        localBroadcastManager.unregisterReceiver(commentReceiver);
    }

    @Override
    public void linkUiVar() {
        // Keeps the banner at a 702:322 aspect ratio inside the 12dp side margins. With a 1080px
        // width at density 3, (1080 - 72) * 322 / 702 = 324576 / 702 = 462px. The multiply comes
        // before the divide because 322 / 702 in integer math is 0.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (getWidth() - Validate.dip2px(mContext, 24)) * 322 / 702);
        // The 12dp left and right margins add up to the 24dp subtracted from the width above.
        layoutParams1.setMargins(Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 22), Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 24));
        rlayoutBannar.setLayoutParams(layoutParams1);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("商家详情");

        shopId = getIntent().getStringExtra("id");

        // The scroll view is shown again only by the info callback's success path. A failure
        // leaves it hidden.
        showLoadingLayout();
        mScrollView.setVisibility(View.GONE);

        // The two requests are independent, so either reply may arrive first; the comment callback
        // does not need shopInfo.
        new Api(shopInfoCallBack, mApp).shopInfo(shopId);

        new Api(commentCallBack, mApp).commentList(commentPage, commentPageSize, shopId);
    }

    @OnClick({R.id.viewTel, R.id.viewFav, R.id.btnPay, R.id.btnMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewTel:
                // shopInfo is only assigned when the info request succeeds. Until then the pay
                // branch reads a null shopInfo.
                if (shopInfo != null && shopInfo.tel != null) {
                    call(shopInfo.tel);
                }
                break;
            case R.id.viewFav:
                // A stored token counts as logged in; without one, each guarded action shows the
                // login dialog instead.
                if (mApp.getPreference("local.union.token") != null) {
                    // The order matters. Status "2" blocks the action, status "1" allows the
                    // collect request, and otherwise a "completed" value of "1" means details were
                    // submitted and are waiting. Any other combination opens the info dialog.
                    if(mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")){
                        showMessage("你已被禁用，如需解禁联系主席");
                    }else if(mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")){
                        new Api(collectCallBack, mApp).shopCollect(shopId);
                    }else if(mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")){
                        showMessage("信息已提交，请等待审核");
                    }else{
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
                break;
            case R.id.btnPay:
                if (mApp.getPreference("local.union.token") != null) {
                    Intent shopPayActivity = new Intent(mContext, ShopPayActivity.class);
                    // Whatever shopInfo holds at tap time is handed to the pay screen as the
                    // "shopType" extra.
                    shopPayActivity.putExtra("shopType", shopInfo);
                    startActivity(shopPayActivity);
                } else {
                    showDialog();
                }
                break;
            case R.id.btnMore:
                // The button's label doubles as paging state. Requests go out only while it reads
                // "加载更多"; the comment callback swaps in a different label once a short page
                // arrives, which stops further taps.
                if (btnMore.getText().toString().trim().equals("加载更多")) {
                    new Api(commentCallBack, mApp).commentList(commentPage, commentPageSize, shopId);
                }
                break;
        }
    }

    //商家详情回调
    CallBack shopInfoCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                shopInfo = gson.fromJson(result, ShopType.class);
                if (shopInfo != null) {

                    // A non-empty album feeds the rotating banner and hides the single picture.
                    // Otherwise the banner is hidden and shopInfo.picture is shown instead.
                    if (shopInfo.album != null && shopInfo.album.size() > 0) {
                        banner.setBannerStyle(1);
                        banner.setIndicatorGravity(6);
                        banner.setViewPagerIsScroll(true)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {

                                    }
                                })
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, View imageView) {
                                        loadImage(context, path, (ImageView) imageView);
                                    }

                                    public void loadImage(Context context, Object path, ImageView imageView) {
                                        // Each album entry is cast to String, so the album must
                                        // hold URL strings. Failed loads fall back to the
                                        // default320 image.
                                        ImageLoaderUtil.setImage(imageView, (String) path, R.mipmap.default320);
                                    }
                                });
                        banner.setBannerAnimation(Transformer.Default);
                        banner.setImages(shopInfo.album);
                        banner.start();

                        imageIcon.setVisibility(View.GONE);
                        banner.setVisibility(View.VISIBLE);
                    } else {
                        banner.setVisibility(View.GONE);
                        ImageLoaderUtil.setImage(imageIcon, shopInfo.picture, R.mipmap.default320);
                        imageIcon.setVisibility(View.VISIBLE);
                    }


                    textName.setText(shopInfo.title);

                    if (shopInfo.change_to_learn != null && shopInfo.change_to_learn.length() > 0) {
                        textDesc.setText(shopInfo.change_to_learn);
                        textDesc.setVisibility(View.VISIBLE);
                    } else {
                        textDesc.setVisibility(View.GONE);
                    }

                    // String concatenation prints a missing field as "null" rather than failing.
                    textTime.setText("营业时间：" + shopInfo.business_start + " - " + shopInfo.business_stop);
                    textTime2.setText("兑换有效期：" + shopInfo.change_start + " 至 " + shopInfo.change_stop);
                    textAddress.setText("地址：" + shopInfo.address);

                    textCommentNum.setText("(" + shopInfo.comment_num + ")");
                    // Forces a one-decimal look: "4" is shown as "4.0" and "4.5" stays as it is. A
                    // null score throws here, the catch swallows it, and the rows below it are
                    // left unfilled.
                    if (shopInfo.score.contains(".")) {
                        textComment.setText(shopInfo.score);
                    } else {
                        textComment.setText(shopInfo.score + ".0");
                    }

                    // Any collected value other than 1 shows the favourite icon as not selected.
                    if (shopInfo.collected == 1) {
                        viewFav.setSelected(true);
                    } else {
                        viewFav.setSelected(false);
                    }

                    // Exact integers 1 to 5 fill that many stars. A value strictly between n and
                    // n+1, with n from 1 to 4, fills n stars plus a half star; for example 3.5
                    // gives three full, one half and one empty. A positive value below 1 or above
                    // 5 matches no branch and leaves the stars as they were. Zero or below empties
                    // all five.
                    if (MsStringUtils.str2double(shopInfo.score) > 0) {
                        if (MsStringUtils.str2double(shopInfo.score) == 1) {
                            image1.setImageResource(R.mipmap.widget_valume_star_o);
                            image2.setImageResource(R.mipmap.widget_valume_star_n);
                            image3.setImageResource(R.mipmap.widget_valume_star_n);
                            image4.setImageResource(R.mipmap.widget_valume_star_n);
                            image5.setImageResource(R.mipmap.widget_valume_star_n);
                        } else if (MsStringUtils.str2double(shopInfo.score) > 1 && MsStringUtils.str2double(shopInfo.score) < 2) {
                            image1.setImageResource(R.mipmap.widget_valume_star_o);
                            image2.setImageResource(R.mipmap.widget_valume_star_05);
                            image3.setImageResource(R.mipmap.widget_valume_star_n);
                            image4.setImageResource(R.mipmap.widget_valume_star_n);
                            image5.setImageResource(R.mipmap.widget_valume_star_n);
                        } else if (MsStringUtils.str2double(shopInfo.score) == 2) {
                            image1.setImageResource(R.mipmap.widget_valume_star_o);
                            image2.setImageResource(R.mipmap.widget_valume_star_o);
                            image3.setImageResource(R.mipmap.widget_valume_star_n);
                            image4.setImageResource(R.mipmap.widget_valume_star_n);
                            image5.setImageResource(R.mipmap.widget_valume_star_n);
                        } else if (MsStringUtils.str2double(shopInfo.score) > 2 && MsStringUtils.str2double(shopInfo.score) < 3) {
                            image1.setImageResource(R.mipmap.widget_valume_star_o);
                            image2.setImageResource(R.mipmap.widget_valume_star_o);
                            image3.setImageResource(R.mipmap.widget_valume_star_05);
                            image4.setImageResource(R.mipmap.widget_valume_star_n);
                            image5.setImageResource(R.mipmap.widget_valume_star_n);
                        } else if (MsStringUtils.str2double(shopInfo.score) == 3) {
                            image1.setImageResource(R.mipmap.widget_valume_star_o);
                            image2.setImageResource(R.mipmap.widget_valume_star_o);
                            image3.setImageResource(R.mipmap.widget_valume_star_o);
                            image4.setImageResource(R.mipmap.widget_valume_star_n);
                            image5.setImageResource(R.mipmap.widget_valume_star_n);
                        } else if (MsStringUtils.str2double(shopInfo.score) > 3 && MsStringUtils.str2double(shopInfo.score) < 4) {
                            image1.setImageResource(R.mipmap.widget_valume_star_o);
                            image2.setImageResource(R.mipmap.widget_valume_star_o);
                            image3.setImageResource(R.mipmap.widget_valume_star_o);
                            image4.setImageResource(R.mipmap.widget_valume_star_05);
                            image5.setImageResource(R.mipmap.widget_valume_star_n);
                        } else if (MsStringUtils.str2double(shopInfo.score) == 4) {
                            image1.setImageResource(R.mipmap.widget_valume_star_o);
                            image2.setImageResource(R.mipmap.widget_valume_star_o);
                            image3.setImageResource(R.mipmap.widget_valume_star_o);
                            image4.setImageResource(R.mipmap.widget_valume_star_o);
                            image5.setImageResource(R.mipmap.widget_valume_star_n);
                        } else if (MsStringUtils.str2double(shopInfo.score) > 4 && MsStringUtils.str2double(shopInfo.score) < 5) {
                            image1.setImageResource(R.mipmap.widget_valume_star_o);
                            image2.setImageResource(R.mipmap.widget_valume_star_o);
                            image3.setImageResource(R.mipmap.widget_valume_star_o);
                            image4.setImageResource(R.mipmap.widget_valume_star_o);
                            image5.setImageResource(R.mipmap.widget_valume_star_05);
                        } else if (MsStringUtils.str2double(shopInfo.score) == 5) {
                            image1.setImageResource(R.mipmap.widget_valume_star_o);
                            image2.setImageResource(R.mipmap.widget_valume_star_o);
                            image3.setImageResource(R.mipmap.widget_valume_star_o);
                            image4.setImageResource(R.mipmap.widget_valume_star_o);
                            image5.setImageResource(R.mipmap.widget_valume_star_o);
                        }
                    } else {
                        image1.setImageResource(R.mipmap.widget_valume_star_n);
                        image2.setImageResource(R.mipmap.widget_valume_star_n);
                        image3.setImageResource(R.mipmap.widget_valume_star_n);
                        image4.setImageResource(R.mipmap.widget_valume_star_n);
                        image5.setImageResource(R.mipmap.widget_valume_star_n);
                    }


                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            showMessage(result);
            dismissLoadingLayout();
        }
    };

    //商家评论回调
    CallBack commentCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                shopComments = gson.fromJson(result, ShopCommentType.class);

                if (shopComments != null && shopComments.items != null && shopComments.items.size() > 0) {
                    if (commentAdapter != null) {
                        if(isRefreshing){
                            isRefreshing = false;
                            commentAdapter.setNewData(shopComments.items);
                        }else{
                            // The explicit notify after addData redraws the whole list, not only
                            // the inserted range.
                            commentAdapter.addData(shopComments.items);
                            commentAdapter.notifyDataSetChanged();
                        }
                        commentAdapter.loadMoreComplete();
                    } else {
                        // The adapter is built with the first page's items and their count, then
                        // attached. Later pages reuse this instance.
                        commentAdapter = new BusinessCommentAdapter(R.layout.list_item_shop_comment, shopComments.items, shopComments.items.size(), mContext);
                        commentAdapter.loadMoreComplete();
                        recyclerView.setAdapter(commentAdapter);
                    }

                    // A short page ends paging. A full page moves to the next number: 50 items on
                    // page 1 set commentPage to 2, while 12 items keep it at 1 and change the
                    // label.
                    if (shopComments.items.size() < commentPageSize) {
                        btnMore.setText("没有更多评论了");
                    } else {
                        commentPage++;
                    }

                    llayoutComment.setVisibility(View.VISIBLE);
                    btnMore.setVisibility(View.VISIBLE);
                    btnNull.setVisibility(View.GONE);
                } else {
                    llayoutComment.setVisibility(View.GONE);
                    btnMore.setVisibility(View.GONE);
                    btnNull.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
        }
    };

    //收藏回调
    CallBack collectCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // A collected value of 0 means the shop was not saved before the tap, so this reply
            // added it. Without shopInfo, the current selection of viewFav is used for the same
            // test.
            if (shopInfo != null ? shopInfo.collected == 0 : !viewFav.isSelected()) {
                showMessage("收藏成功");
            } else {
                showMessage("取消收藏");
            }


            // Refetching the info redraws viewFav from the server's collected value, and the score
            // and counts along with it.
            new Api(shopInfoCallBack, mApp).shopInfo(shopId);
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            showMessage(result);
        }
    };

    @Override
    public void onLoadMoreRequested() {
        if (shopComments.items.size() >= commentPageSize) {
            new Api(commentCallBack, mApp).commentList(commentPage, commentPageSize, shopId);
        } else {
            if (commentPage > 1)
                commentAdapter.loadMoreEnd(false);
            else
                commentAdapter.setEnableLoadMore(false);
        }
    }
}
