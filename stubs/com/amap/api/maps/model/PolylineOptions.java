// Stand-in for AMap's line options: the points, colour and width of a line to add.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects a line's points, colour and width through chained setters; getPoints hands back the
 * list itself, so later adds show through it.
 */
public class PolylineOptions {
    private final List<LatLng> mPoints = new ArrayList<>();
    private int mColor;
    private float mWidth;

    public PolylineOptions add(LatLng... points) {
        Collections.addAll(mPoints, points);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) {
            mPoints.add(p);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public int getColor() {
        return mColor;
    }

    public float getWidth() {
        return mWidth;
    }
}
