/*
 * Binds one score line of a ranking entry: a label with its score in parentheses, and the grade.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.UnionRankType;

import java.util.List;

public class RankItem2Adapter extends BaseQuickAdapter<UnionRankType.ItemsBean.RankInfoBean, BaseViewHolder> {

    public RankItem2Adapter(@LayoutRes int layoutResId, @Nullable List<UnionRankType.ItemsBean.RankInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UnionRankType.ItemsBean.RankInfoBean item) {
        // The label uses item and falls back to title when item is null or empty; with item "A"
        // and score 5, the text is "A(5)".
        if (item.item!=null&&item.item.length()>0) {
            helper.setText(R.id.textBase,item.item+"("+item.score+")");
        } else {
            helper.setText(R.id.textBase,item.title+"("+item.score+")");
        }
        helper.setText(R.id.textScore,item.grade+"");
    }
}
