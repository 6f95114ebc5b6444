// Stand-in for AMap's camera move factory: a move that shows a box of coordinates (the padding in
// pixels is accepted; nothing is drawn).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds);
    }
}
