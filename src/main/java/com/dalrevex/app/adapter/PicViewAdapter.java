/*
 * Binds one comment per row of a BaseQuickAdapter list: avatar, nickname, time and text, a gender
 * icon, a row of clickable title icons, and a card background chosen by the row's position in the
 * list. The library calls convert for each visible row and reuses row views, so the divider,
 * gender icon and title row each set their visibility in both directions. Taps on the avatar and
 * long presses on the card are registered as child events for the adapter's listeners. Title icons
 * open TitlesActivity directly through the stored Context.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.type.EventPicViewComment;
import com.dalrevex.app.ui.news.TitlesActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class PicViewAdapter extends BaseQuickAdapter<EventPicViewComment.ItemsBean, BaseViewHolder> {

    int mode;
    /**
     * Context used to inflate title icons, start TitlesActivity and compute the card margins; only
     * the four-argument constructor assigns it.
     */
    Context context;

    public PicViewAdapter(@LayoutRes int layoutResId, @Nullable List<EventPicViewComment.ItemsBean> data) {
        super(layoutResId, data);
    }

    public PicViewAdapter(@LayoutRes int layoutResId, @Nullable List<EventPicViewComment.ItemsBean> data, int mode, Context context) {
        super(layoutResId, data);
        this.mode = mode;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EventPicViewComment.ItemsBean item) {
        ImageLoaderUtil.setImage((RoundedImageView) helper.getView(R.id.imageUser),item.avatar,R.mipmap.default_user);
        // Concatenating with an empty string turns a null nick into the text "null" rather than
        // passing null to setText.
        helper.setText(R.id.textNick,item.nick+"");
        helper.setText(R.id.textTime,item.created_at);
        helper.setText(R.id.textContent,item.comment+"");

        // Only the row at layout position 0 hides the divider; every other row shows it, set both
        // ways because row views are recycled.
        if (helper.getLayoutPosition()==0) {
            helper.getView(R.id.viewLine2).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.viewLine2).setVisibility(View.VISIBLE);
        }
        //性别
        ImageView imageSex=helper.getView(R.id.imageSex);
        LinearLayout llTitles=helper.getView(R.id.llTitles);

        // A null or empty gender hides the icon; the value "女" (female) selects the woman icon,
        // and any other non-empty value selects the man icon.
        if (item.gender!=null&&item.gender.length()>0) {
            if (item.gender.equals("女")) {
                imageSex.setImageResource(R.mipmap.weibo_woman);
            } else {
                imageSex.setImageResource(R.mipmap.weibo_man);
            }
            imageSex.setVisibility(View.VISIBLE);
        } else {
            imageSex.setVisibility(View.GONE);
        }

        if (item.titles!=null&&item.titles.size()>0) {
            // Clearing before re-adding keeps a recycled row from piling up icons from earlier
            // binds; when titles is empty the row is hidden instead, so its stale children are
            // never shown.
            llTitles.removeAllViews();
            for (int i=0;i<item.titles.size();i++) {
                // One icon view is inflated per title, so three titles give three icons; each icon
                // and the whole row open TitlesActivity with the comment's u_uuid under the key
                // "uuid".
                View view=View.inflate(context, R.layout.list_item_title,null);
                llTitles.addView(view);
                ImageView imageIcon=(ImageView)view.findViewById(R.id.imageIcon);
                ImageLoaderUtil.setImage(imageIcon,item.titles.get(i).icon,0);
                imageIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, TitlesActivity.class).putExtra("uuid",item.u_uuid));
                    }
                });
            }
            llTitles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, TitlesActivity.class).putExtra("uuid",item.u_uuid));
                }
            });
            llTitles.setVisibility(View.VISIBLE);
        } else {
            llTitles.setVisibility(View.GONE);
        }

        // New params on each bind, full width and wrap height; only the branches below that set
        // margins apply them to llayoutAll.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Card styling treats layout positions as running from 1 to the data size. With 4 items,
        // position 1 gets the top shadow, position 4 gets the bottom shadow plus a bottom margin,
        // and positions 2 and 3 get the left-right shadow; all get side margins of
        // Validate.dip2px(context, 10).
        if (getData().size()>=3) {
            if (helper.getLayoutPosition()==1) {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
                layoutParams.setMargins(Validate.dip2px(context, 10), 0, Validate.dip2px(context,10), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(layoutParams);
            } else if (helper.getLayoutPosition()==getData().size()) {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
                layoutParams.setMargins(Validate.dip2px(context, 10), 0, Validate.dip2px(context,10), Validate.dip2px(context,10));
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(layoutParams);
            } else {
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_leftright);
                layoutParams.setMargins(Validate.dip2px(context, 10), 0, Validate.dip2px(context,10), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(layoutParams);
            }
        } else if (getData().size()==2) {
            // With exactly two items, position 1 is the top card and position 2 the bottom card;
            // this branch styles no other position.
            if (helper.getLayoutPosition()==1) {
                layoutParams.setMargins(Validate.dip2px(context, 10), 0, Validate.dip2px(context,10), 0);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(layoutParams);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
            } else if (helper.getLayoutPosition()==2) {
                layoutParams.setMargins(Validate.dip2px(context, 10), 0, Validate.dip2px(context,10), Validate.dip2px(context,10));
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(layoutParams);
                ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
            }
        } else if (getData().size()==1) {
            ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow2);
            // A single item uses the one-piece shadow background, with side and bottom margins.
            layoutParams.setMargins(Validate.dip2px(context, 10), 0, Validate.dip2px(context,10), Validate.dip2px(context,10));
            ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(layoutParams);
        }

        // Registers child click and long-click events that the library routes to the adapter's
        // item-child listeners, so the owning screen decides what the avatar tap and card long
        // press do.
        helper.addOnClickListener(R.id.imageUser);
        helper.addOnLongClickListener(R.id.llayoutAll);
    }
}
