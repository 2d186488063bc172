/*
 * Binds help categories into list rows, each showing a title that opens HelpViewActivity with the
 * category id when tapped. convert chooses each row's look from its layout position and the list
 * size: a top, middle, bottom or single shadow drawable, with matching margins and a divider below
 * every row except the last. The style field picks between two numbering schemes. Style 0 treats
 * layout positions 1 through size as the rows, and any other value treats 0 through size - 1 as
 * the rows. Two helpers read the default display's density and pixel width from the window
 * manager.
 */
package com.dalrevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.ui.user.HelpViewActivity;
import com.dalrevex.app.utils.Validate;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<CategoryType, BaseViewHolder> {
    /**
     * Layout variant fixed at construction; it stays 0 when the two-argument constructor is used,
     * which selects the 1-based branch in convert.
     */
    int style;


    public HelpAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryType> data) {
        super(layoutResId, data);
    }

    public HelpAdapter(@LayoutRes int layoutResId, @Nullable List<CategoryType> data, int style) {
        super(layoutResId, data);
        this.style = style;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CategoryType item) {
        helper.setText(R.id.textTitle, item.title);

        // The listener is set again on every bind, so a recycled row opens the category it
        // currently shows, not the one it was first bound to.
        helper.getView(R.id.textTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HelpViewActivity.class);
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);
            }
        });

        // The extra vline2 divider appears only on position 0 in style 1; every other case hides
        // it explicitly because a recycled view keeps its previous visibility.
        if (helper.getLayoutPosition() == 0 && style == 1) {
            helper.getView(R.id.vline2).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vline2).setVisibility(View.GONE);
        }

        // In this branch the last row sits at position size, not size - 1.
        if (style == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // With four or more items, position 1 gets the top shadow and position size gets the
            // bottom shadow plus a 12dp bottom margin. Every other position, including 0 if it is
            // bound, gets the left-right shadow; for size 5, positions 2, 3 and 4 are the middles.
            if (getData().size() >= 4) {
                if (helper.getLayoutPosition() == 1) {
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
                    params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), 0);
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                } else if (helper.getLayoutPosition() == getData().size()) {
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
                    params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 12));
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                } else {
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_leftright);
                    params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), 0);
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                }
            } else {
                // With exactly three items position 1 gets the top shadow, position 2 the
                // left-right shadow and position 3 the bottom shadow plus a 12dp bottom margin.
                if (getData().size() == 3) {
                    if (helper.getLayoutPosition() == 1) {
                        params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), 0);
                        ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                        ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
                    } else if (helper.getLayoutPosition() == 2) {
                        params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), 0);
                        ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                        ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_leftright);
                    } else if (helper.getLayoutPosition() == 3) {
                        params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 12));
                        ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                        ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
                    }
                } else if (getData().size() == 2) {
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow2);
                    // With two items both rows get the same single-card shadow and bottom margin
                    // whatever their position; a one-item list matches no case here and keeps
                    // whatever background and layout params the row already has.
                    params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 12));
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                }
            }

            // The divider is hidden on the last row (position size); other rows get its size and
            // margins set again before it is shown.
            if (helper.getLayoutPosition() == getData().size()) {
                helper.getView(R.id.vline).setVisibility(View.GONE);
            } else {
                // A new params object is built on each bind, with height from Validate.dip2px
                // called with 0.5 and side insets from the same call with 12, the same value the
                // card margins use.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Validate.dip2px(mContext, 0.5f));
                params1.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), 0);
                helper.getView(R.id.vline).setLayoutParams(params1);

                helper.getView(R.id.vline).setVisibility(View.VISIBLE);
            }
        } else {
            // Any style other than 0 uses 0-based positions, so the last row is size - 1.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // With three or more items, position 0 gets the top shadow and size - 1 the bottom
            // shadow with a bottom margin; the rest get left-right. For size 3 this gives top,
            // left-right and bottom at positions 0, 1 and 2.
            if (getData().size() >= 3) {
                if (helper.getLayoutPosition() == 0) {
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
                    params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), 0);
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                } else if (helper.getLayoutPosition() == getData().size() - 1) {
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
                    params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 12));
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                } else {
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_leftright);
                    params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), 0);
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                }
            } else {
                if (getData().size() == 2) {
                    // Two items: position 0 takes the top shadow and position 1 the bottom shadow
                    // with the extra bottom margin.
                    if (helper.getLayoutPosition() == 0) {
                        params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), 0);
                        ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                        ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_top);
                    } else if (helper.getLayoutPosition() == 1) {
                        params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 12));
                        ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                        ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow_bottom);
                    }
                } else if (getData().size() == 1) {
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setBackgroundResource(R.drawable.cell_bg_shadow2);
                    // A single item gets the single-card shadow with a bottom margin; an empty
                    // list binds no rows, so it needs no case.
                    params.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), Validate.dip2px(mContext, 12));
                    ((LinearLayout) helper.getView(R.id.llayoutAll)).setLayoutParams(params);
                }
            }

            // No divider under the last row; every other row gets a divider sized as in the style
            // 0 branch.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.getView(R.id.vline).setVisibility(View.GONE);
            } else {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Validate.dip2px(mContext, 0.5f));
                params1.setMargins(Validate.dip2px(mContext, 12), 0, Validate.dip2px(mContext, 12), 0);
                helper.getView(R.id.vline).setLayoutParams(params1);

                helper.getView(R.id.vline).setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Fills a fresh DisplayMetrics from the default display and returns its density scale factor,
     * e.g. 2.0 where one dp spans two pixels.
     */
    public float getMetricsDensity() {
        WindowManager wtfindow = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wtfindow.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.density;
    }

    /**
     * Same lookup as getMetricsDensity, but it returns the display width in pixels.
     */
    public int getWidth() {
        WindowManager wtfindow = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wtfindow.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }
}
