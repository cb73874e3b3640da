/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the answer to a
 * reverse geocode: the places near the point (from the stand-in's setting, see GeoCoder), without
 * error.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult {

    private final List<PoiInfo> mPoiList = new ArrayList<PoiInfo>();

    ReverseGeoCodeResult(List<PoiInfo> places) {
        mPoiList.addAll(places);
    }

    /** The places near the point, nearest first. */
    public List<PoiInfo> getPoiList() {
        return mPoiList;
    }
}
