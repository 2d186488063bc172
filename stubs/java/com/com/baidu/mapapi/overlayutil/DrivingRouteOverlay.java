// Stand-in for the overlayutil helper of the Baidu map SDK samples (not served): the overlay of one driving route; here nothing is drawn.
package com.com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Subclasses may override getStartMarker/getTerminalMarker (null: no marker at that end).
 */
public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        routeLine = line;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
