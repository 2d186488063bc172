/*
 * Binds one task per row with its title, subtitle and point value, plus a status button whose text
 * and background show whether the task is done. Taps on that button are forwarded as child clicks
 * to the adapter's listener.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.PointType;

import java.util.List;

public class PointViewAdapter extends BaseQuickAdapter<PointType.TasksBean, BaseViewHolder>  {

    public PointViewAdapter(@LayoutRes int layoutResId, @Nullable List<PointType.TasksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PointType.TasksBean item) {
        helper.setText(R.id.tvName,item.title);
        helper.setText(R.id.tvTip,item.sub_title+" ");
        // Appending an empty string makes the argument a String, so the CharSequence overload of
        // setText is used whatever type score has.
        helper.setText(R.id.tvPoint,item.score+"");
        TextView tvType=(TextView)helper.getView(R.id.tvType);
        // These two task ids hide the button with INVISIBLE, which keeps its space in the layout;
        // id must be non-null because equals is called on it.
        if (item.id.equals("managerBasicScore") || item.id.equals("managerProfitScore")) {
            tvType.setVisibility(View.INVISIBLE);
        } else {
            // done equal to 0 shows "做任务" (do task) on a blue background; any other value shows
            // "已完成" (completed).
            if (item.done==0) {
                tvType.setText("做任务");
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.btn_sub_bg_blue));
            } else {
                tvType.setText("已完成");
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.btn_sub_bg_n23));
            }
            tvType.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.tvType);
    }
}
