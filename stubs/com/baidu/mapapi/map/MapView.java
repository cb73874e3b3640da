/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a plain FrameLayout
 * in place of the map view; it renders no map. Its BaiduMap (getMap) keeps the overlays, status and
 * listeners the app sets. onResume/onPause have nothing to pause; onDestroy stops the map's
 * callbacks.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap mBaiduMap = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mBaiduMap.destroy();
    }

    /** Draws this view as it stands into a new bitmap (1 x 1 while the view has no size). */
    Bitmap drawSnapshot() {
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
