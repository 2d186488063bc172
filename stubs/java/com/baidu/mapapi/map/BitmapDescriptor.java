// Stand-in for the Baidu map SDK BitmapDescriptor (not served): an image for the map, holding nothing since nothing is drawn.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }

    public void recycle() {
    }
}
