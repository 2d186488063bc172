// Stand-in for the overlayutil helper of the Baidu map SDK samples (not served): puts a group of overlays on a BaiduMap; here nothing is drawn.
package com.com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected final BaiduMap baiduMap;

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /**
     * Empty here; the SDK helper adds its overlays to the map.
     */
    public void addToMap() {
    }

    public void zoomToSpan() {
    }

    /** None of this manager's markers exists, so no click is consumed. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
