/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the answer to a place
 * search. There is no search server here, so it carries no places: an empty result without error.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {

    private final List<PoiInfo> mAllPoi = new ArrayList<PoiInfo>();

    PoiResult() {
    }

    /** The places found: always empty in the stand-in. */
    public List<PoiInfo> getAllPoi() {
        return mAllPoi;
    }
}
