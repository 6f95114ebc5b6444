// Stand-in for AMap's bus route result: the stand-in route search plans no bus routes.
package com.amap.api.services.route;

public class BusRouteResult {
}
