/*
 * Binds one monthly progress card per item. It shows blog count and view rate against their
 * targets, fan count against nextID, and the award in points. Each of the first two values turns
 * green2 once it reaches its target and is nav_bg otherwise. The fields are strings and are
 * compared numerically through MsStringUtils.str2double.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.type.VipViewType;
import com.dalrevex.app.ui.user.VipViewActivity;

import java.util.List;

// 会员
public class VipAdapter extends BaseQuickAdapter<VipViewType.ItemsBean, BaseViewHolder> {

    VipViewActivity activity;

    public VipAdapter(@LayoutRes int layoutResId, @Nullable List<VipViewType.ItemsBean> data, VipViewActivity activity) {
        super(layoutResId, data);

        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipViewType.ItemsBean item) {

        TextView textPro = helper.getView(R.id.textPro);
        TextView textMonth = helper.getView(R.id.textMonth);
        TextView textPro2 = helper.getView(R.id.textPro2);
        TextView textPro3 = helper.getView(R.id.textPro3);
        TextView textPro4 = helper.getView(R.id.textPro4);
        TextView textRequirement = helper.getView(R.id.textRequirement);
        TextView textRequirement2 = helper.getView(R.id.textRequirement2);
        TextView textRequirement3 = helper.getView(R.id.textRequirement3);

        textMonth.setText(item.month_name + "月完成进度");

        textPro.setText(item.block_blog_num + "");

        // A blog count of 12 against a target of 10 compares 12.0 >= 10.0 and shows green2. An
        // equal count also counts as met.
        if (MsStringUtils.str2double(item.block_blog_num) >= MsStringUtils.str2double(item.t_block_blog_num)) {
            textPro.setTextColor(activity.getResources().getColor(R.color.green2));
        } else {
            textPro.setTextColor(activity.getResources().getColor(R.color.nav_bg));
        }

        textRequirement.setText("/" + item.t_block_blog_num);

        textPro2.setText(item.view_rate + "%");

        // The view rate follows the same rule. The percent sign is added only for display, so "35"
        // shows "35%" next to "/40%".
        if (MsStringUtils.str2double(item.view_rate) >= MsStringUtils.str2double(item.t_view_rate)) {
            textPro2.setTextColor(activity.getResources().getColor(R.color.green2));
        } else {
            textPro2.setTextColor(activity.getResources().getColor(R.color.nav_bg));
        }

        textRequirement2.setText("/" + item.t_view_rate + "%");

        // Fan count has no colour rule, and nextID is shown as its target.
        textRequirement3.setText("/" + item.nextID);

        textPro3.setText(item.fans_num + "");

        textPro4.setText(item.award + "积分");

    }
}
