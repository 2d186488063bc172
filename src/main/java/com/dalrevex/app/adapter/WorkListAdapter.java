/*
 * Fills one past month's row in the work record. It sets the visibility of the shared layout's
 * blocks first, then writes each figure as text. convert runs on every bind and sets all three
 * blocks on each call, so a row never relies on the layout's own defaults or on what a recycled
 * row last showed.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.WorkListType;

import java.util.List;

/**
 * Past months of the admin's work record. A row uses the same layout as the screen's header (the
 * current month) and shows a month's figures in the same places; the salary and duty block
 * belongs to the header only.
 */
public class WorkListAdapter extends BaseQuickAdapter<WorkListType.ItemsBean, BaseViewHolder> {

    public WorkListAdapter(@LayoutRes int layoutResId, @Nullable List<WorkListType.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListType.ItemsBean item) {
        // The header-only block is hidden; the figures area and the divider line are shown.
        helper.getView(R.id.llManage).setVisibility(View.GONE);
        helper.getView(R.id.llayout).setVisibility(View.VISIBLE);
        helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);

        // Joining with "" turns each value into text, whatever its type, so setText never reads a
        // number as a resource id; a null field would show as "null".
        helper.setText(R.id.tvMonth, item.month_name + "完成进度")
                .setText(R.id.tvNum, item.member_report + "")
                .setText(R.id.tvNum3, item.join_rate + "")
                .setText(R.id.tvNum4, item.basic + "")
                .setText(R.id.tvNum5, item.commission + "")
                .setText(R.id.tvNum6, item.total_score + "");

        // As in the header, a news_num of 1 reads as completed and every other value as not.
        if (item.news_num == 1) {
            helper.setText(R.id.tvNum2, "已完成");
        } else {
            helper.setText(R.id.tvNum2, "未完成");
        }
    }
}
