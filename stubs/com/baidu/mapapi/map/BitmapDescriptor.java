/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a marker image,
 * either a copy of a bitmap or a drawable resource id (see BitmapDescriptorFactory).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap mBitmap;
    private final int mResourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        mBitmap = bitmap;
        mResourceId = resourceId;
    }
}
