/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a change of the map
 * status, made by MapStatusUpdateFactory. It sets the centre, the zoom or both; a part left unset
 * (null target, NaN zoom) keeps the current value.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    private final LatLng mTarget;
    private final float mZoom;

    MapStatusUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        LatLng target = mTarget != null ? mTarget : current.target;
        float zoom = !Float.isNaN(mZoom) ? mZoom : current.zoom;
        return new MapStatus(target, zoom);
    }
}
