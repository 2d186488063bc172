/*
 * Binds each suggestion to a list row with its content as the title, a reply-state line and a
 * divider on the first row, and a tap on the row opens ViewActivity for that suggestion. Colours
 * come from the ListActivity given to the four-argument constructor, which also supplies the
 * context for the detail intent.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.Suggestion;
import com.dalrevex.app.ui.suggestion.ListActivity;
import com.dalrevex.app.ui.suggestion.ViewActivity;

import java.util.List;

// 列表adapter
public class SuggestionListAdapter extends BaseQuickAdapter<Suggestion.ItemsBean, BaseViewHolder> {

    /**
     * Context builds the detail intent, while activity supplies colours and starts it; the
     * four-argument constructor is the only one that sets both.
     */
    Context context;
    ListActivity activity;

    public SuggestionListAdapter(@LayoutRes int layoutResId, @Nullable List<Suggestion.ItemsBean> data) {
        super(layoutResId, data);
    }

    public SuggestionListAdapter(@LayoutRes int layoutResId, @Nullable List<Suggestion.ItemsBean> data, Context context, ListActivity activity) {
        super(layoutResId, data);

        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Suggestion.ItemsBean item) {

        helper.setText(R.id.textTitle, "" + item.content);

        // State 1 means the suggestion has been answered, so the reply text is shown in gray666;
        // any other state shows "未回复" in red4.
        if (item.state == 1) {
            helper.setText(R.id.textType, item.reply);
            ((TextView) helper.getView(R.id.textType)).setTextColor(activity.getResources().getColor(R.color.gray666));
        } else {
            helper.setText(R.id.textType, "未回复");
            ((TextView) helper.getView(R.id.textType)).setTextColor(activity.getResources().getColor(R.color.red4));
        }

        // Rows are recycled, so visibility is set in both branches; a row that was once at
        // position 0 would otherwise keep its divider.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }

        ((LinearLayout) helper.getView(R.id.llayoutAll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The item is final, so each row's listener opens the suggestion it was bound to,
                // passed by its id under "id".
                Intent intent = new Intent(context, ViewActivity.class);
                intent.putExtra("id", item.id);
                activity.startActivity(intent);
            }
        });

    }
}
