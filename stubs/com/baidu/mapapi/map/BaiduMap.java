/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the map of a
 * MapView, without a map engine. It draws no tiles or markers; it keeps what the app gives it, so a
 * test can read back the added overlays (getOverlays) and the status with centre and zoom
 * (getMapStatus).
 *
 * setMapStatus and animateMapStatus apply the change at once (no animation). When the status really
 * changes and has a centre, the OnMapStatusChangeListener is told afterwards on the main Looper
 * (onMapStatusChangeStart, also with REASON_DEVELOPER_ANIMATION, onMapStatusChange,
 * onMapStatusChangeFinish with the new status); the
 * stand-in has no gestures, so those are its only status changes. An OnMapLoadedCallback is called
 * once, on the main Looper, after it is set, since the stand-in map is loaded from the start.
 * snapshot() hands over a bitmap of the MapView as drawn. After MapView.onDestroy no callback runs.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        /** The change was made by the user's gesture on the map. */
        int REASON_GESTURE = 1;
        /** The change was made by the app's own call (setMapStatus, animateMapStatus). */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView mMapView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OverlayOptions> mOverlays = new ArrayList<OverlayOptions>();
    /**
     * Until the app sets a status, this stub reports no centre (null target) and a NaN zoom, while
     * a Baidu map has a centre and zoom of its own from the start.
     */
    private MapStatus mMapStatus = new MapStatus(null, Float.NaN);
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private OnMapStatusChangeListener mOnMapStatusChangeListener;
    private OnMapLoadedCallback mOnMapLoadedCallback;
    private boolean mDestroyed;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * Returns nothing in this stub, while the Baidu SDK's addOverlay returns the Overlay it added,
     * such as a Marker for MarkerOptions.
     */
    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            mOverlays.add(options);
        }
    }

    /** Removes every overlay. */
    public void clear() {
        mOverlays.clear();
    }

    public void setMapStatus(MapStatusUpdate update) {
        applyMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        applyMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mOnMapStatusChangeListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mOnMapLoadedCallback = callback;
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    OnMapLoadedCallback current = mOnMapLoadedCallback;
                    if (current != null) {
                        current.onMapLoaded();
                    }
                }
            });
        }
    }

    public void snapshot(final SnapshotReadyCallback callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // The bitmap holds only what this FrameLayout draws, since no map is rendered; the
                // Baidu SDK hands over an image of the rendered map.
                callback.onSnapshotReady(mMapView.drawSnapshot());
            }
        });
    }

    /** The overlays added since the last clear(), oldest first. */
    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<OverlayOptions>(mOverlays));
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    private void applyMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        final MapStatus status = update.applyTo(mMapStatus);
        if (status.equals(mMapStatus)) {
            return;
        }
        mMapStatus = status;
        if (status.target == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = mOnMapStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        if (!mDestroyed) {
            mHandler.post(runnable);
        }
    }

    /** Called by MapView.onDestroy: drops pending callbacks and runs no more. */
    void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
