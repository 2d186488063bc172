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

    /** The address of the fix: System.getProperty("union.addr"), by default the seed data's town. */
    public String getAddrStr() {
        return System.getProperty("union.addr", "滨海市东城镇政府路8号");
    }
}
