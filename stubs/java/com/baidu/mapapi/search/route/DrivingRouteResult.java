// Stand-in for the Baidu map SDK DrivingRouteResult (not served): the answer of a driving route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> routeLines = new ArrayList<>();

    DrivingRouteResult(ERRORNO error) {
        this.error = error;
    }

    public List<DrivingRouteLine> getRouteLines() {
        // Always empty here; the SDK lists the routes found.
        return routeLines;
    }
}
