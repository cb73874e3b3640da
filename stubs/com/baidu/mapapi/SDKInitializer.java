/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the stand-in map
 * needs no engine, key check or native library, so initialising does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
