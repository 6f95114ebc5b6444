// Stand-in for AMap's driving path: its length in metres and its steps (here one straight step).
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
    private final float mDistance;
    private final List<DriveStep> mSteps;

    DrivePath(float distance, List<DriveStep> steps) {
        mDistance = distance;
        mSteps = steps;
    }

    public float getDistance() {
        return mDistance;
    }

    public List<DriveStep> getSteps() {
        return mSteps;
    }
}
