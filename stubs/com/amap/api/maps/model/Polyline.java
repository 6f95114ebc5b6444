// Stand-in for AMap's line: points the map keeps until the line is removed or the map is cleared.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final PolylineOptions mOptions;
    private final List<Polyline> mOwner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        mOptions = options;
        mOwner = owner;
    }

    public List<LatLng> getPoints() {
        return mOptions.getPoints();
    }

    public int getColor() {
        return mOptions.getColor();
    }

    public void remove() {
        mOwner.remove(this);
    }
}
