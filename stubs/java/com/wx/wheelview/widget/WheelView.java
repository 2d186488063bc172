// Stand-in for venshine WheelView (not served): a scrollable wheel of items, used from XML, that reports the item the user turns to.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel is an android.widget.NumberPicker, which shows three rows and keeps its own colours:
 * setSkin, setStyle and setWheelSize are accepted but change nothing visible. setWheelData fills
 * it (first item selected); every turn of the wheel reports the new position and item to the
 * OnWheelItemSelectedListener (nothing is reported before the first turn).
 */
public class WheelView extends FrameLayout {

    /**
     * The library's WheelView is itself a ListView of item rows. Here a NumberPicker inside a
     * FrameLayout takes its place, so ListView methods are not available.
     */
    private final NumberPicker wheel;
    private ArrayWheelAdapter adapter;
    private List<?> data = new ArrayList<>();
    private boolean loop;
    private OnWheelItemSelectedListener onWheelItemSelectedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onWheelItemSelectedListener != null && newVal < data.size()) {
                    onWheelItemSelectedListener.onItemSelected(newVal, data.get(newVal));
                }
            }
        });
    }

    /** Gives the texts of the items; set it before setWheelData. */
    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSkin(Skin skin) {
    }

    public void setStyle(WheelViewStyle style) {
    }

    public void setWheelData(List<?> list) {
        data = list == null ? new ArrayList<>() : new ArrayList<Object>(list);
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = adapter != null ? adapter.getItemText(data.get(i)) : String.valueOf(data.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length > 0 ? labels : null);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(loop);
    }

    /** true: turning past the last item comes back to the first. */
    public void setLoop(boolean loop) {
        this.loop = loop;
        wheel.setWrapSelectorWheel(loop);
    }

    public void setWheelSize(int wheelSize) {
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        onWheelItemSelectedListener = listener;
    }

    /**
     * Only None is defined here, while the library's skins also include Common and Holo.
     */
    public enum Skin {
        None
    }

    /** Colours of the item texts and of the selected row's border. */
    public static class WheelViewStyle {
        public int textColor;
        public int selectedTextColor;
        public int holoBorderColor;
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object o);
    }
}
