/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the result of a
 * forward geocode. The app asks only for reverse geocodes, so the stand-in never makes one.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {

    GeoCodeResult() {
    }
}
