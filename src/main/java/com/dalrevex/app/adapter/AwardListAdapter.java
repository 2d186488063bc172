/*
 * Binds prize records to list rows that show the date, sponsor, prize title, address, phone, an
 * optional message and the prize picture. The type passed to the constructor, together with each
 * item's recStatus, decides whether the row shows the textGet view. The first row also shows a
 * separator line. Each optional view is set visible or gone in both branches, because holders are
 * recycled.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.AwardType;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 中奖纪录
 */
public class AwardListAdapter extends BaseQuickAdapter<AwardType.ItemsBean, BaseViewHolder> {
    /**
     * Set only by the four-argument constructor; it stays 0 otherwise, so textGet then never
     * shows.
     */
    int type;
    Context context;

    public AwardListAdapter(@LayoutRes int layoutResId, @Nullable List<AwardType.ItemsBean> data) {
        super(layoutResId, data);

    }

    public AwardListAdapter(@LayoutRes int layoutResId, @Nullable List<AwardType.ItemsBean> data, int type, Context context) {
        super(layoutResId, data);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardType.ItemsBean item) {
        // Keeps the text before the first space, so a value such as "<day> <time>" shows only the
        // day; a value with no space shows in full, and a null created_at throws.
        helper.setText(R.id.textTime, item.created_at.split(" ")[0]);
        helper.setText(R.id.textShop, "赞助商：" + item.shop);
        helper.setText(R.id.textTitle, item.title);
        helper.setText(R.id.textAddress, "地    址：" + item.address);
        helper.setText(R.id.textTel, "电    话：" + item.tel);
        // The message view is shown only for a non-null, non-empty message and is hidden
        // otherwise.
        if (item.message!=null&&item.message.length()>0){
            helper.setText(R.id.textDesc, item.message);
            ((TextView)helper.getView(R.id.textDesc)).setVisibility(View.VISIBLE);
        }else {
            ((TextView)helper.getView(R.id.textDesc)).setVisibility(View.GONE);
        }
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }
        // textGet appears only when recStatus is 1 and the adapter's type is 1; any other
        // combination hides it.
        if (item.recStatus == 1&&type==1) {
            helper.getView(R.id.textGet).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.textGet).setVisibility(View.GONE);
        }
        // Falls back to R.mipmap.default130 when the picture cannot be loaded.
        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageIcon), item.picture, R.mipmap.default130);
    }
}
