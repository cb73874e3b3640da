/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the answer to a
 * reverse geocode. There is no geocoding server here, so it carries no places: an empty result
 * without error.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult {

    private final List<PoiInfo> mPoiList = new ArrayList<PoiInfo>();

    ReverseGeoCodeResult() {
    }

    /** The places near the point: always empty in the stand-in. */
    public List<PoiInfo> getPoiList() {
        return mPoiList;
    }
}
