/*
 * Binds credit protection records: each row shows a title, a period line joining the record's
 * start and end dates, and a status label whose text and background depend on status.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.CreditViewType;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<CreditViewType, BaseViewHolder> {
    public HistoryAdapter(@LayoutRes int layoutResId, @Nullable List<CreditViewType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditViewType item) {
        helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvDate, "保障期限：" + item.credit_startdate + "至" + item.credit_enddate);

        TextView tvType = helper.getView(R.id.tvType);
        // Only status 1 counts as active, with the red label; every other value, including unknown
        // ones, falls to the expired text on the gray background.
        if (item.status == 1) {
            tvType.setText("保障中");
            tvType.setBackground(mContext.getResources().getDrawable(R.mipmap.label_bg_red));
        } else {
            tvType.setText("已过期");
            tvType.setBackground(mContext.getResources().getDrawable(R.mipmap.label_bg_gray));
        }
    }
}
