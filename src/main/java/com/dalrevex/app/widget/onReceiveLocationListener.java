/*
 * Callback with two outcomes for a location request: a BDLocation when one arrives, or an int code
 * on failure.
 */
package com.dalrevex.app.widget;

import com.baidu.location.BDLocation;

/**
 * Answer of MainApplication.requestLocation: one location, or an error code.
 */
public interface onReceiveLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceiveError(int error);
}
