/*
 * Binds category rows with a title, a follower-count line and a follow button styled by the item's
 * focused flag. Taps on the button go to the adapter's item-child click listener, set up by the
 * host.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.CategoryType;

import java.util.List;

/**
 * The base adapter calls convert for each category row.
 */
public class ColumnAdapter extends BaseQuickAdapter<CategoryType, BaseViewHolder> {

    public ColumnAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryType categoryType) {
        // fans_num is placed before the fixed follower-count suffix, so 12 shows as "12人已关注".
        holder.setText(R.id.textName, categoryType.title).setText(R.id.textDesc, categoryType.fans_num + "人已关注");
        TextView btnFollow = holder.getView(R.id.btnFollow);
        // Only focused == 1 gets the "unfollow" text with the cell_bg3 background and gray text.
        // Any other value gets the "+follow" look with cell_bg1 and nav_bg text.
        if (categoryType.focused == 1) {
            btnFollow.setText("取消关注");
            btnFollow.setBackgroundResource(R.drawable.cell_bg3);
            btnFollow.setTextColor(mContext.getResources().getColor(R.color.gray999));
        } else {
            btnFollow.setText("+关注");
            btnFollow.setBackgroundResource(R.drawable.cell_bg1);
            btnFollow.setTextColor(mContext.getResources().getColor(R.color.nav_bg));
        }
        // Registers btnFollow so that taps reach the adapter's item-child click listener. The row
        // itself does not change the follow state.
        holder.addOnClickListener(R.id.btnFollow);
    }
}
