/*
 * Binds one proposal per row: title, number, star score, satisfaction, submit time, reply state
 * and recipient, with an action view shown or hidden by listMode and ownership. The listMode given
 * at construction changes how the reply line and tvType are drawn; the two-argument constructor
 * leaves it at 0. Taps on the whole row are forwarded as child clicks to the adapter's listener.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.ListBean;

import java.util.List;

public class ProposalAdapter extends BaseQuickAdapter<ListBean.ItemsBean, BaseViewHolder> {

    /**
     * Defaults to 0; values 1 and 2 hide tvType on every row, and 2 also switches the reply line
     * to a reply-or-countdown display.
     */
    int listMode;
    public ProposalAdapter(@LayoutRes int layoutResId, @Nullable List<ListBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    public ProposalAdapter(@LayoutRes int layoutResId, @Nullable List<ListBean.ItemsBean> data, int listMode) {
        super(layoutResId, data);
        this.listMode = listMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean.ItemsBean item) {
        // Only the row at layout position 0 shows the top line.
        if (helper.getLayoutPosition()==0) {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }
        RelativeLayout llayoutAll=(RelativeLayout) helper.getView(R.id.llayoutAll);
        TextView textTitle=(TextView)helper.getView(R.id.textTitle);
        TextView textScore=(TextView)helper.getView(R.id.textScore);
        TextView textNo=(TextView)helper.getView(R.id.textNo);
        TextView textTo=(TextView)helper.getView(R.id.textTo);
        TextView textSatisfaction=(TextView)helper.getView(R.id.textSatisfaction);
        
        TextView textSub=(TextView)helper.getView(R.id.textSub);
        TextView textReply=(TextView)helper.getView(R.id.textReply);
        TextView textReply2=(TextView)helper.getView(R.id.textReply2);
        TextView tvType=(TextView)helper.getView(R.id.tvType);
        
        textTitle.setText(item.title);
        textNo.setText("提案编号："+item.proposal_no);
        textScore.setText("提案分值："+item.star+"星");
        textSatisfaction.setText("会员满意度："+item.satisfaction);
        textSub.setText("提交时间："+item.created_at);
        // A non-empty replied_at shows "答复时间：" (reply time) with the time; otherwise the label
        // reads "暂未回复" (not yet replied) and the value is cleared.
        if (item.replied_at!=null&&item.replied_at.length()>0) {
            textReply2.setText(""+item.replied_at);
            textReply.setText("答复时间：");
        } else {
            textReply.setText("暂未回复");
            textReply2.setText("");
        }
        // An empty or null union_name clears the recipient text.
        if (item.union_name!=null&&item.union_name.length()>0) {
            textTo.setText("提案对象："+item.union_name);
        } else {
            textTo.setText("");
        }
        if (listMode==1||listMode==2) {
            tvType.setVisibility(View.GONE);
        } else {
            // Outside modes 1 and 2, the view is shown only when is_mine is non-zero.
            if (item.is_mine==0) {
                tvType.setVisibility(View.GONE);
            } else {
                tvType.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the general reply branch and overrides it. The label is always reply time,
        // and the value is either replied_at in green2 or a countdown in red4; for example,
        // left_days 3 gives "剩余3天" (3 days left).
        if (listMode==2) {
            textReply.setText("答复时间：");
            if (item.replied_at!=null&&item.replied_at.length()>0) {
                textReply2.setText(""+item.replied_at);
                textReply2.setTextColor(mContext.getResources().getColor(R.color.green2));
            } else {
                textReply2.setText("剩余"+item.left_days+"天");
                textReply2.setTextColor(mContext.getResources().getColor(R.color.red4));
            }
        }
        helper.addOnClickListener(R.id.llayoutAll);
    }
}
