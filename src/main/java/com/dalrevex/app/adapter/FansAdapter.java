/*
 * Binds follower rows with avatar, nickname, signature and a follow button. The row whose uuid
 * equals the stored "local.union.UUID" preference gets no button, and the others show a followed
 * or follow image from focused. Button and avatar taps are forwarded through the adapter's
 * child-click callback instead of being handled here.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.FansType;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<FansType.ItemsBean, BaseViewHolder> {

    public FansAdapter(@LayoutRes int layoutResId, @Nullable List<FansType.ItemsBean> data, int flag, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansType.ItemsBean item) {
        View textName = helper.getView(R.id.textName);
        View imageUser = helper.getView(R.id.imageUser);
        View textSign = helper.getView(R.id.textSign);
        View btnSub = helper.getView(R.id.btnSub);
        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);

        // INVISIBLE keeps the divider's space on the first row, where GONE would collapse it.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.viewLine).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.textName, item.nick);

        // A null or empty signature shows a fixed placeholder text instead.
        if (item.sign != null && item.sign.length() > 0) {
            helper.setText(R.id.textSign, item.sign);
        } else {
            helper.setText(R.id.textSign, "还没有签名");
        }

        // item.uuid must be non-null; it is compared with the stored preference for the current
        // user.
        if (item.uuid.equals(MainApplication.getInstance().getPreference("local.union.UUID"))) {
            helper.getView(R.id.btnSub).setVisibility(View.GONE);
        } else {
            // Exactly 1 shows the followed image; any other value shows the follow image.
            if (item.focused == 1) {
                helper.getView(R.id.btnSub).setBackgroundResource(R.mipmap.weibo_attened2);
            } else {
                helper.getView(R.id.btnSub).setBackgroundResource(R.mipmap.weibo_atten2);
            }

        }

        // Both views report through the adapter's child-click listener, which the owner sets up.
        helper.addOnClickListener(R.id.btnSub).addOnClickListener(R.id.imageUser);

    }
}
