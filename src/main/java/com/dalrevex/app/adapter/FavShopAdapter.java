/*
 * Binds each favourite-shop entry to a list row. convert fills in the distance, address, title,
 * score text and picture. It also sets a tap on the row that opens the shop screen with the
 * entry's id, and sets five star images from the parsed score. The only state the adapter holds is
 * the Context passed to the three-argument constructor, which the tap handler uses to start the
 * activity.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.type.BusinessType;
import com.dalrevex.app.ui.shop.ShopViewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 收藏的商家
 */
public class FavShopAdapter extends BaseQuickAdapter<BusinessType.ItemsBean,BaseViewHolder> {

    /**
     * The row tap handler uses this to build and launch the shop Intent. Only the three-argument
     * constructor assigns it.
     */
    Context context;

    /**
     * Leaves context unassigned. The tap handler in convert needs it, so use the three-argument
     * constructor when rows must open the shop screen.
     */
    public FavShopAdapter(@LayoutRes int layoutResId, @Nullable List<BusinessType.ItemsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the Context that convert's click listener uses to start ShopViewActivity.
     */
    public FavShopAdapter(@LayoutRes int layoutResId, @Nullable List<BusinessType.ItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    /**
     * The base adapter calls this each time a row is bound, including when a recycled holder is
     * reused. Views not overwritten here therefore keep whatever the previous item set on them.
     */
    @Override
    protected void convert(BaseViewHolder helper, final BusinessType.ItemsBean item) {

        // Appends the unit directly to the distance value, so a distance of 1.5 shows as "1.5km".
        helper.setText(R.id.textDistance,item.distance + "km"); //距离
        // Without this check, string concatenation would print the word "null" after the business
        // circle when category is missing. Both branches keep the four-space gap after the circle.
        if (item.category!=null){
            helper.setText(R.id.textAddress,item.business_circle + "    " +item.category );//商圈，分类
        }else {
            helper.setText(R.id.textAddress,item.business_circle + "    " );//商圈，分类
        }
        // Shows the shop title.
        helper.setText(R.id.textTitle,item.title);
        // Shows the score string as delivered. The same string is parsed again below to choose the
        // star images.
        helper.setText(R.id.textComment,item.score);
        // Loads the shop picture into the icon view, passing shop_def1 as the fallback resource
        // argument to ImageLoaderUtil.
        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageIcon),item.picture,R.mipmap.shop_def1);
        // Registers the whole-row layout with the base adapter's item-child click handling. The
        // next statement also sets its own listener on the same view.
        helper.addOnClickListener(R.id.llayoutAll);
        ((RelativeLayout)helper.getView(R.id.llayoutAll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop detail screen, passing the shop id under the "id" extra. item is
                // declared final so the anonymous listener can capture it.
                Intent intent=new Intent(context, ShopViewActivity.class);
                intent.putExtra("id",item.id);
                context.startActivity(intent);
            }
        });
        //星级
        if (MsStringUtils.str2double(item.score)>0){
            // For scores from 1 through 5, the branches below set star2_o on as many positions as
            // the whole part of the score, starting at image1, and star2_n on the rest. For
            // example, "3.7" falls in the above-3-and-below-4 branch and gets three star2_o and
            // two star2_n. "5" gets five star2_o. A score that is not above zero goes to the final
            // else, where all five stars are star2_n. Each branch compares a freshly parsed value,
            // so the score string is parsed once per test.
            if (MsStringUtils.str2double(item.score)==1.00){
                ((ImageView)helper.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image2)).setImageResource(R.mipmap.star2_n);
                ((ImageView)helper.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
                ((ImageView)helper.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView)helper.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            }else if (MsStringUtils.str2double(item.score)>1.00&&MsStringUtils.str2double(item.score)<2.00){
                ((ImageView)helper.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image2)).setImageResource(R.mipmap.star2_n);
                ((ImageView)helper.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
                ((ImageView)helper.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView)helper.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            } else if (MsStringUtils.str2double(item.score)==2.00){
                ((ImageView)helper.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
                ((ImageView)helper.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView)helper.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            }else if (MsStringUtils.str2double(item.score)>2.00&&MsStringUtils.str2double(item.score)<3.00){
                ((ImageView)helper.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
                ((ImageView)helper.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView)helper.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            }else if (MsStringUtils.str2double(item.score)==3.00){
                ((ImageView)helper.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView)helper.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            }else if (MsStringUtils.str2double(item.score)>3.00&&MsStringUtils.str2double(item.score)<4.00){
                ((ImageView)helper.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
                ((ImageView)helper.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            }else if (MsStringUtils.str2double(item.score)==4.00){
                ((ImageView)helper.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image4)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            }else if (MsStringUtils.str2double(item.score)>4.00&&MsStringUtils.str2double(item.score)<5.00){
                ((ImageView)helper.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image4)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
            }else if (MsStringUtils.str2double(item.score)==5.00){
                ((ImageView)helper.getView(R.id.image1)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image2)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image3)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image4)).setImageResource(R.mipmap.star2_o);
                ((ImageView)helper.getView(R.id.image5)).setImageResource(R.mipmap.star2_o);
            }
        }else {
            ((ImageView)helper.getView(R.id.image1)).setImageResource(R.mipmap.star2_n);
            ((ImageView)helper.getView(R.id.image2)).setImageResource(R.mipmap.star2_n);
            ((ImageView)helper.getView(R.id.image3)).setImageResource(R.mipmap.star2_n);
            ((ImageView)helper.getView(R.id.image4)).setImageResource(R.mipmap.star2_n);
            ((ImageView)helper.getView(R.id.image5)).setImageResource(R.mipmap.star2_n);
        }


    }
}
