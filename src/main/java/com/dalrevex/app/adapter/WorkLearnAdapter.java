/*
 * Binds a tutorial row's title and time and opens LearnViewActivity with the tutorial's id when
 * the row is tapped. Text and listener are both set again on every bind, so a recycled row never
 * keeps another tutorial's tap target.
 */
package com.dalrevex.app.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.LearnType;
import com.dalrevex.app.ui.union.LearnViewActivity;

import java.util.List;

/**
 * Tutorials of one category: title and time; tapping a row opens the tutorial. Rows look the same
 * for every category, so the category the fragment passes is not kept.
 */
public class WorkLearnAdapter extends BaseQuickAdapter<LearnType.ItemsBean, BaseViewHolder> {

    public WorkLearnAdapter(@LayoutRes int layoutResId, @Nullable List<LearnType.ItemsBean> data, int category) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LearnType.ItemsBean item) {
        helper.setText(R.id.textTitle, item.title)
                .setText(R.id.textTime, item.created_at);

        // This replaces any earlier listener on the row. The captured item puts this tutorial's id
        // under the "id" extra.
        helper.getView(R.id.llayoutAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LearnViewActivity.class);
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);
            }
        });
    }
}
