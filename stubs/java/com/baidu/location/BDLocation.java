// Stand-in for the Baidu location SDK BDLocation (not served): one location fix.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The stand-in has no reverse geocoding, so there is no address: null. */
    public String getAddrStr() {
        return null;
    }
}
