// Stand-in for AMap's cycling route result: the stand-in route search plans no cycling routes.
package com.amap.api.services.route;

public class RideRouteResult {
}
