// Stand-in for the Baidu map SDK BitmapDescriptorFactory (not served): makes the empty BitmapDescriptors of this stand-in.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
