/*
 * Binds a title row by loading its icon, showing name, info and salary, and marking whether the
 * user holds the title.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class TitlesAdapter extends BaseQuickAdapter<UserResponse.Title, BaseViewHolder> {


    public TitlesAdapter(@LayoutRes int layoutResId, @Nullable List<UserResponse.Title> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserResponse.Title item) {

        ImageView imageIcon = helper.getView(R.id.imageIcon);
        ImageLoaderUtil.setImage(imageIcon, item.icon, 0);
        helper.setText(R.id.textTitle, item.title)
                .setText(R.id.textTip, item.info)
                .setText(R.id.tvPoint, item.salary + "");
        TextView textTitle = helper.getView(R.id.textTitle);
        TextView tvTime = helper.getView(R.id.tvTime);
        // Only the exact string "1" counts as held, which shows the end date and colours the name
        // red4. A null or any other value shows "未获取" in gray333. Both branches set text and
        // colour, so a recycled row never keeps the previous state.
        if (item.had != null && item.had.equals("1")) {
            tvTime.setText("期限：" + item.end_date);
            textTitle.setTextColor(mContext.getResources().getColor(R.color.red4));
        } else {
            tvTime.setText("未获取");
            textTitle.setTextColor(mContext.getResources().getColor(R.color.gray333));
        }

    }
}
