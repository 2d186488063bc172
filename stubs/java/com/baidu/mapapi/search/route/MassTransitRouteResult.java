// Stand-in for the Baidu map SDK MassTransitRouteResult (not served): the answer of a route search of that kind; never made, since only driving searches are asked for.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {

    MassTransitRouteResult() {
    }
}
