/*
 * Binds clerk items into rows with a title, a creation time and an image, and it hides the count
 * text on every row. Tapping a row opens ClerkViewActivity with the item's id as the "id" extra,
 * started from the adapter's mContext.
 */
package com.dalrevex.app.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.ClerkType;
import com.dalrevex.app.ui.home.ClerkViewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

/**
 * The base adapter calls convert for each row built from layoutResId.
 */
public class ClerkAdapter extends BaseQuickAdapter<ClerkType.ItemsBean, BaseViewHolder> {

    public ClerkAdapter(@LayoutRes int layoutResId, @Nullable List<ClerkType.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ClerkType.ItemsBean bean) {
        LinearLayout llayoutAll = holder.getView(R.id.llayoutAll);
        ImageView imageView = holder.getView(R.id.imageIcon);
        TextView textTitle = holder.getView(R.id.textTitle);
        TextView textTime = holder.getView(R.id.textTime);
        TextView textNum = holder.getView(R.id.textNum);

        textTitle.setText(bean.title);
        textTime.setText(bean.created_at);
        // The count view is set to GONE on every bind, so it never shows in these rows.
        textNum.setVisibility(View.GONE);
        // default170 is the fallback image for the row's icon.
        ImageLoaderUtil.setImage(imageView, bean.picture, R.mipmap.default170);

        // mContext is the context field of the base adapter class. It is used both to build the
        // intent and to start the activity.
        llayoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClerkViewActivity.class);
                intent.putExtra("id", bean.id);
                mContext.startActivity(intent);
            }
        });
    }

}
