/*
 * Binds check entries to list rows and opens CheckViewActivity when a row is tapped, while an
 * llZuxiao button is reported through BaseQuickAdapter's child-click mechanism. type decides both
 * whether that button shows and the value passed on to the detail screen.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.CheckType;
import com.dalrevex.app.ui.user.CheckViewActivity;

import java.util.List;

public class MyChecksListAdapter extends BaseQuickAdapter<CheckType.ItemsBean, BaseViewHolder> {
    Context context;
    int kind, type;

    public MyChecksListAdapter(@LayoutRes int layoutResId, @Nullable List<CheckType.ItemsBean> data) {
        super(layoutResId, data);


    }

    public MyChecksListAdapter(@LayoutRes int layoutResId, @Nullable List<CheckType.ItemsBean> data, int kind, Context context, int type) {

        super(layoutResId, data);
        this.kind = kind;
        this.type = type;
        this.context = context;


    }

    @Override
    protected void convert(BaseViewHolder holder, CheckType.ItemsBean itemsBean) {

        if (holder.getLayoutPosition() == 0) {
            holder.getView(R.id.vline).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.vline).setVisibility(View.GONE);
        }

        // type 0 hides llZuxiao; any other value shows it.
        if (type == 0) {
            holder.getView(R.id.llZuxiao).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.llZuxiao).setVisibility(View.VISIBLE);
        }
        // Appending "" turns the field into text whatever its type, so a null prints as "null".
        holder.setText(R.id.textNo, itemsBean.union_no + "");
        holder.setText(R.id.textTitle, itemsBean.name + "");

        holder.getView(R.id.rlAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Carries the row's item and the adapter's type; context must be non-null, and
                // only the five-argument constructor sets it.
                Intent intent = new Intent(context, CheckViewActivity.class);
                intent.putExtra("itemsBean", itemsBean);
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });

        // Registers llZuxiao so taps on it are delivered to the item-child-click listener set on
        // this adapter.
        holder.addOnClickListener(R.id.llZuxiao);
    }
}
