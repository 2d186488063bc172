// Stand-in for the Baidu map SDK RouteLine (not served): one route found by a search; never made, since searches find nothing.
package com.baidu.mapapi.search.core;

public class RouteLine {
}
