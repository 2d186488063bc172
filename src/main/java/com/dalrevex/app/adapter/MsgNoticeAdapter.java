/*
 * Binds the message-category overview. Each row shows a category's name, its latest message, an
 * icon and an unread marker, and a tap opens MsgCategoryListActivity with the row's type as the
 * type extra.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.fragment.MsgNoticeFragment;
import com.dalrevex.app.type.SysListType;
import com.dalrevex.app.ui.user.MsgCategoryListActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.util.List;

public class MsgNoticeAdapter extends BaseQuickAdapter<SysListType.SysType, BaseViewHolder> {

    MsgNoticeFragment fragment;
    Context context;

    /**
     * Leaves context and fragment null. Rows still bind, but a tap would start the activity
     * through a null context, so clickable lists use the four-argument constructor.
     */
    public MsgNoticeAdapter(@LayoutRes int layoutResId, @Nullable List<SysListType.SysType> data) {

        super(layoutResId, data);
    }

    public MsgNoticeAdapter(@LayoutRes int layoutResId, @Nullable List<SysListType.SysType> data, Context context, MsgNoticeFragment fragment) {

        super(layoutResId, data);

        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SysListType.SysType item) {

        helper.setText(R.id.textName, item.category);
        helper.setText(R.id.textContent, item.latestOne);

        // The divider is hidden on the first row and shown on all the others. It is set both ways
        // because rows are recycled.
        if(helper.getLayoutPosition() == 0) {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }

        // A hasNew of 1 shows the unread marker; any other value hides it.
        if(item.hasNew ==1) {
            helper.getView(R.id.textNum).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.textNum).setVisibility(View.GONE);
        }

        ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageUser), item.picture, R.mipmap.default130);

        helper.addOnClickListener(R.id.llayoutAll);
        // Replaces any listener set by addOnClickListener just above, since a view keeps one click
        // listener. The item is captured on each bind, so a tap uses the type of the row's current
        // item.
        helper.getView(R.id.llayoutAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, MsgCategoryListActivity.class);
                intent.putExtra("type", item.type);
                context.startActivity(intent);

            }
        });

    }

}
