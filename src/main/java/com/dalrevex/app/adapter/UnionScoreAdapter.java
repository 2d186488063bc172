/*
 * Binds score-history rows showing time, remaining score, title and the signed score change, with
 * the change coloured by its sign.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.UnionScoreType;

import java.util.List;

public class UnionScoreAdapter extends BaseQuickAdapter<UnionScoreType, BaseViewHolder> {
    public UnionScoreAdapter(@LayoutRes int layoutResId, @Nullable List<UnionScoreType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionScoreType item) {

        helper.setText(R.id.textTime, item.created_at);
        helper.setText(R.id.textType, item.left_score);
        helper.setText(R.id.textTitle, item.title);

        TextView textBalance = (TextView) helper.getView(R.id.textBalance);

        // The score is a String, and it must be non-null because contains is called on it below.
        helper.setText(R.id.textBalance, item.score);

        // Any "+" in the string picks nav_bg, so "+20" gets nav_bg while "-5" or a bare "20" gets
        // success.
        if (item.score.contains("+")) {
            textBalance.setTextColor(mContext.getResources().getColor(R.color.nav_bg));
        } else {
            textBalance.setTextColor(mContext.getResources().getColor(R.color.success));
        }

    }
}
