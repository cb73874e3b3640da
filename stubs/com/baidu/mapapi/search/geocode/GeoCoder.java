/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the geocoding client.
 * There is no geocoding server here: reverseGeoCode answers the listener, on the main Looper, with
 * the places of the stand-in's setting (PlaceSetting, baidu.map.places) that lie within
 * NEAR_METRES of the point, nearest first; none without the setting (an empty result, no error).
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceSetting;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {

    /** How far from the point a place may be to count as near it. */
    public static final double NEAR_METRES = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /**
     * Returns nothing in this stub; the SDK's reverseGeoCode returns a boolean telling whether the
     * request was sent, and its answer comes from Baidu's server, not from a setting.
     */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final List<PoiInfo> near = new ArrayList<PoiInfo>();
        final LatLng point = option == null ? null : option.getLocation();
        if (point != null) {
            for (PlaceSetting.Place place : PlaceSetting.places()) {
                if (PlaceSetting.distance(point, place.poi.location) <= NEAR_METRES) {
                    near.add(place.poi);
                }
            }
            Collections.sort(near, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Double.compare(PlaceSetting.distance(point, a.location), PlaceSetting.distance(point, b.location));
                }
            });
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(near);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener listener = mListener;
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }
}
