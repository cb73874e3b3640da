/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: makes the status
 * changes that BaiduMap.setMapStatus and animateMapStatus apply.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** Moves the centre; the zoom stays. */
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, Float.NaN);
    }

    /** Sets the zoom; the centre stays. */
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }

    /** Sets what the status holds; a part it leaves unset stays as it is. */
    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return mapStatus == null ? null : new MapStatusUpdate(mapStatus.target, mapStatus.zoom);
    }
}
