/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the answer to a place
 * search: the places found (from the stand-in's setting, see PoiSearch), without error.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {

    private final List<PoiInfo> mAllPoi = new ArrayList<PoiInfo>();

    PoiResult(List<PoiInfo> places) {
        mAllPoi.addAll(places);
    }

    /** The places found. */
    public List<PoiInfo> getAllPoi() {
        return mAllPoi;
    }
}
