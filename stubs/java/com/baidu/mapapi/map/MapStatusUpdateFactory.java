// Stand-in for the Baidu map SDK MapStatusUpdateFactory (not served): makes the camera changes of this stand-in.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

    /**
     * The zoom is dropped, whereas the Baidu SDK's update zooms the map.
     */
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate();
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate();
    }
}
