/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the answer to a place
 * detail search. The app asks for none, so the stand-in never makes one.
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {

    PoiDetailResult() {
    }
}
