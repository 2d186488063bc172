// Stand-in for the Baidu map SDK DrivingRouteLine (not served): one driving route; never made, since searches find nothing.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine {
}
