// Stand-in for AMap's location client: startLocation reports, on the main thread, the newest position
// Android's LocationManager knows (getLastKnownLocation over all providers) to the listener, with
// error code 0; with no known position or no permission it reports a nonzero code. Unless the option
// asks for one fix, it repeats every interval until onDestroy. Background location shows the given
// notification.
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final int ERROR_NO_POSITION = 1;
    private static final int ERROR_NO_PERMISSION = 2;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private int mNotificationId = -1;
    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onLocationChanged(locate());
            }
            if (!mOption.mOnceLocation && mOption.mInterval > 0) {
                mHandler.postDelayed(this, mOption.mInterval);
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mLocate);
        mHandler.post(mLocate);
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
        mNotificationId = notificationId;
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null && notification != null) {
            nm.notify(notificationId, notification);
        }
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (removeNotification && nm != null && mNotificationId != -1) {
            nm.cancel(mNotificationId);
        }
        mNotificationId = -1;
    }

    public void onDestroy() {
        mHandler.removeCallbacks(mLocate);
        mListener = null;
    }

    /**
     * Unlike AMap, which works out a fresh fix with its own positioning, this stub reports only
     * the newest last-known position Android holds, so the same old point can come back on every
     * interval; the option's location mode and HTTP timeout are ignored.
     */
    private AMapLocation locate() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getAllProviders()) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_PERMISSION, "没有定位权限");
        }
        if (best == null) {
            return new AMapLocation(ERROR_NO_POSITION, "没有可用的位置");
        }
        String province = "", city = "", district = "", address = "";
        try {
            if (Geocoder.isPresent()) {
                List<Address> list = new Geocoder(mContext, Locale.CHINA)
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    province = a.getAdminArea() == null ? "" : a.getAdminArea();
                    city = a.getLocality() == null ? "" : a.getLocality();
                    district = a.getSubLocality() == null ? "" : a.getSubLocality();
                    address = a.getMaxAddressLineIndex() >= 0 && a.getAddressLine(0) != null ? a.getAddressLine(0) : "";
                }
            }
        } catch (Exception e) {
            // No place names: the position alone is reported.
        }
        // AMap reports coordinates in the GCJ-02 system inside mainland China, while this stub
        // passes Android's WGS-84 values through unconverted, so points can show offset on AMap's
        // maps.
        return new AMapLocation(best.getLatitude(), best.getLongitude(), province, city, district, address);
    }
}
