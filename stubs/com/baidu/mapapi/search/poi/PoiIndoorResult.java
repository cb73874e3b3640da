/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the answer to an
 * indoor place search. The app asks for none, so the stand-in never makes one.
 */
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {

    PoiIndoorResult() {
    }
}
