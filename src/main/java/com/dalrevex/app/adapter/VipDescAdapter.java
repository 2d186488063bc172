/*
 * Binds each award-level row by writing fan count, level, annual award and award parameter into
 * their text views with chained setText calls.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.VipAwardType;

import java.util.List;

// vip描述
public class VipDescAdapter extends BaseQuickAdapter<VipAwardType, BaseViewHolder> {
    public VipDescAdapter(@LayoutRes int layoutResId, @Nullable List<VipAwardType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipAwardType item) {

        // The four fields go to setText unchanged, so they appear exactly as held in the item.
        helper.setText(R.id.textFan, item.fans_num)
                .setText(R.id.textLevel, item.level)
                .setText(R.id.textAward, item.annual_award)
                .setText(R.id.textAwardParam, item.award_param);

    }
}
