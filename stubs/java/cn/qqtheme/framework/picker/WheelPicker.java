// Stand-in for AndroidPicker (cn.qqtheme.framework) WheelPicker (not served): the bottom dialog with a cancel/title/submit bar shared by OptionPicker and DatePicker.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

/**
 * show() opens a dialog at the bottom of the screen: a top bar (取消, title, 确定), a line under it,
 * and the wheels of the subclass. 取消 or a touch outside (if allowed) closes it; 确定 closes it and
 * hands the wheels' selection to the subclass's listener. Sizes are dp for heights and sp for
 * text. The wheels are android.widget.NumberPicker, which keeps its own text colours and divider,
 * so setTextColor and setDividerConfig have no visible effect here.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    protected boolean cycleDisable = true;

    private String titleText = "";
    private int topBackgroundColor = Color.WHITE;
    private int topHeight = 40;
    private int topLineColor = 0xFFDDDDDD;
    private int topLineHeight = 1;
    private int topPadding;
    private int titleTextColor = 0xFF333333;
    private int titleTextSize = 14;
    private int cancelTextColor = 0xFF666666;
    private int cancelTextSize = 13;
    private int submitTextColor = 0xFF666666;
    private int submitTextSize = 13;
    private int backgroundColor = Color.WHITE;
    private boolean canceledOnTouchOutside = true;
    private TextView titleView;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Also changes the title of a dialog already showing. */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    /** true: a wheel stops at its first and last item; false: it wraps round. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setTopHeight(int topHeightDp) {
        topHeight = topHeightDp;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTopLineHeight(int topLineHeightDp) {
        topLineHeight = topLineHeightDp;
    }

    /** Space in pixels above the wheels. */
    public void setTopPadding(int topPaddingPx) {
        topPadding = topPaddingPx;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setTitleTextSize(int sizeSp) {
        titleTextSize = sizeSp;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextSize(int sizeSp) {
        cancelTextSize = sizeSp;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSubmitTextSize(int sizeSp) {
        submitTextSize = sizeSp;
    }

    /** Accepted for the callers; NumberPicker keeps its own text colours. */
    public void setTextColor(int selectedColor, int normalColor) {
    }

    /** Accepted for the callers; NumberPicker keeps its own divider. */
    public void setDividerConfig(WheelView.DividerConfig config) {
    }

    /** Background of the wheel area. */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        TextView cancel = barText("取消", cancelTextColor, cancelTextSize);
        titleView = barText(titleText, titleTextColor, titleTextSize);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", submitTextColor, submitTextSize);
        top.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        top.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topLineHeight)));

        View center = makeCenterView();
        center.setPadding(0, topPadding, 0, 0);
        root.addView(center, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /** The wheels, built anew for each show(). */
    protected abstract View makeCenterView();

    /** 确定 was pressed: report the selection to the caller's listener. */
    protected abstract void onSubmit();

    /** A wheel that cannot be typed into. */
    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    /** Shows labels on the wheel with the one at index selected. */
    protected void setWheelLabels(NumberPicker wheel, String[] labels, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(index);
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    private TextView barText(String text, int color, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        int padding = dp(12);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
