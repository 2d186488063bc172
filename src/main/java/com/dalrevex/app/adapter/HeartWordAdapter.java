/*
 * Binds each entry to a row, showing its content as the title and its reply, or fixed placeholder
 * text, as the body. Tapping the row opens the detail screen for the entry, passing its id and
 * using the mContext field inherited from the base adapter.
 */
package com.dalrevex.app.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.ListBean;
import com.dalrevex.app.ui.home.HeartWordViewActivity;

import java.util.List;

/**
 * 心里话
 */

public class HeartWordAdapter extends BaseQuickAdapter<ListBean.ItemsBean,BaseViewHolder> {


    public HeartWordAdapter(@LayoutRes int layoutResId, @Nullable List<ListBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ListBean.ItemsBean item) {

        // Only the row at layout position 0 shows the top divider. Later positions hide it so a
        // recycled row does not keep it.
        if (helper.getLayoutPosition()==0){
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }
        LinearLayout llayout = (LinearLayout) helper.getView(R.id.llayoutAll) ;
        TextView textTitle = (TextView) helper.getView(R.id.textTitle);
        TextView textContent = (TextView) helper.getView(R.id.textContent);

        textTitle.setText(item.content);
        // Both branches keep the same reply prefix. A null or empty reply gets the fixed
        // placeholder text instead of an empty body.
        if (item.reply!=null && item.reply.length()>0){
            textContent.setText("回复："+item.reply);
        }else {
            textContent.setText("回复：暂无回复");
        }
        llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts HeartWordViewActivity with the entry id under the "id" extra, through the
                // base adapter's own Context rather than a constructor argument.
                Intent intent = new Intent(mContext,HeartWordViewActivity.class);
                intent.putExtra("id",item.id);
                mContext.startActivity(intent);
            }
        });
    }

}
