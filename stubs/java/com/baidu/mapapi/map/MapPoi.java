// Stand-in for the Baidu map SDK MapPoi (not served): a clicked point of interest; never made, since no map event fires.
package com.baidu.mapapi.map;

public class MapPoi {
}
