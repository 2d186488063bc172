// Stand-in for the Baidu map SDK Marker (not served): a marker's position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    private final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
