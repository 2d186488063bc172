/*
 * Binds comments to rows that together look like one shadowed card: each row gets a background and
 * margins that depend on its position and on the total number of comments. With three or more
 * comments, the first row takes the top shadow, the last the bottom shadow and any row between
 * them the side shadow. Two comments split into top and bottom, and a single comment takes an
 * all-round shadow. The avatar, nickname, time and content are filled for every row, and the first
 * row also shows a separator line.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.type.WeiboCommentType;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

/**
 * Uses getData().size() on each bind, so the shape follows the current list length.
 */
public class BbsCommentAdapter extends BaseQuickAdapter<WeiboCommentType.ItemsBean, BaseViewHolder> {

    public BbsCommentAdapter(@LayoutRes int layoutResId, @Nullable List<WeiboCommentType.ItemsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, WeiboCommentType.ItemsBean item) {
        // The separator line shows only at position 0 and is hidden again on recycled rows.
        if (helper.getLayoutPosition()==0){
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }
        ImageLoaderUtil.setImage((RoundedImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);
        helper.setText(R.id.textName, item.nick);
        helper.setText(R.id.textTime, item.created_at);
        helper.setText(R.id.textContent, item.content);
        // A new LayoutParams each bind: full width and wrapped height, with margins set by the
        // branch below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Example with 4 comments: position 0 gets the top shadow, positions 1 and 2 the side
        // shadow, and position 3 the bottom shadow plus an extra bottom margin.
        if (getData().size() >= 3) {
            if (helper.getLayoutPosition() == 0) {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
                // Side margins from Validate.dip2px(mContext, 10), and no bottom margin, so the
                // top row joins the rows below it.
                params.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
            } else if (helper.getLayoutPosition() == getData().size() - 1) {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
                // Only the last row adds the same bottom margin, which closes the card.
                params.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10));
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
            } else {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_leftright);
                // Middle rows keep only the side margins, so the side shadows line up into one
                // continuous edge.
                params.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
            }
        } else if (getData().size() == 2) {
            // With two comments there is no middle row: position 0 is the top and position 1 is
            // the bottom.
            if (helper.getLayoutPosition() == 0) {
                params.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
            } else if (helper.getLayoutPosition() == 1) {
                // Gives the second row a bottom margin, as the last row gets in the three-or-more
                // case.
                params.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10));
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);

                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
            }
        } else if (getData().size() == 1) {
            ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow2);
            // A single comment is the whole card, so it takes the all-round shadow2 background and
            // the bottom margin.
            params.setMargins(Validate.dip2px(mContext, 10), 0, Validate.dip2px(mContext, 10),Validate.dip2px(mContext, 10));
            ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
        }
    }
}
