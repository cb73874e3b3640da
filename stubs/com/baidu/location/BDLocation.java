/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written for this project: one location
 * fix as LocationClient hands it to its listeners. A fix made from the settings has locType
 * TypeGpsLocation (61); with no usable setting it has TypeServerError (167), the failure code the
 * app's listeners drop, and no coordinates (Double.MIN_VALUE).
 */
package com.baidu.location;

public class BDLocation {

    /** A fix with coordinates. */
    public static final int TypeGpsLocation = 61;
    /** The conditions for a fix are not met, e.g. the location permission is denied. */
    public static final int TypeCriteriaException = 62;
    /** No fix could be made. */
    public static final int TypeServerError = 167;

    private final int mLocType;
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    private final Address mAddress;

    BDLocation(int locType, double latitude, double longitude, float radius, Address address) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
        mAddress = address != null ? address : new Address();
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** Accuracy radius in metres; the settings carry none, so it is 0. */
    public float getRadius() {
        return mRadius;
    }

    /** Never null; its parts are null when the fix has no address. */
    public Address getAddress() {
        return mAddress;
    }

    public String getCity() {
        return mAddress.city;
    }
}
