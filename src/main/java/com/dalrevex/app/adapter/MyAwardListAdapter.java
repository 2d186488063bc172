/*
 * Binds award entries to list rows: date, sponsor, title, address, phone, an optional message, a
 * status badge and a picture. BaseQuickAdapter calls convert each time it shows a row, including
 * rows that reuse an earlier holder, so every view whose visibility varies is set in both
 * branches.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.AwardType;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class MyAwardListAdapter extends BaseQuickAdapter<AwardType.ItemsBean, BaseViewHolder> {
    Context context;
    int type;

    public MyAwardListAdapter(@LayoutRes int layoutResId, @Nullable List<AwardType.ItemsBean> data) {
        super(layoutResId, data);


    }

    public MyAwardListAdapter(@LayoutRes int layoutResId, @Nullable List<AwardType.ItemsBean> data, int type, Context context) {
        super(layoutResId, data);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AwardType.ItemsBean itemsBean) {
        // Keeps only the text before the first space, e.g. "A B" shows "A"; a value without a
        // space is shown whole, and created_at must not be null.
        holder.setText(R.id.textTime, itemsBean.created_at.split(" ")[0]);
        holder.setText(R.id.textShop, "赞助商：" + itemsBean.shop);
        holder.setText(R.id.textTitle, itemsBean.title);
        holder.setText(R.id.textAddress, "地    址：" + itemsBean.address);
        holder.setText(R.id.textTel, "电    话：" + itemsBean.tel);
        // The message line shows only for a non-null, non-empty message; otherwise GONE collapses
        // it so it takes no room.
        if (itemsBean.message != null && itemsBean.message.length() > 0) {
            holder.setText(R.id.textDesc, itemsBean.message);
            ((TextView) holder.getView(R.id.textDesc)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.getView(R.id.textDesc)).setVisibility(View.GONE);
        }


        // The separator shows only on the row at layout position 0; both branches are needed
        // because a reused holder keeps whatever visibility it had.
        if (holder.getLayoutPosition() == 0) {
            holder.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.viewLine).setVisibility(View.GONE);
        }

        ((TextView) holder.getView(R.id.textStatus)).setVisibility(View.VISIBLE);
        // Status 1, 0 and -1 each pick their own label and background drawable; any other value
        // sets neither, though the badge was still made visible just above.
        if (itemsBean.status == 1) {
            ((TextView) holder.getView(R.id.textStatus)).setText("已通过");
            ((TextView) holder.getView(R.id.textStatus)).setBackgroundResource(R.drawable.cell_bg4);
        } else if (itemsBean.status == 0) {
            ((TextView) holder.getView(R.id.textStatus)).setText("审核中");
            ((TextView) holder.getView(R.id.textStatus)).setBackgroundResource(R.drawable.cell_bg5);
        } else if (itemsBean.status == -1) {
            ((TextView) holder.getView(R.id.textStatus)).setText("未通过");
            ((TextView) holder.getView(R.id.textStatus)).setBackgroundResource(R.drawable.cell_bg6);
        }

        ImageLoaderUtil.setImage(((ImageView) holder.getView(R.id.imageIcon)), itemsBean.picture, R.mipmap.default130);
    }


}
