// Stand-in for the Baidu location SDK LocationClient (not served): the fix comes from the system properties union.lat and union.lng.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() delivers one fix to every registered listener on the main thread, after the call
 * returns, unless stop() came first. The fix is System.getProperty("union.lat") /
 * ("union.lng"), each defaulting to the seed data's town (30.2741, 120.1551); a value that is not a number
 * means no fix, delivered as null.
 */
public class LocationClient {

    private static final double DEFAULT_LAT = 30.2741;
    private static final double DEFAULT_LNG = 120.1551;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    /**
     * The context is ignored here, whereas the Baidu SDK's client needs it to reach its location
     * service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        mainHandler.post(deliver);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    private static BDLocation readLocation() {
        try {
            return new BDLocation(readDegrees("union.lat", DEFAULT_LAT), readDegrees("union.lng", DEFAULT_LNG));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double readDegrees(String property, double fallback) {
        String value = System.getProperty(property);
        return value == null ? fallback : Double.parseDouble(value.trim());
    }
}
