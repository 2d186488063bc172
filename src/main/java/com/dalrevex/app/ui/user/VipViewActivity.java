/*
 * Runs a management screen that shows a summary header above a paged list of task records, built
 * from two separate server requests. vipManage fills vipType and vipTaskRecord fills vipViewType;
 * each callback calls showData, which renders only once both are non-null, so the order the
 * responses arrive in doesn't matter. Pull-to-refresh clears both results and the adapter and
 * repeats the pair of requests. Load-more fetches further record pages. The right navbar button
 * asks for confirmation, calls withdrawVip, and closes the screen on success.
 */
package com.dalrevex.app.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.VipAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.VipType;
import com.dalrevex.app.type.VipViewType;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomDialog;
import com.dalrevex.app.widget.SuperRefreshLayout;

public class VipViewActivity extends FLActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.imageEmpty)
    ImageView imageEmpty;


    @BindView(R.id.textEmpty)
    TextView textEmpty;

    @BindView(R.id.textGoadd)
    TextView textGoadd;

    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;

    /**
     * Page number sent by getData. showData advances it only when a full page of pageSize items
     * arrives, and refresh sets it back to 1.
     */
    int pageIndex = 1;
    int pageSize = 10;

    VipAdapter adapter;

    VipType vipType;

    VipViewType vipViewType;

    /**
     * Set by refresh. When the adapter already exists, true makes showData replace the list
     * instead of appending to it.
     */
    boolean refreshing = false;

    /**
     * Pixel width of the header's progress bar, read after layout and used to place the percentage
     * marker.
     */
    int viewWidth = 0;

    /**
     * Withdrawal result: success closes the screen, and failure shows the server error while the
     * screen stays open.
     */
    CallBack withdrawCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {

            finish();
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            showMessage(error);
        }
    };

    /**
     * Summary response. A body that fails to parse is only printed, so showData is not reached and
     * the loading layout stays up.
     */
    CallBack vipCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                hideRight(false);
                vipType = gson.fromJson(result, VipType.class);
                showData(vipType, vipViewType);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            dismissLoadingLayout();
            swipeRefreshLayout.completeFail();
        }
    };

    /**
     * Record-page response. It reaches showData for the first page and for every later page.
     */
    CallBack recordCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                vipViewType = gson.fromJson(result, VipViewType.class);
                showData(vipType, vipViewType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            dismissLoadingLayout();
            // The adapter is null until the first successful render, so load-more state can only
            // be reported after that.
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            swipeRefreshLayout.completeFail();
            showMessage(error);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_list3);
        ButterKnife.bind(this);
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //清空 adapter
                adapter = null;
                pageIndex = 1;
                refreshing = true;
                vipType = null;
                vipViewType = null;

                // Both results were just cleared, so nothing renders until this response and the
                // page-1 records response have both arrived.
                new Api(vipCallBack, mApp).vipManage();

                getData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("大V管理");

        // The loading layout stays up until showData succeeds or either request fails.
        showLoadingLayout();
        // These two requests run independently; whichever finishes second triggers the render in
        // showData.
        new Api(vipCallBack, mApp).vipManage();
        getData();

        getRight().setText("退出大V");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOut();
            }
        });

    }

    /**
     * Builds a two-button confirmation dialog; only the positive button sends the withdrawal
     * request.
     */
    public void showOut() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setTitle("友情提示");
        builder.setMessage("确定要退出大V吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new Api(withdrawCallBack, mApp).withdrawVip();
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Requests page pageIndex of records. Because showData has already advanced pageIndex after a
     * full page, this fetches the next page.
     */
    public void getData() {
        new Api(recordCallBack, mApp).vipTaskRecord(pageIndex, pageSize);
    }

    /**
     * The parameter named vipType is the record page, which hides the field of the same name; bun
     * is the summary. Nothing happens until both are present.
     */
    private void showData(VipType bun, VipViewType vipType) {
        if (bun != null && vipType != null) {
            if (vipType.items != null) {
                if (adapter != null) {
                    if (refreshing) {
                        refreshing = false;
                        adapter.setNewData(vipType.items);
                    } else {
                        adapter.addData(vipType.items);
                        adapter.notifyDataSetChanged();
                    }
                    adapter.loadMoreComplete();
                } else {
                    // First render: create the adapter with page 1. The header must be added after
                    // this, because addTitleHeader attaches it to the adapter.
                    adapter = new VipAdapter(R.layout.list_item_vip, vipType.items, this);

                    // Reads the vipType field (the summary), not the record-page parameter.
                    addTitleHeader();
                    adapter.loadMoreComplete();
                    adapter.setOnLoadMoreListener(this, recyclerView);
                    recyclerView.setAdapter(adapter);
                }
                // A full page means more may follow. For example, 10 items with pageSize 10 moves
                // pageIndex from 1 to 2 and keeps load-more on, while 7 items turns it off and
                // shows the end footer.
                if (vipType.items.size() >= pageSize) {
                    pageIndex++;
                    //表示有下一页
                    adapter.setEnableLoadMore(true);
                } else {
                    //表示没有下一页了
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreEnd();
                }
            }
            // The refresh and loading indicators are closed only after both results have been
            // shown.
            swipeRefreshLayout.complete();
            dismissLoadingLayout();

        }
    }

    /**
     * Inflates the summary header, fills it from vipInfo and monthInfo, colours each monthly
     * figure by whether it meets its target, and positions a marker over the progress bar.
     */
    private void addTitleHeader() {
        View view = getLayoutInflater().inflate(R.layout.list_item_vip_view_title, null);
        RelativeLayout rlayout = (RelativeLayout) view.findViewById(R.id.rlayout);
        RelativeLayout rlayout2 = (RelativeLayout) view.findViewById(R.id.rlayout2);
        LinearLayout llayout2 = (LinearLayout) view.findViewById(R.id.llayout2);
        TextView textType = (TextView) view.findViewById(R.id.textType);
        TextView textCurrent = (TextView) view.findViewById(R.id.textCurrent);
        TextView textNum = (TextView) view.findViewById(R.id.textNum);
        TextView textTo = (TextView) view.findViewById(R.id.textTo);
        TextView textNum2 = (TextView) view.findViewById(R.id.textNum2);
        TextView textNum3 = (TextView) view.findViewById(R.id.textNum3);
        TextView textDesc = (TextView) view.findViewById(R.id.textDesc);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);


        TextView textPro = (TextView) view.findViewById(R.id.textPro);
        TextView textPro2 = (TextView) view.findViewById(R.id.textPro2);
        TextView textPro3 = (TextView) view.findViewById(R.id.textPro3);
        TextView textPro4 = (TextView) view.findViewById(R.id.textPro4);


        TextView textRequirement = (TextView) view.findViewById(R.id.textRequirement);
        TextView textRequirement2 = (TextView) view.findViewById(R.id.textRequirement2);


        int width = getWidth();

        if (width * 0.2037 < 200) {
        }

        // Fixed height of 220dp, converted to pixels with the screen density.
        rlayout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (220 * getMetricsDensity())));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are given in dp and scaled by density in the same way.
        layoutParams.setMargins((int) (36 * getMetricsDensity()), (int) (210 * getMetricsDensity()), 0, (int) (20 * getMetricsDensity()));

        llayout2.setLayoutParams(layoutParams);

        textType.setText("栏目：" + vipType.vipInfo.blog_name);
        textCurrent.setText("" + vipType.vipInfo.ID);
        textTo.setText("" + vipType.vipInfo.nextID);
        textNum.setText("还有" + vipType.vipInfo.diff_fans_num + "个粉丝升级");
        textNum2.setText("" + vipType.vipInfo.fans_num);
        textNum3.setText("" + vipType.vipInfo.next_fans_num);


        textPro.setText("" + vipType.monthInfo.block_blog_num);

        boolean pro1OK = false;
        boolean pro2OK = false;

        // Values arrive as strings and are compared as doubles. For example, 5 against a target of
        // 4 turns the figure green, while 3 against 4 leaves it in the nav colour.
        if (MsStringUtils.str2double(vipType.monthInfo.block_blog_num) >= MsStringUtils.str2double(vipType.monthInfo.t_block_blog_num)) {
            textPro.setTextColor(getResources().getColor(R.color.green2));

            pro1OK = true;
        } else {
            textPro.setTextColor(getResources().getColor(R.color.nav_bg));
        }

        textRequirement.setText("/" + vipType.monthInfo.t_block_blog_num);


        textPro2.setText(vipType.monthInfo.view_rate + "%");

        if (MsStringUtils.str2double(vipType.monthInfo.view_rate) >= MsStringUtils.str2double(vipType.monthInfo.t_view_rate)) {
            textPro2.setTextColor(getResources().getColor(R.color.green2));
            pro2OK = true;
        } else {
            textPro2.setTextColor(getResources().getColor(R.color.nav_bg));
        }

        textRequirement2.setText("/" + vipType.monthInfo.t_view_rate + "%");


        textPro3.setText(vipType.monthInfo.level_award + "积分");
        textPro4.setText(vipType.monthInfo.next_level_award + "积分");
        // The two award amounts turn green only when both monthly targets are met.
        if (pro1OK && pro2OK) {
            textPro3.setTextColor(getResources().getColor(R.color.green2));
            textPro4.setTextColor(getResources().getColor(R.color.green2));
        } else {
            textPro3.setTextColor(getResources().getColor(R.color.nav_bg));
            textPro4.setTextColor(getResources().getColor(R.color.nav_bg));
        }


        // Whole-number percentage for both the bar and the marker position.
        progress = MsStringUtils.str2int(vipType.vipInfo.process);

        // The bar has no width until it is laid out, so the marker is placed in a layout callback
        // that removes itself after its first run.
        progressBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progressBar.getHeight();
                viewWidth = progressBar.getWidth();

                progressBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // place the marker above the progress bar at the current percentage
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Validate.dip2px(mContext, 40), -2);
                // Left margin is width times percent over 100, multiplied first so integer
                // division keeps precision. For example, 600px at 45 gives 270px.
                layoutParams.setMargins(viewWidth * progress / 100, 0, 0, 0);
                rlayout2.setLayoutParams(layoutParams);
            }
        });
        progressBar.setProgress(progress);

        textDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the description screen with type 2.
                startActivity(new Intent(mContext, VipDescActivity.class).putExtra("type", 2));

            }
        });
        adapter.addHeaderView(view);
    }

    /**
     * Kept in a field so the layout listener can read it after addTitleHeader returns.
     */
    int progress;


    @Override
    public void onLoadMoreRequested() {
        if (vipViewType.items.size() >= pageSize) {
            getData();
        } else {
            //表示没有下一页了
            adapter.loadMoreEnd();
        }
    }
}
