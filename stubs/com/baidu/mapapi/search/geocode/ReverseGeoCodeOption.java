/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the point a reverse
 * geocode asks about.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    private LatLng mLocation;

    public ReverseGeoCodeOption() {
    }

    public ReverseGeoCodeOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    LatLng getLocation() {
        return mLocation;
    }
}
