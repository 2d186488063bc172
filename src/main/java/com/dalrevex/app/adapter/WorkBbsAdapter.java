/*
 * Shows each forum topic as a row with avatar, name, time, text and a comment count, and opens the
 * topic's screen when the row is tapped. Everything is set again in convert on every bind, so a
 * recycled row always shows the item now bound to it.
 */
package com.dalrevex.app.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.ui.union.BbsViewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Forum topics of the admins' study screen: author, time, text and comment count; tapping a row
 * opens the topic.
 */
public class WorkBbsAdapter extends BaseQuickAdapter<WeiboListType.ItemsBean, BaseViewHolder> {

    /**
     * BaseQuickAdapter keeps the layout and the list and calls convert once for each row.
     */
    public WorkBbsAdapter(@LayoutRes int layoutResId, @Nullable List<WeiboListType.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeiboListType.ItemsBean item) {
        ImageLoaderUtil.setImage((RoundedImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);
        // The count label joins its prefix with comment_num: a count of 12 reads "评论 12".
        helper.setText(R.id.textName, item.nick)
                .setText(R.id.textTime, item.created_at)
                .setText(R.id.textContent, item.content)
                .setText(R.id.textCommentNum, "评论 " + item.comment_num);

        // Each bind replaces the row's listener. It captures this bind's final item, so the tap
        // opens this topic by passing its id under the "id" extra.
        helper.getView(R.id.llayoutAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BbsViewActivity.class);
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);
            }
        });
    }
}
