// Stand-in for AMap's marker icon: keeps the drawable resource it was made from; nothing is drawn.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
