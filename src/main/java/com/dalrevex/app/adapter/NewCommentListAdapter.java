/*
 * Binds each reply to a single line: sender, the word 回复, recipient, a colon and the reply text,
 * with both nicknames coloured. Taps on the row container are forwarded to the adapter's
 * item-child click listener.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.Comment;

import java.util.List;

public class NewCommentListAdapter extends BaseQuickAdapter<Comment.ReplyBean, BaseViewHolder> {

    public NewCommentListAdapter(@LayoutRes int layoutResId, @Nullable List<Comment.ReplyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment.ReplyBean item) {
        TextView textFrom = (TextView) helper.getView(R.id.textFrom);
        textFrom.setText(buildReplySpan(item.from_nick, item.to_nick, item.reply));
        helper.addOnClickListener(R.id.llayoutAll);


    }

    /**
     * 创建 回复的Span
     */
    SpannableStringBuilder buildReplySpan(String from_nick, String to_nick, String reply) {
        // Both nicknames must be non-null, since their lengths set the span bounds. The separator
        // " 回复 " is four characters, so the recipient starts at from_nick.length() + 4. Example:
        // from "Al" and to "Bo" give "Al 回复 Bo：…". span1 covers 0–2, and span2 covers 6–9, which
        // includes the full-width colon.
        String all = from_nick + " 回复 " + to_nick + "：" + reply;

        SpannableStringBuilder res = new SpannableStringBuilder(all);
        ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow_highlight));
        res.setSpan(span1, 0, from_nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow_highlight));
        // EXCLUSIVE_INCLUSIVE lets text inserted right after the colon take on the highlight too.
        res.setSpan(span2, from_nick.length() + 4, from_nick.length() + 5 + to_nick.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return res;
    }

    public int getWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
