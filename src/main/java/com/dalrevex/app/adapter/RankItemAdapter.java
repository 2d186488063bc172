/*
 * Shows rankings as an expandable two-level list: level-0 rows are union totals and level-1 rows
 * are their score lines. The constructor maps each level's type to its layout, and convert
 * switches on the view type. Tapping a level-0 row calls the library's expand or collapse, which
 * inserts or removes its children. Level-1 rows use the same label rule as RankItem2Adapter.
 */
package com.dalrevex.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrevex.app.R;
import com.dalrevex.app.type.Level0Item;
import com.dalrevex.app.type.Level1Item;

import java.util.List;

public class RankItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public RankItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.list_item_union_rank);
        addItemType(TYPE_LEVEL_1, R.layout.list_item_union_score);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item level0 = (Level0Item) item;
                holder.setText(R.id.textUnion2, level0.union_name)
                        .setText(R.id.textRank,level0.rownum+"")
                        .setText(R.id.textScore,level0.total_score+"");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time,
                        // because expanding or collapsing earlier rows shifts positions.
                        int pos = holder.getAdapterPosition();
                        // The toggle follows the item's current expanded state, so repeated taps
                        // alternate between expand and collapse.
                        if(level0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                Level1Item level1 = (Level1Item) item;
                if (level1.item!=null&&level1.item.length()>0) {
                    holder.setText(R.id.textBase,level1.item+"("+level1.score+")");
                } else {
                    holder.setText(R.id.textBase,level1.title+"("+level1.score+")");
                }
                holder.setText(R.id.textScore,level1.grade+"");
                break;
            default:
                break;
        }
    }

    /**
     * View-type values that the constructor maps to layouts and convert switches on; any other
     * type falls into the default branch and is left unbound.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
}
