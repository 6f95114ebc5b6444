// Stand-in for AMap's location callback: receives each position the stand-in client reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
