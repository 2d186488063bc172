/*
 * Binds the same kind of post rows as the feed adapter, with a few differences: the comment
 * counter shows view_num, follow buttons are shown or hidden per item, and more tap targets are
 * registered. It uses the inherited mContext for inflation, colours, activity starts and the
 * window service instead of a stored context. The optional activity field serves only to hide the
 * follow buttons. Each optional block sets both visibility states so recycled rows carry nothing
 * over. Badge icons open TitlesActivity directly, and all other taps go to the owning screen
 * through child-click callbacks. Image sizes come from the full display width returned by
 * getWidth.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.news.TitlesActivity;
import com.dalrevex.app.ui.union.Desc3Activity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

/**
 * 描述：微博列表适配器
 */
public class WeiboListAdapter extends BaseQuickAdapter<WeiboListType.ItemsBean, BaseViewHolder> {
    /**
     * When non-null, the follow buttons are hidden on every row that the uuid check has not
     * already handled. Only the three-argument constructor sets it.
     */
    Desc3Activity activity;

    public WeiboListAdapter(@LayoutRes int layoutResId, @Nullable List<WeiboListType.ItemsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Passing the hosting Desc3Activity makes every row hide both follow buttons.
     */
    public WeiboListAdapter(@LayoutRes int layoutResId, @Nullable List<WeiboListType.ItemsBean> data, Desc3Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeiboListType.ItemsBean item) {
        // Only the row at layout position 0 shows the top divider viewLine.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }

        ImageView iconSex = (ImageView) helper.getView(R.id.imageSex);
        LinearLayout llTitles = (LinearLayout) helper.getView(R.id.llTitles);
        // A null or empty gender hides the icon. A value matching the fixed string gets
        // weibo_woman, and any other non-empty value gets weibo_man.
        if (item.gender != null && item.gender.length() > 0) {
            if (item.gender.equals("女")) {
                iconSex.setImageResource(R.mipmap.weibo_woman);
            } else {
                iconSex.setImageResource(R.mipmap.weibo_man);
            }
            iconSex.setVisibility(View.VISIBLE);
        } else {
            iconSex.setVisibility(View.GONE);
        }

        //勋章展示
        if (item.titles != null && item.titles.size() > 0) {
            // Clears badges left from a previously bound item before adding one view per title.
            // With no titles the container is just hidden.
            llTitles.removeAllViews();
            for (int i = 0; i < item.titles.size(); i++) {
                final View view = View.inflate(mContext, R.layout.list_item_title, null);
                llTitles.addView(view);
                ImageView imageIcon = (ImageView) view.findViewById(R.id.imageIcon);
                ImageLoaderUtil.setImage(imageIcon, item.titles.get(i).icon, 0);
                //点击进入勋章展示页
                imageIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The badge page receives the post's uuid from the final item captured by
                        // the listener.
                        mContext.startActivity(new Intent(mContext, TitlesActivity.class).putExtra("uuid", item.uuid));
                    }
                });
            }
            // Taps on the container itself, outside the icons, open the same badge page.
            llTitles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, TitlesActivity.class).putExtra("uuid", item.uuid));
                }
            });

            llTitles.setVisibility(View.VISIBLE);

        } else {
            llTitles.setVisibility(View.GONE);
        }

        helper.setText(R.id.textName, item.nick);
        helper.setText(R.id.textTime, item.created_at);

        helper.setText(R.id.textContent, item.content);

        helper.setText(R.id.textNum, item.good_num + "");
        helper.setText(R.id.textBadNum, item.bad_num + "");
        // Unlike the feed adapter, the comment counter here shows view_num. Each count is turned
        // into text by appending "".
        helper.setText(R.id.textCommentNum, item.view_num + "");
        helper.setText(R.id.textShareNum, item.share_num + "");
        ImageLoaderUtil.setImage((RoundedImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);
        // The link line is shown only for a non-empty link. It is labelled with link_title
        // rendered as HTML when present, otherwise with the link itself.
        if (item.link != null && item.link.length() > 0) {
            if (!TextUtils.isEmpty(item.link_title) && item.link_title.length() > 0) {
                helper.setText(R.id.textLink, Html.fromHtml(item.link_title));
            } else {
                helper.setText(R.id.textLink, item.link);
            }
            helper.getView(R.id.llayoutLink).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.llayoutLink).setVisibility(View.GONE);
        }

        // The follow buttons are decided in a fixed order. An item whose uuid equals the stored
        // local.union.UUID preference hides both, otherwise a non-null activity hides both,
        // otherwise focused equal to 1 shows only btnAttened. For example, focused 0 with no
        // activity and a different uuid shows only btnAtten.
        if (item.uuid.equals(MainApplication.getInstance().getPreference("local.union.UUID"))) {
            helper.getView(R.id.btnAtten).setVisibility(View.GONE);
            helper.getView(R.id.btnAttened).setVisibility(View.GONE);
        } else if (activity!=null){
            //在 Desc3Activity 中不显示关注按钮
            helper.getView(R.id.btnAtten).setVisibility(View.GONE);
            helper.getView(R.id.btnAttened).setVisibility(View.GONE);
        } else if (item.focused == 1) {
            helper.getView(R.id.btnAtten).setVisibility(View.GONE);
            helper.getView(R.id.btnAttened).setVisibility(View.VISIBLE);

        } else {
            helper.getView(R.id.btnAtten).setVisibility(View.VISIBLE);
            helper.getView(R.id.btnAttened).setVisibility(View.GONE);
        }
        // A liked or disliked value of 1 selects its button and colours its count red4. Any other
        // value resets the button to unselected and the count to gray666, so recycled rows are
        // always reset.
        if (item.liked == 1) {
            helper.getView(R.id.btnGood).setSelected(true);
            ((TextView) helper.getView(R.id.textNum)).setTextColor(mContext.getResources().getColor(R.color.red4));
        } else {
            helper.getView(R.id.btnGood).setSelected(false);
            ((TextView) helper.getView(R.id.textNum)).setTextColor(mContext.getResources().getColor(R.color.gray666));
        }
        if (item.disliked == 1) {
            helper.getView(R.id.btnBad).setSelected(true);
            ((TextView) helper.getView(R.id.textBadNum)).setTextColor(mContext.getResources().getColor(R.color.red4));
        } else {
            helper.getView(R.id.btnBad).setSelected(false);
            ((TextView) helper.getView(R.id.textBadNum)).setTextColor(mContext.getResources().getColor(R.color.gray666));
        }

        // The forwarded block requires transferBlog with a non-null id, and its nick is prefixed
        // with "@".
        if (item.transferBlog != null && item.transferBlog.id != null) {

            helper.setText(R.id.textName22, "@" + item.transferBlog.nick);
            // The null check keeps content + "" from showing the word null, and a single space is
            // shown instead.
            if (item.transferBlog.content != null) {
                helper.setText(R.id.textConent22, item.transferBlog.content + "");
            } else {
                helper.setText(R.id.textConent22, " ");
            }
            if (item.transferBlog.picture != null && item.transferBlog.picture.length() > 0) {
                // Builds a square thumbnail with side (display width - 64dp) / 3. For example, a
                // 720px display where dip2px gives 128 yields (720 - 128) / 3 = 197px, since
                // integer division drops the remainder.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((getWidth() - Validate.dip2px(mContext, 64)) / 3, (getWidth() - Validate.dip2px(mContext, 64)) / 3);
                helper.getView(R.id.imageRepeat).setLayoutParams(params2);
                ImageLoaderUtil.setImage((ImageView) helper.getView(R.id.imageRepeat), item.transferBlog.picture, R.mipmap.default130);
                helper.getView(R.id.imageRepeat).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.imageRepeat).setVisibility(View.GONE);
            }
            helper.getView(R.id.llayoutRepeat).setVisibility(View.VISIBLE);

        } else {
            helper.getView(R.id.llayoutRepeat).setVisibility(View.GONE);
        }
        // The picture strip is one thumbnail side tall, WRAP_CONTENT wide and has a 10dp top
        // margin. Its grid span count equals pics.size(), which puts every picture in a single
        // row.
        if (item.pics != null && item.pics.size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (getWidth() - Validate.dip2px(mContext, 64)) / 3);
            params.setMargins(0, Validate.dip2px(mContext, 10), 0, 0);
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);

            recyclerView.setLayoutParams(params);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, item.pics.size()));
            recyclerView.setHasFixedSize(true);

            // A fresh PicAdapter on each bind replaces whatever pictures the recycled strip held.
            recyclerView.setAdapter(new PicAdapter(R.layout.list_item_weibo_image, item.pics));
            helper.getView(R.id.recyclerView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.recyclerView).setVisibility(View.GONE);
        }


        // The child-click ids here include btnComment, textLink and rlayout2 beyond the feed
        // adapter's set. Each is reported through BaseQuickAdapter's item-child click callback
        // with the row position, and the screen decides the action.
        helper.addOnClickListener(R.id.btnGood)
                .addOnClickListener(R.id.btnBad)
                .addOnClickListener(R.id.llayoutGood)
                .addOnClickListener(R.id.llayoutBad)
                .addOnClickListener(R.id.llayoutComment)
                .addOnClickListener(R.id.btnComment)
                .addOnClickListener(R.id.cardView)
                .addOnClickListener(R.id.btnShare)
                .addOnClickListener(R.id.imageUser)
                .addOnClickListener(R.id.btnAtten)
                .addOnClickListener(R.id.btnAttened)
                .addOnClickListener(R.id.llayoutShare)
                .addOnClickListener(R.id.textLink)
                .addOnClickListener(R.id.imageMore)
                .addOnClickListener(R.id.viewLine2)
                .addOnClickListener(R.id.rlayout2)
        ;
    }

    /**
     * Returns the full display width in pixels from the default display, reached through mContext
     * and queried on each call.
     */
    public int getWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        return width;
    }
}
