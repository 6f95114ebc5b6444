/*
 * Asks the system location service, through the application context, whether the GPS provider is
 * enabled; if the service is missing, GPS counts as off.
 */
package com.sollevia.yc_car.utils;

import android.content.Context;
import android.location.LocationManager;

import com.sollevia.yc_car.base.AppApplication;

/**
 * Location settings of the device.
 */
public class LocationUtils {

    /**
     * Whether GPS is switched on.
     */
    public static boolean isGpsEnable() {
        LocationManager manager = (LocationManager) AppApplication.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
