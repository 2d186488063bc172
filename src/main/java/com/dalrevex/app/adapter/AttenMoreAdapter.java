/*
 * Binds a list of users who can be followed: each row shows the avatar, nickname, ID and a follow
 * button whose label and style follow the focused flag. Only the first row shows a tip text,
 * chosen by the constructor's tipType, and a separator line. Taps on the follow button and on the
 * avatar go to the owner through the adapter's child-click listener, which handles the follow
 * action.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 关注
 */

public class AttenMoreAdapter extends BaseQuickAdapter<UserResponse, BaseViewHolder> {
    /**
     * Chooses the tip on the first row: values 1 to 4 each select a fixed text, and any other
     * value hides the tip.
     */
    int tipType;
    public AttenMoreAdapter(@LayoutRes int layoutResId, @Nullable List<UserResponse> data,int tipType) {
        super(layoutResId, data);
        this.tipType = tipType;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserResponse item) {
        // Shows the user's ID field in the description slot under the nickname.
        helper.setText(R.id.textName, item.nick).setText(R.id.textDesc, item.ID);
        helper.getView(R.id.imageUser).setVisibility(View.VISIBLE);
        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);
        // Rows other than position 0 always hide the tip, whatever tipType is.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.textTip).setVisibility(View.VISIBLE);
            if (tipType ==1){
                helper.setText(R.id.textTip,"自家主席，必须关注啊");
            }else if (tipType ==2){
                helper.setText(R.id.textTip,"娘家人、必选关注对象");
            }else if (tipType ==3){
                helper.setText(R.id.textTip,"大V天天发精选内容、推荐全部关注或挑感兴趣的关注");
            }else if (tipType ==4){
                helper.setText(R.id.textTip,"红必然有红的道理，关注一下没错的");
            }else {
                helper.getView(R.id.textTip).setVisibility(View.GONE);
            }

        } else {
            helper.getView(R.id.textTip).setVisibility(View.GONE);
        }

        TextView btnFollow = (TextView) helper.getView(R.id.btnFollow);
        // focused equal to 1 shows the cancel-follow label in grey on cell_bg3; any other value
        // shows "+关注" on cell_bg1.
        if (item.focused==1) {
            btnFollow.setText("取消关注");
            btnFollow.setBackgroundResource(R.drawable.cell_bg3);
            btnFollow.setTextColor(mContext.getResources().getColor(R.color.gray999));
        } else {
            btnFollow.setText("+关注");
            btnFollow.setBackgroundResource(R.drawable.cell_bg1);
            btnFollow.setTextColor(mContext.getResources().getColor(R.color.nav_bg));
        }

        // The separator line is visible only on the first row and is reset to GONE on recycled
        // rows.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.vline).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vline).setVisibility(View.GONE);
        }
        // Registers both views for child clicks so the owner can tell a follow toggle from an
        // avatar tap.
        helper.addOnClickListener(R.id.btnFollow)
                .addOnClickListener(R.id.imageUser);
    }
}
