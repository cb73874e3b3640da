/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the common type of
 * what can be added to a BaiduMap. The stand-in map draws nothing; it keeps the added options (see
 * BaiduMap.getOverlays).
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }
}
