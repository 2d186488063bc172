/*
 * Binds one point record per row: creation time, left_score, title and add_score. Nothing is kept
 * per row and no clicks are wired; the library calls convert for each visible row.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.Point;

import java.util.List;

public class PointAdapter extends BaseQuickAdapter<Point.ItemsBean, BaseViewHolder> {

    int mode;
    Context context;

    public PointAdapter(@LayoutRes int layoutResId, @Nullable List<Point.ItemsBean> data) {
        super(layoutResId, data);
    }

    public PointAdapter(@LayoutRes int layoutResId, @Nullable List<Point.ItemsBean> data, int mode, Context context) {
        super(layoutResId, data);
        this.mode = mode;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Point.ItemsBean item) {
        helper.setText(R.id.textTime, item.created_at);
        // left_score is shown in the textType view and add_score in textBalance, so the view ids
        // do not match the field names.
        helper.setText(R.id.textType, item.left_score);
        helper.setText(R.id.textTitle,item.title);
        helper.setText(R.id.textBalance,item.add_score);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
