// Stand-in for the Baidu map SDK MapStatusUpdate (not served): a camera change, ignored since nothing is drawn.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
