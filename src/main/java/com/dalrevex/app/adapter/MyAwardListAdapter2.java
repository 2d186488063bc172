/*
 * Binds award entries to list rows like MyAwardListAdapter, minus the status badge, and turns a
 * row tap into an in-app broadcast. When clickMode is 0, tapping a row sends a
 * LocalBroadcastManager broadcast with action "com.dalrevex.AWARD" carrying the tapped item, so
 * the choice is handled by whichever receiver registered for that action.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.AwardType;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class MyAwardListAdapter2 extends BaseQuickAdapter<AwardType.ItemsBean, BaseViewHolder> {
    Context context;
    int type;
    int clickMode;

    public MyAwardListAdapter2(@LayoutRes int layoutResId, @Nullable List<AwardType.ItemsBean> data) {
        super(layoutResId, data);


    }

    public MyAwardListAdapter2(@LayoutRes int layoutResId, @Nullable List<AwardType.ItemsBean> data, int type, Context context, int clickMode) {
        super(layoutResId, data);
        this.type = type;
        this.clickMode = clickMode;
        this.context = context;


    }

    @Override
    protected void convert(BaseViewHolder holder, AwardType.ItemsBean itemsBean) {
        // Shows the part of created_at before its first space; a null created_at would throw here.
        holder.setText(R.id.textTime, itemsBean.created_at.split(" ")[0]);
        holder.setText(R.id.textShop, "赞助商：" + itemsBean.shop);
        holder.setText(R.id.textTitle, itemsBean.title);
        holder.setText(R.id.textAddress, "地    址：" + itemsBean.address);
        holder.setText(R.id.textTel, "电    话：" + itemsBean.tel);
        if (itemsBean.message != null && itemsBean.message.length() > 0) {
            holder.setText(R.id.textDesc, itemsBean.message);
            ((TextView) holder.getView(R.id.textDesc)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.getView(R.id.textDesc)).setVisibility(View.GONE);
        }


        // Separator only above the first row, set both ways because holders are reused.
        if (holder.getLayoutPosition() == 0) {
            holder.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.viewLine).setVisibility(View.GONE);
        }

        ImageLoaderUtil.setImage(((ImageView) holder.getView(R.id.imageIcon)), itemsBean.picture, R.mipmap.default130);

        // A new listener replaces the previous one on every bind, so a reused row always reports
        // the item it currently shows.
        holder.getView(R.id.llayoutAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any clickMode other than 0 makes the tap do nothing; context is set only by the
                // five-argument constructor, so that one must be used for the broadcast to go out.
                if (clickMode == 0) {
                    Intent intent = new Intent();
                    intent.setAction("com.dalrevex.AWARD");
                    // putExtra takes the bean only as a Serializable or Parcelable, so ItemsBean
                    // has to remain one of them.
                    intent.putExtra("itemsBean", itemsBean);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        });
    }


}
