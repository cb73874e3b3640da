/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written for this project: the callback
 * LocationClient hands each fix to.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
