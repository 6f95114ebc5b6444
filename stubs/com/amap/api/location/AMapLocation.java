// Stand-in for AMap's location result: a position from Android's LocationManager, the place names
// Android's Geocoder gives for it (empty when none), and an error code (0 when a position was found).
package com.amap.api.location;

public class AMapLocation {
    private final int mErrorCode;
    private final String mErrorInfo;
    private double mLatitude;
    private double mLongitude;
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mAddress = "";

    AMapLocation(int errorCode, String errorInfo) {
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    AMapLocation(double latitude, double longitude, String province, String city, String district, String address) {
        this(0, "success");
        mLatitude = latitude;
        mLongitude = longitude;
        mProvince = province;
        mCity = city;
        mDistrict = district;
        mAddress = address;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getAddress() {
        return mAddress;
    }
}
