// Stand-in for AndroidPicker (cn.qqtheme.framework) OptionPicker (not served): a bottom dialog with one wheel of strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

/**
 * show() opens the dialog on the item at setSelectedIndex (0 by default); 确定 hands the item
 * under the wheel to the OnOptionPickListener.
 */
public class OptionPicker extends WheelPicker {

    private final String[] items;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.length) {
            selectedIndex = index;
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        NumberPicker wheel = newWheel();
        setWheelLabels(wheel, items, selectedIndex);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedIndex = newVal;
            }
        });
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(selectedIndex, items[selectedIndex]);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
