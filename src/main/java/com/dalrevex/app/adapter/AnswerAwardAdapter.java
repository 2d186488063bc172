/*
 * Binds prize-winning records to list rows: each WinningType.ItemsBean supplies the phone, sponsor
 * shop and prize title that fill a congratulation line. BaseQuickAdapter calls convert once per
 * visible row, and the first row also shows a separator view that the others hide. Because rows
 * are recycled, convert sets the separator's visibility in both branches.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.WinningType;

import java.util.List;

/**
 * 答题中奖纪录
 */
public class AnswerAwardAdapter extends BaseQuickAdapter<WinningType.ItemsBean, BaseViewHolder> {
    /**
     * Set only by the four-argument constructor; with the two-argument constructor awardType stays
     * 0 and context stays null.
     */
    int awardType;
    Context context;

    public AnswerAwardAdapter(@LayoutRes int layoutResId, @Nullable List<WinningType.ItemsBean> data) {
        super(layoutResId, data);

    }

    public AnswerAwardAdapter(@LayoutRes int layoutResId, @Nullable List<WinningType.ItemsBean> data, int awardType, Context context) {
        super(layoutResId, data);
        this.awardType = awardType;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WinningType.ItemsBean item) {
        // Java string concatenation turns a null tel, shop or title into the text "null" rather
        // than failing.
        helper.setText(R.id.textName, "恭喜 " + item.tel);
        helper.setText(R.id.textContent, "获得由" + item.shop + "赞助的" + item.title );

        // Position 0 shows the view and every other row hides it; both branches are needed because
        // a recycled holder keeps its last visibility.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view).setVisibility(View.GONE);
        }
    }
}
