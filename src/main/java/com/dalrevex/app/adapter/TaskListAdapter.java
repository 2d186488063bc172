/*
 * Binds task rows with title, creation time, days left, deadline and score, and styles each row by
 * its task state. It supports two hosts: TaskListActivity through the five-argument constructor
 * and ScoreView2Activity through the three-argument one. convert checks listActivity for null to
 * choose which host supplies colours and starts TaskViewActivity. The list host sends the whole
 * item, and the score host sends only its id.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.TaskType;
import com.dalrevex.app.ui.home.TaskListActivity;
import com.dalrevex.app.ui.home.TaskViewActivity;
import com.dalrevex.app.ui.union.ScoreView2Activity;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskType.ItemsBean, BaseViewHolder> {

    int mode;

    Context context;
    /**
     * Each constructor sets at most one of these; convert expects one of them to be present and
     * prefers listActivity.
     */
    TaskListActivity listActivity;
    ScoreView2Activity scoreActivity;

    // 默认构造函数
    public TaskListAdapter(@LayoutRes int layoutResId, @Nullable List<TaskType.ItemsBean> data) {
        super(layoutResId, data);
    }

    public TaskListAdapter(@LayoutRes int layoutResId, @Nullable List<TaskType.ItemsBean> data, int mode, Context context, TaskListActivity listActivity) {
        super(layoutResId, data);

        this.mode = mode;
        this.context = context;
        this.listActivity = listActivity;
    }

    public TaskListAdapter(@LayoutRes int layoutResId, @Nullable List<TaskType.ItemsBean> data, ScoreView2Activity scoreActivity) {
        super(layoutResId, data);

        this.scoreActivity = scoreActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskType.ItemsBean item) {

        helper.setText(R.id.textTitle, "" + item.title);
        helper.setText(R.id.textTime, "" + item.created_at);
        // The days left are wrapped in parentheses, so a left_day of 3 shows as "(3)".
        helper.setText(R.id.textDay, "(" + item.left_day + ")");
        helper.setText(R.id.textEnd, "截止日期：" + item.deadline);
        helper.setText(R.id.textPoint, "" + item.score);

        // The divider shows only at the first layout position, and it is set both ways because
        // views are recycled.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }

        TextView textPoint = (TextView) helper.getView(R.id.textPoint);
        final TextView textDay = (TextView) helper.getView(R.id.textDay);
        TextView textType = (TextView) helper.getView(R.id.textType);
        RelativeLayout layoutTask = (RelativeLayout) helper.getView(R.id.rlayout);

            // The claimable check comes first, so type 1 with state 0 wins whatever the status is.
            // Otherwise status picks the style: 0 is in progress, 1 is finished and -1 is not
            // done. A status outside these leaves the label, point colour, days visibility and
            // background as last set on this recycled row.
            if (item.type == 1 && item.state == 0) { // 可领取
                textType.setText("待领取");

                // The colour resource is read from whichever host is set; points are gray999 for
                // claimable and not-done tasks and red4 for active and finished ones.
                if (listActivity != null) {
                    textPoint.setTextColor(listActivity.getResources().getColor(R.color.gray999));
                } else {
                    textPoint.setTextColor(scoreActivity.getResources().getColor(R.color.gray999));
                }

                textDay.setVisibility(View.VISIBLE);
                layoutTask.setBackgroundResource(R.mipmap.task_get);
            } else if (item.status == 0) { // 进行中
                textType.setText("进行中");
                if (listActivity != null) {
                    textPoint.setTextColor(listActivity.getResources().getColor(R.color.red4));
                } else {
                    textPoint.setTextColor(scoreActivity.getResources().getColor(R.color.red4));
                }

                textDay.setVisibility(View.VISIBLE);
                layoutTask.setBackgroundResource(R.mipmap.task_loading);

            } else if (item.status == 1) { // 已完成
                textType.setText("已完成");
                if (listActivity != null) {
                    textPoint.setTextColor(listActivity.getResources().getColor(R.color.red4));
                } else {
                    textPoint.setTextColor(scoreActivity.getResources().getColor(R.color.red4));
                }

                // INVISIBLE rather than GONE hides the days-left text but keeps its space in the
                // row layout.
                textDay.setVisibility(View.INVISIBLE);
                layoutTask.setBackgroundResource(R.mipmap.task_finish);
            } else if (item.status == -1) { // 未完成
                textType.setText("未完成");
                if (listActivity != null) {
                    textPoint.setTextColor(listActivity.getResources().getColor(R.color.gray999));
                } else {
                    textPoint.setTextColor(scoreActivity.getResources().getColor(R.color.gray999));
                }

                textDay.setVisibility(View.VISIBLE);
                layoutTask.setBackgroundResource(R.mipmap.task_no);
            }

        ((LinearLayout) helper.getView(R.id.llayoutAll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list host passes the whole item under "itemsBean", which requires ItemsBean
                // to be Serializable or Parcelable for putExtra. The score host passes only "id",
                // so the detail screen receives different extras depending on the host.
                if (listActivity != null) {
                    Intent intent = new Intent(listActivity, TaskViewActivity.class);
                    intent.putExtra("itemsBean", item);
                    listActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(scoreActivity, TaskViewActivity.class);
                    intent.putExtra("id", item.id);
                    scoreActivity.startActivity(intent);
                }
            }
        });
    }
}
