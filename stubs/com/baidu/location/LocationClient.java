/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written for this project: there is no
 * location device or location server here, so the position comes from a setting, the Java system
 * properties
 *   baidu.location.latitude   decimal degrees, e.g. 30.2741
 *   baidu.location.longitude  decimal degrees, e.g. 120.1551
 *   baidu.location.address    the address text; either one text, which becomes the street part, or
 *                             its parts "city|district|street|streetNumber" (missing parts empty)
 * read afresh for every fix and returned unconverted, whatever coordinate type is asked for.
 * Without both coordinates (or with one that is not a number) each fix is a failure: locType
 * BDLocation.TypeServerError (167), no coordinates, no address.
 *
 * start() hands a fix to every registered listener on the main Looper, and again every scan span
 * (LocationClientOption.setScanSpan, from 1000 ms) until stop(); requestLocation() asks for one
 * extra fix while started.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PROPERTY_LATITUDE = "baidu.location.latitude";
    public static final String PROPERTY_LONGITUDE = "baidu.location.longitude";
    public static final String PROPERTY_ADDRESS = "baidu.location.address";

    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    /** Delivers a fix and, with a scan span of 1000 ms or more, schedules the next one. */
    private final Runnable mScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            deliverLocation();
            int scanSpan = mOption.getScanSpan();
            if (mStarted && scanSpan >= 1000) {
                mHandler.postDelayed(this, scanSpan);
            }
        }
    };

    /** Delivers one fix asked for by requestLocation. */
    private final Runnable mRequestRunnable = new Runnable() {
        @Override
        public void run() {
            if (mStarted) {
                deliverLocation();
            }
        }
    };

    /** The context is not needed: nothing here asks the system for a position. */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mScanRunnable);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mScanRunnable);
        mHandler.removeCallbacks(mRequestRunnable);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** Asks for one more fix; ignored while the client is stopped. */
    public void requestLocation() {
        if (mStarted) {
            mHandler.post(mRequestRunnable);
        }
    }

    private void deliverLocation() {
        BDLocation location = readLocation();
        // A copy, so a listener may unregister itself while being called.
        List<BDLocationListener> listeners = new ArrayList<BDLocationListener>(mListeners);
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation readLocation() {
        Double latitude = readDouble(PROPERTY_LATITUDE);
        Double longitude = readDouble(PROPERTY_LONGITUDE);
        if (latitude == null || longitude == null) {
            return new BDLocation(BDLocation.TypeServerError, Double.MIN_VALUE, Double.MIN_VALUE, 0f, null);
        }
        Address address = new Address();
        String text = System.getProperty(PROPERTY_ADDRESS);
        if (mOption.isNeedAddress() && !TextUtils.isEmpty(text)) {
            if (text.indexOf('|') >= 0) {
                String[] parts = text.split("\\|", -1);
                address.city = parts.length > 0 ? parts[0] : "";
                address.district = parts.length > 1 ? parts[1] : "";
                address.street = parts.length > 2 ? parts[2] : "";
                address.streetNumber = parts.length > 3 ? parts[3] : "";
            } else {
                address.street = text;
            }
        }
        return new BDLocation(BDLocation.TypeGpsLocation, latitude, longitude, 0f, address);
    }

    private static Double readDouble(String key) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            double d = Double.parseDouble(value.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
