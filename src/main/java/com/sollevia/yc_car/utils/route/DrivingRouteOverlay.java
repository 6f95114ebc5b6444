package com.sollevia.yc_car.utils.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.sollevia.yc_car.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving path on the map: start and end markers, the line of the path (one piece per
 * step), and optionally a marker at the start of each step and at each pass point.
 */
public class DrivingRouteOverlay {
    private static final float LINE_WIDTH = 18f;
    /** Margin around the route when the map is moved to show it, in pixels. */
    private static final int SPAN_PADDING = 50;
    private static final int LINE_COLOR = Color.parseColor("#537EDC");
    /** Colours the steps take in turn when the line is drawn colourful. */
    private static final int[] STEP_COLORS = {
            Color.parseColor("#3CB371"), Color.parseColor("#537EDC")
    };

    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLonPoint mStartPoint;
    private final LatLonPoint mEndPoint;
    private final List<LatLonPoint> mThroughPoints;
    private boolean mNodeIconVisible = true;
    private boolean mColorfulLine;

    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<LatLng> mAllPoints = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        mAMap = amap;
        mDrivePath = path;
        mStartPoint = start;
        mEndPoint = end;
        mThroughPoints = throughPoints;
    }

    /**
     * Whether each step's start gets a marker.
     */
    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    /**
     * Whether neighbouring steps are drawn in different colours instead of one line colour.
     */
    public void setIsColorfulline(boolean colorful) {
        mColorfulLine = colorful;
    }

    public void addToMap() {
        mAllPoints.clear();
        if (mStartPoint != null) {
            mMarkers.add(mAMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(mStartPoint))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start))));
            mAllPoints.add(AMapUtil.convertToLatLng(mStartPoint));
        }
        List<DriveStep> steps = mDrivePath == null ? null : mDrivePath.getSteps();
        if (steps != null) {
            for (int i = 0; i < steps.size(); i++) {
                List<LatLng> points = AMapUtil.convertArrList(steps.get(i).getPolyline());
                if (points.isEmpty()) {
                    continue;
                }
                if (mNodeIconVisible) {
                    mMarkers.add(mAMap.addMarker(new MarkerOptions().position(points.get(0))));
                }
                int color = mColorfulLine ? STEP_COLORS[i % STEP_COLORS.length] : LINE_COLOR;
                mPolylines.add(mAMap.addPolyline(new PolylineOptions()
                        .addAll(points)
                        .color(color)
                        .width(LINE_WIDTH)));
                mAllPoints.addAll(points);
            }
        }
        if (mThroughPoints != null && mNodeIconVisible) {
            for (LatLonPoint point : mThroughPoints) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(point))));
                mAllPoints.add(AMapUtil.convertToLatLng(point));
            }
        }
        if (mEndPoint != null) {
            mMarkers.add(mAMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(mEndPoint))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end))));
            mAllPoints.add(AMapUtil.convertToLatLng(mEndPoint));
        }
    }

    /**
     * Removes what this overlay drew, and nothing else on the map.
     */
    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        mMarkers.clear();
        mPolylines.clear();
    }

    /**
     * Moves the map to show everything drawn, with a margin. Nothing drawn leaves the map as it is.
     */
    public void zoomToSpan() {
        if (mAllPoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : mAllPoints) {
            builder.include(point);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }
}
