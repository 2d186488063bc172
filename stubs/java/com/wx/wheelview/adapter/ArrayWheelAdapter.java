// Stand-in for venshine WheelView ArrayWheelAdapter (not served): turns the items of a WheelView into the texts it shows.
package com.wx.wheelview.adapter;

import android.content.Context;

/**
 * Each item is shown as its String.valueOf text.
 */
public class ArrayWheelAdapter {

    /**
     * The context is ignored. This adapter only supplies item texts, whereas the library's adapter
     * creates the wheel's row views.
     */
    public ArrayWheelAdapter(Context context) {
    }

    /** The text the wheel shows for item. */
    public String getItemText(Object item) {
        return String.valueOf(item);
    }
}
