// Stand-in for AMap's walking route result: the stand-in route search plans no walking routes.
package com.amap.api.services.route;

public class WalkRouteResult {
}
