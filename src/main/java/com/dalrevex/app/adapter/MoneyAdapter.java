/*
 * Binds money records into list rows by copying four fields of each item straight onto four text
 * views, with no formatting or branching.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.MoneyType;

import java.util.List;

public class MoneyAdapter extends BaseQuickAdapter<MoneyType.ItemsBean, BaseViewHolder> {
    int style;
    Context context;

    public MoneyAdapter(@LayoutRes int layoutResId, @Nullable List<MoneyType.ItemsBean> data) {
        super(layoutResId, data);
    }

    public MoneyAdapter(@LayoutRes int layoutResId, @Nullable List<MoneyType.ItemsBean> data, int style, Context context) {
        super(layoutResId, data);
        this.style = style;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyType.ItemsBean item) {
        // Each call writes one field to one view: created_at to textTime, left_money to textType,
        // title to textTitle and add_money to textBalance. Change these ids together with the row
        // layout.
        helper.setText(R.id.textTime, item.created_at);
        helper.setText(R.id.textType, item.left_money);
        helper.setText(R.id.textTitle, item.title);
        helper.setText(R.id.textBalance, item.add_money);
    }
}
