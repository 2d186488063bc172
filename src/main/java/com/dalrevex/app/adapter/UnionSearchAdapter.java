/*
 * Binds company search results by name and highlights the company passed in as selected. Taps on
 * the name are reported through the adapter's item-child click listener.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.UnionLevel;
import com.dalrevex.app.ui.union.SearchActivitiy;

import java.util.List;

public class UnionSearchAdapter extends BaseQuickAdapter<UnionLevel.CompanyBean, BaseViewHolder> {

    SearchActivitiy activity;
    /**
     * The three-argument constructor leaves this null, and then no row is highlighted.
     */
    UnionLevel.CompanyBean selectedCompany;

    public UnionSearchAdapter(@LayoutRes int layoutResId, @Nullable List<UnionLevel.CompanyBean> data, UnionLevel.CompanyBean selectedCompany, SearchActivitiy activity) {
        super(layoutResId, data);

        this.selectedCompany = selectedCompany;
        this.activity = activity;
    }

    public UnionSearchAdapter(@LayoutRes int layoutResId, @Nullable List<UnionLevel.CompanyBean> data, SearchActivitiy activity) {
        super(layoutResId, data);

        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UnionLevel.CompanyBean item) {

        // A row matches the selection by id and gets red4, while every other row gets gray666;
        // both are set so that recycled rows reset.
        if (selectedCompany != null && selectedCompany.id == item.id) {
            ((TextView) helper.getView(R.id.textName)).setTextColor(activity.getResources().getColor(R.color.red4));
        } else {
            ((TextView) helper.getView(R.id.textName)).setTextColor(activity.getResources().getColor(R.color.gray666));
        }

        helper.setText(R.id.textName, "" + item.name);

        // Registers textName as a child view, so its clicks go to the listener set with
        // setOnItemChildClickListener along with the position.
        helper.addOnClickListener(R.id.textName);
    }
}
