// Stand-in for the Baidu map SDK InfoWindow (not served): a popup over a map point; never shown, since nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    /**
     * The listener is dropped, so onInfoWindowClick never fires, unlike the Baidu SDK.
     */
    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
