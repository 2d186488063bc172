// Stand-in for the Baidu map SDK BaiduMap (not served): accepts overlays, camera moves and listeners; nothing is drawn and no map event ever fires.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    BaiduMap() {
    }

    /** Returns the marker at the options' position. */
    public Marker addOverlay(MarkerOptions options) {
        return new Marker(options.position);
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void showInfoWindow(InfoWindow infoWindow) {
    }

    public void hideInfoWindow() {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }
}
