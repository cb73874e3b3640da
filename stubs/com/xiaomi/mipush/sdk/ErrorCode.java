/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), written for this project: result codes
 * of MiPush commands.
 */
package com.xiaomi.mipush.sdk;

public class ErrorCode {

    public static final int SUCCESS = 0;

    private ErrorCode() {
    }
}
