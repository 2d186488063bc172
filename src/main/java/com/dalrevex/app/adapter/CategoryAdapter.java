/*
 * Builds an expandable list of groups. Each CompanyListType row shows its company title, an
 * indicator button and a child list made of one inflated list_item_type2 view per Position entry.
 * The group's open state comes from isopen, and each child's selected state comes from isselect.
 * Taps on the group header or the indicator call selectedSort with the group's position. Taps on a
 * child call selectedSort2 with that child's button, the group position and the child index.
 * Whichever host activity was given to the constructor receives these calls and also serves as the
 * inflater's context.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.CompanyListType;
import com.dalrevex.app.ui.user.Category2Activity;
import com.dalrevex.app.ui.user.SearchActivity;

import java.util.List;

//分类

public class CategoryAdapter extends BaseQuickAdapter<CompanyListType, BaseViewHolder> {
    /**
     * Each constructor sets exactly one of these two fields. Every branch below checks
     * category2Activity and otherwise uses searchActivity without a null check, so one of them
     * must be non-null.
     */
    Category2Activity category2Activity;
    SearchActivity searchActivity;

    /**
     * Sends all group and child taps to the Category2Activity.
     */
    public CategoryAdapter(@LayoutRes int layoutResId, @Nullable List<CompanyListType> data, Category2Activity category2Activity) {
        super(layoutResId, data);
        this.category2Activity = category2Activity;
    }

    /**
     * Sends all group and child taps to the SearchActivity.
     */
    public CategoryAdapter(@LayoutRes int layoutResId, @Nullable List<CompanyListType> data, SearchActivity searchActivity) {
        super(layoutResId, data);
        this.searchActivity = searchActivity;
    }

    /**
     * Sets the header and the open state, then rebuilds the child views from scratch on every
     * bind.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final CompanyListType type) {
        final TextView textTitle = holder.getView(R.id.textTitle);
        final LinearLayout llayoutListItem = holder.getView(R.id.llayoutListItem);
        final Button btnIndicator = holder.getView(R.id.btnIndicator);
        LinearLayout linearLayout = holder.getView(R.id.llayout);

        textTitle.setText(type.company);
        // getLayoutPosition is read when the tap happens, not at bind time, so the host gets the
        // row's current position.
        btnIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (category2Activity != null) {
                    category2Activity.selectedSort(holder.getLayoutPosition());
                } else {
                    searchActivity.selectedSort(holder.getLayoutPosition());
                }
            }
        });

        // The header layout sends the same selectedSort call as the indicator, so either tap
        // reaches the host the same way.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (category2Activity != null) {
                    category2Activity.selectedSort(holder.getLayoutPosition());
                } else {
                    searchActivity.selectedSort(holder.getLayoutPosition());
                }
            }
        });

        // isopen controls both whether the child list is visible and the indicator's selected
        // state, so the two always change together.
        if (type.isopen){
            llayoutListItem.setVisibility(View.VISIBLE);
            btnIndicator.setSelected(true);
        }else {
            llayoutListItem.setVisibility(View.GONE);
            btnIndicator.setSelected(false);
        }

        // A recycled holder still holds the previous group's child views. Clearing them first
        // stops children from piling up across binds.
        llayoutListItem.removeAllViews();

        // type.position must be non-null. An empty list leaves llayoutListItem with no children.
        for (int i = 0; i <type.position.size() ; i++) {
            final CompanyListType.Position position = type.position.get(i);
            // The loop index is copied into a final local so the click listener below can capture
            // it.
            final int itemIndex = i;
            View view=null;
            if (category2Activity != null) {
                // Inflating with a null root means the layout_ attributes on the child layout's
                // root are not applied. addView then gives the child the LinearLayout's default
                // layout params.
                view  = LayoutInflater.from(category2Activity).inflate(R.layout.list_item_type2, null);
            } else {
                view = LayoutInflater.from(searchActivity).inflate(R.layout.list_item_type2, null);
            }
            llayoutListItem.addView(view);

            
            final Button select = (Button) view.findViewById(R.id.btnSelect);
            final TextView textName = (TextView) view.findViewById(R.id.textName);
            LinearLayout llayoutSelect= (LinearLayout) view.findViewById(R.id.llayoutSelect);
            
            // isselect sets the child's button state on every bind, so the host's model decides
            // what is drawn.
            if (position.isselect){
                select.setSelected(true);
            }else {
                select.setSelected(false);
            }
            // The Position bean is stored on the button, so the host can reach it from the button
            // passed to selectedSort2.
            select.setTag(position);
            textName.setText(position.title);
            
            // The whole child layout is the tap target. It passes the button, the current group
            // position and this child's index to the host.
            llayoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (category2Activity != null) {
                        category2Activity.selectedSort2(select, holder.getLayoutPosition(), itemIndex);
                    } else {
                        searchActivity.selectedSort2(select, holder.getLayoutPosition(), itemIndex);

                    }
                }
            });
            
        }
    }
}
