/*
 * Binds one union per row of a ranking: name, rank, total score and four score parts, with medal
 * images for the top three ranks, highlight colors for the current union, and a foldable detail
 * list. Fold state is kept in each item's isOpen, applied on every bind and toggled by tapping
 * llayoutBase. Colors are read through the RankActivity passed to the four-argument constructor.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.UnionRankType;
import com.dalrevex.app.ui.union.RankActivity;

import java.util.List;

public class RankUnionAdapter extends BaseQuickAdapter<UnionRankType.ItemsBean, BaseViewHolder> {

    RankActivity activity;
    /**
     * Union id compared with each item's union_id to decide which row is highlighted.
     */
    int currentUnionId;

    public RankUnionAdapter(@LayoutRes int layoutResId, @Nullable List<UnionRankType.ItemsBean> data) {
        super(layoutResId, data);
    }

    public RankUnionAdapter(@LayoutRes int layoutResId, @Nullable List<UnionRankType.ItemsBean> data, RankActivity activity, int currentUnionId) {
        super(layoutResId, data);
        this.activity = activity;
        this.currentUnionId = currentUnionId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UnionRankType.ItemsBean item) {
        // The four parts go into textBase, textTask, textInfo and textOther as the basic, task,
        // organize and extra scores.
        helper.setText(R.id.textUnion2, item.union_name)
                .setText(R.id.textRank,item.rownum+"")
                .setText(R.id.textScore,item.total_score+"")
                .setText(R.id.textBase,item.basic_score)
                .setText(R.id.textTask,item.task_score)
                .setText(R.id.textInfo,item.organize_score)
                .setText(R.id.textOther,item.extra_score);
        // rownum is compared as a string and must be non-null; "1", "2" and "3" hide the number
        // and show the first, second and third rank images.
        if (item.rownum.equals("1")) {
            helper.getView(R.id.textRank).setVisibility(View.GONE);
            helper.getView(R.id.imageRank).setVisibility(View.VISIBLE);
            ((ImageView)helper.getView(R.id.imageRank)).setImageResource(R.mipmap.rank_first);
        } else if (item.rownum.equals("2")) {
            helper.getView(R.id.textRank).setVisibility(View.GONE);
            helper.getView(R.id.imageRank).setVisibility(View.VISIBLE);
            ((ImageView)helper.getView(R.id.imageRank)).setImageResource(R.mipmap.rank_two);
        } else if (item.rownum.equals("3")) {
            helper.getView(R.id.textRank).setVisibility(View.GONE);
            helper.getView(R.id.imageRank).setVisibility(View.VISIBLE);
            ((ImageView)helper.getView(R.id.imageRank)).setImageResource(R.mipmap.rank_three);
        } else {
            // Any other rank, such as "4", shows the number and hides the image; both are reset
            // because the recycled view may have shown a medal before.
            helper.setText(R.id.textRank, item.rownum);
            helper.getView(R.id.textRank).setVisibility(View.VISIBLE);
            helper.getView(R.id.imageRank).setVisibility(View.GONE);
        }
        // The matching union gets red4 on rank, name and total; every other row is reset to
        // gray666.
        if (currentUnionId== item.union_id) {
            ((TextView)helper.getView(R.id.textRank)).setTextColor(activity.getResources().getColor(R.color.red4));
            ((TextView)helper.getView(R.id.textUnion2)).setTextColor(activity.getResources().getColor(R.color.red4));
            ((TextView)helper.getView(R.id.textScore)).setTextColor(activity.getResources().getColor(R.color.red4));
        } else {
            ((TextView)helper.getView(R.id.textRank)).setTextColor(activity.getResources().getColor(R.color.gray666));
            ((TextView)helper.getView(R.id.textUnion2)).setTextColor(activity.getResources().getColor(R.color.gray666));
            ((TextView)helper.getView(R.id.textScore)).setTextColor(activity.getResources().getColor(R.color.gray666));
        }
        // Applies the stored fold state on each bind, so a recycled row shows its own item's state
        // rather than the previous one.
        helper.getView(R.id.llayoutList).setVisibility(item.isOpen ? View.VISIBLE : View.GONE);
        ((Button)helper.getView(R.id.btnIndicator)).setSelected(item.isOpen);
        ((LinearLayout)helper.getView(R.id.llayoutBase)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The open state lives on the item, so it persists across binds. The list
                // visibility and indicator are applied on each bind and updated on click.
                if (item.isOpen) {
                    // The click updates the item and this holder's views directly without
                    // notifying the adapter, so only this row changes.
                    item.isOpen=false;
                    helper.getView(R.id.llayoutList).setVisibility(View.GONE);
                } else {
                    item.isOpen=true;
                    helper.getView(R.id.llayoutList).setVisibility(View.VISIBLE);
                }
                ((Button)helper.getView(R.id.btnIndicator)).setSelected(item.isOpen);
            }
        });
    }
}
