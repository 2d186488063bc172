/*
 * Binds a row of user avatars with names. An entry whose uuid is "0" is a special tile that shows
 * the atten_more drawable with a fixed label, and tapping it opens AttenMoreActivity. Every other
 * entry shows its avatar, with default_user as placeholder, and its nick, and a tap opens
 * HomePageActivity with that user's uuid.
 */
package com.dalrevex.app.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.ui.weibo.AttenMoreActivity;
import com.dalrevex.app.ui.weibo.HomePageActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 描述：微博用户头像适配器
 */
public class WeiboUserAdapter extends BaseQuickAdapter<UserResponse, BaseViewHolder> {
    public WeiboUserAdapter(@LayoutRes int layoutResId, @Nullable List<UserResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserResponse item) {
        if (item.uuid.equals("0")) {
            ImageLoaderUtil.displayFromDrawable(R.mipmap.atten_more, (ImageView) helper.getView(R.id.imageUser));
            helper.setText(R.id.textName, "查看更多");
        } else {
            ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);
            helper.setText(R.id.textName, item.nick);
        }
        // The listener is set on the avatar alone and replaced on every bind, so it always refers
        // to the current item. The uuid "0" test is repeated at tap time to pick the target
        // screen.
        helper.getView(R.id.imageUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.uuid.equals("0")) {
                    mContext.startActivity(new Intent(mContext, AttenMoreActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, HomePageActivity.class).putExtra("uuid", item.uuid));
                }
            }
        });
    }
}
