/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written for this project: the request
 * settings of a LocationClient. The stand-in uses the scan span (repeat interval) and whether an
 * address is wanted; mode, coordinate type and cache flag are kept but change nothing, because the
 * coordinates come as set (see LocationClient).
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    private String mCoorType;
    private int mScanSpan;
    private boolean mIsNeedAddress;
    private boolean mDisableCache;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** Interval between fixes in ms; below 1000 the client makes one fix per start. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void disableCache(boolean disableCache) {
        mDisableCache = disableCache;
    }

    int getScanSpan() {
        return mScanSpan;
    }

    boolean isNeedAddress() {
        return mIsNeedAddress;
    }
}
