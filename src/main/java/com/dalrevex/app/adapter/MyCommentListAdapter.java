/*
 * Binds shop-comment entries to list rows: price, title, numeric score, time, picture, an optional
 * comment line and five star images derived from the score. type sets each row's mode. With type 0
 * the comment line is hidden, textDistance is shown, and tapping the row or textDistance opens
 * CommentActivity for that item. With type 1 the comment text shows when present, and the tap
 * listeners set here do nothing.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.type.CommentShopType;
import com.dalrevex.app.ui.shop.CommentActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class MyCommentListAdapter extends BaseQuickAdapter<CommentShopType.ItemsBean, BaseViewHolder> {
    Context context;
    int mode, type;

    public MyCommentListAdapter(@LayoutRes int layoutResId, @Nullable List<CommentShopType.ItemsBean> data) {
        super(layoutResId, data);


    }

    public MyCommentListAdapter(@LayoutRes int layoutResId, @Nullable List<CommentShopType.ItemsBean> data, int mode, Context context, int type) {

        super(layoutResId, data);
        this.mode = mode;
        this.type = type;
        this.context = context;


    }

    @Override
    protected void convert(BaseViewHolder holder, CommentShopType.ItemsBean itemsBean) {
        // The price gets a currency-sign prefix; title, score and created_at are shown as given.
        holder.setText(R.id.textAddress, "￥" + itemsBean.money);
        holder.setText(R.id.textTitle, itemsBean.title);
        holder.setText(R.id.textComment, itemsBean.score);
        holder.setText(R.id.textTime, itemsBean.created_at);

        ImageLoaderUtil.setImage(((ImageView) holder.getView(R.id.imageIcon)), itemsBean.picture, R.mipmap.default130);
        // Registers llayoutAll in BaseQuickAdapter's child-click list; the listener set on the
        // same view further down is assigned after this call.
        holder.addOnClickListener(R.id.llayoutAll);
        TextView textComment = (TextView) holder.getView(R.id.textComment22);
        // The comment line is filled only for type 1 with a non-empty comment; otherwise INVISIBLE
        // hides it while keeping its space, and for type 0 it is collapsed further down.
        if (itemsBean.comment != null && itemsBean.comment.length() > 0 && type == 1) {
            textComment.setText("评      价：" + itemsBean.comment);
            textComment.setVisibility(View.VISIBLE);
        } else {
            textComment.setVisibility(View.INVISIBLE);
        }
        // This listener and the one on textDistance both open CommentActivity with the tapped
        // item, and only when type is 0; for any other type they do nothing.
        holder.getView(R.id.llayoutAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.putExtra("itemsBean", itemsBean);
                    context.startActivity(intent);
                }
            }
        });
        holder.getView(R.id.textDistance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.putExtra("itemsBean", itemsBean);
                    context.startActivity(intent);
                }
            }
        });
        // Runs after the comment check and overrides it for type 0. The outcomes are: type 0 gone,
        // type 1 with a comment visible, anything else invisible. textDistance, the second tap
        // target, shows only for type 0.
        if (type == 0) {
            textComment.setVisibility(View.GONE);
            holder.getView(R.id.textDistance).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.textDistance).setVisibility(View.GONE);
        }

        // The five star images are set from the parsed score. A whole score n sets the first n
        // images to star2_o and the rest to star2_n, and a score strictly between n and n+1 does
        // the same for n, so fractions round down. For example 3.5 fails every test before "> 3 &&
        // < 4" and ends with three star2_o images. Whatever str2double returns at or below 0
        // leaves all five as star2_n.
        if (MsStringUtils.str2double(itemsBean.score) > 0) {
            // Values above 0 but below 1, and values above 5, match none of these branches, so no
            // star image is set for them.
            if (MsStringUtils.str2double(itemsBean.score) == 1) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(itemsBean.score) > 1 && MsStringUtils.str2double(itemsBean.score) < 2) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(itemsBean.score) == 2) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(itemsBean.score) > 2 && MsStringUtils.str2double(itemsBean.score) < 3) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(itemsBean.score) == 3) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(itemsBean.score) > 3 && MsStringUtils.str2double(itemsBean.score) < 4) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(itemsBean.score) == 4) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(itemsBean.score) > 4 && MsStringUtils.str2double(itemsBean.score) < 5) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(itemsBean.score) == 5) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_o);
                ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_o);
            }
        } else {
            ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.star2_n);
            ((ImageView) holder.getView(R.id.image2)).setImageResource(R.mipmap.star2_n);
            ((ImageView) holder.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
            ((ImageView) holder.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
            ((ImageView) holder.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
        }
    }
}
