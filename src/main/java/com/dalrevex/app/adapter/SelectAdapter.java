/*
 * Binds one selectable category per row, showing its short or full name according to displayMode
 * and coloring the name when it is checked. Taps on the name are forwarded as child clicks to the
 * adapter's listener.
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
 * 选择项
 */
public class SelectAdapter extends BaseQuickAdapter<CategoryType, BaseViewHolder> {

    int displayMode;

    public SelectAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryType> data, int displayMode) {
        super(layoutResId, data);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryType item) {
        TextView textName=(TextView)helper.getView(R.id.textName);
        // displayMode 1 shows short_name; any other value shows name.
        if (displayMode==1) {
            textName.setText(item.short_name);
        } else {
            textName.setText(item.name);
        }
        // checked equal to 1 uses nav_bg; any other value resets the color to gray666 for recycled
        // rows.
        if (item.checked==1) {
            textName.setTextColor(mContext.getResources().getColor(R.color.nav_bg));
        } else {
            textName.setTextColor(mContext.getResources().getColor(R.color.gray666));
        }
        helper.addOnClickListener(R.id.textName);
    }
}
