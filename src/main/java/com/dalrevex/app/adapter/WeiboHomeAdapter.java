/*
 * Binds one post per row of a feed list: author name, time, text, reaction counts, avatar, an
 * optional link line, a gender icon, a row of title badges, an optional forwarded post with one
 * thumbnail, and a one-row strip of pictures. BaseQuickAdapter calls convert for every row it
 * binds. Because row views are recycled, each optional part is set to VISIBLE in one branch and
 * GONE in the other, so nothing from an earlier item lingers. Badge icons open TitlesActivity
 * directly, while every other tap target is registered as a child click and left to the owning
 * screen. Thumbnail sizes come from getWidth, which returns the whole display width.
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
import com.dalrevex.app.ui.news.TitlesActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.List;

/**
 * 描述：微博列表适配器
 */
public class WeiboHomeAdapter extends BaseQuickAdapter<WeiboListType.ItemsBean, BaseViewHolder> {
    int mode;
    /**
     * Context used to inflate badge views, start activities, read colours and reach the window
     * service. Only the four-argument constructor sets it, and convert and getWidth both
     * dereference it.
     */
    Context context;

    public WeiboHomeAdapter(@LayoutRes int layoutResId, @Nullable List<WeiboListType.ItemsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the mode value and the context that convert and getWidth rely on.
     */
    public WeiboHomeAdapter(@LayoutRes int layoutResId, @Nullable List<WeiboListType.ItemsBean> data, int m, Context c) {
        super(layoutResId, data);
        this.mode = m;
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeiboListType.ItemsBean item) {
        // The divider viewLine shows only on the row at layout position 0, and every other row
        // hides it.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        }


        helper.setText(R.id.textName, item.nick);
        helper.setText(R.id.textTime, item.created_at);
        helper.setText(R.id.textContent, item.content);
        // Appending "" turns each count into a String, so setText receives text rather than a
        // number.
        helper.setText(R.id.textNum, item.good_num + "");
        helper.setText(R.id.textBadNum, item.bad_num + "");
        helper.setText(R.id.textCommentNum, item.comment_num + "");
        helper.setText(R.id.textShareNum, item.share_num + "");
        ImageLoaderUtil.setImage((RoundedImageView) helper.getView(R.id.imageUser), item.avatar, R.mipmap.default_user);
        // The link line appears only when link is non-empty. Its label is link_title rendered
        // through Html.fromHtml when that is present, otherwise the raw link.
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
        ImageView iconSex = (ImageView) helper.getView(R.id.imageSex);
        LinearLayout llTitles = (LinearLayout) helper.getView(R.id.llTitles);
        // A null or empty gender hides the icon. A value equal to the compared string gets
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
            // Badge views are rebuilt on each bind because the holder may still carry badges from
            // a previous item. When there are no titles the container is only hidden, so old
            // children stay but are not shown.
            llTitles.removeAllViews();
            for (int i = 0; i < item.titles.size(); i++) {
                // Adds one list_item_title view per title, with its icon loaded from that title's
                // icon field.
                final View view = View.inflate(context, R.layout.list_item_title, null);
                llTitles.addView(view);
                ImageView imageIcon = (ImageView) view.findViewById(R.id.imageIcon);
                ImageLoaderUtil.setImage(imageIcon, item.titles.get(i).icon, 0);
                //点击进入勋章展示页
                imageIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the post's uuid, captured from the final item parameter, to the
                        // badge page.
                        context.startActivity(new Intent(context, TitlesActivity.class).putExtra("uuid", item.uuid));
                    }
                });
            }
            // Taps on the container outside the icons open the same badge page.
            llTitles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, TitlesActivity.class).putExtra("uuid", item.uuid));
                }
            });

            llTitles.setVisibility(View.VISIBLE);

        } else {
            llTitles.setVisibility(View.GONE);
        }


        // A liked value of 1 selects the button and colours the count red4. Any other value resets
        // both, which recycled rows need.
        if (item.liked == 1) {
            helper.getView(R.id.btnGood).setSelected(true);
            ((TextView) helper.getView(R.id.textNum)).setTextColor(context.getResources().getColor(R.color.red4));
        } else {
            helper.getView(R.id.btnGood).setSelected(false);
            ((TextView) helper.getView(R.id.textNum)).setTextColor(context.getResources().getColor(R.color.gray666));
        }

        if (item.disliked == 1) {
            helper.getView(R.id.btnBad).setSelected(true);
            ((TextView) helper.getView(R.id.textBadNum)).setTextColor(context.getResources().getColor(R.color.red4));
        } else {
            helper.getView(R.id.btnBad).setSelected(false);
            ((TextView) helper.getView(R.id.textBadNum)).setTextColor(context.getResources().getColor(R.color.gray666));
        }
        // The forwarded block needs both transferBlog and its id, so a forward with a null id is
        // treated as no forward. The forwarded nick is shown with a leading "@".
        if (item.transferBlog != null && item.transferBlog.id != null) {

            helper.setText(R.id.textName22, "@" + item.transferBlog.nick);
            // Content is checked for null first because concatenating null with "" would show the
            // word null. A single space is shown instead.
            if (item.transferBlog.content != null) {
                helper.setText(R.id.textConent22, item.transferBlog.content + "");
            } else {
                helper.setText(R.id.textConent22, " ");
            }
            if (item.transferBlog.picture != null && item.transferBlog.picture.length() > 0) {
                // The thumbnail is a square whose side is one third of the display width minus
                // 64dp. For example, on a 1080px screen where dip2px returns 192, the side is
                // (1080 - 192) / 3 = 296px.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((getWidth() - Validate.dip2px(context, 64)) / 3, (getWidth() - Validate.dip2px(context, 64)) / 3);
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
        if (item.pics != null && item.pics.size() > 0) {
            // The picture strip gets the same one-third height, a WRAP_CONTENT width and a 10dp
            // top margin, so it holds a single row of pictures.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (getWidth() - Validate.dip2px(context, 64)) / 3);
            params.setMargins(0, Validate.dip2px(context, 10), 0, 0);
            RecyclerView recyclerView = (RecyclerView)helper.getView(R.id.recyclerView);
            recyclerView.setLayoutParams(params);
            // The span count equals the number of pictures, so all of them sit side by side in one
            // row. For example, 3 pictures make 3 columns.
            recyclerView.setLayoutManager(new GridLayoutManager(context, item.pics.size()));
            recyclerView.setHasFixedSize(true);

            // A new PicAdapter is attached on every bind so the strip always shows this item's
            // pics.
            recyclerView.setAdapter(new PicAdapter(R.layout.list_item_weibo_image, item.pics));
            helper.getView(R.id.recyclerView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.recyclerView).setVisibility(View.GONE);
        }


        // These ids are registered with BaseQuickAdapter's child-click mechanism. Taps reach the
        // OnItemChildClickListener set by the screen, along with the row position, and the screen
        // chooses the action.
        helper.addOnClickListener(R.id.btnGood)
                .addOnClickListener(R.id.btnBad)
                .addOnClickListener(R.id.llayoutGood)
                .addOnClickListener(R.id.llayoutBad)
                .addOnClickListener(R.id.llayoutComment)
                .addOnClickListener(R.id.cardView)
                .addOnClickListener(R.id.btnShare)
                .addOnClickListener(R.id.imageUser)
                .addOnClickListener(R.id.btnAtten)
                .addOnClickListener(R.id.btnAttened)
                .addOnClickListener(R.id.llayoutShare)
                .addOnClickListener(R.id.imageMore)
                .addOnClickListener(R.id.viewLine2)
        ;
    }

    /**
     * Reads the full display width in pixels from the default display on each call, not the list's
     * own width. convert calls it twice for each sized image.
     */
    public int getWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        return width;
    }
}
