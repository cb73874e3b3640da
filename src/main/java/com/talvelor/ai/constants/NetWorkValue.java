/*
 * Holds network constants: URL scheme prefixes that end in "://", small integer codes for error
 * and empty-data states, the success status, app identifier values and a token suffix.
 */
package com.talvelor.ai.constants;

/**
 * @desc:网络请求常量类
 */
public class NetWorkValue {

    public static final String VALUE_HTTP = "http://";
    public static final String VALUE_HTTPS = "https://";
    public static final String VALUE_WS = "ws://";

    public static final int NETWORK_WRONG = 0;
    public static final int NETWORK_NODATA_MESSAGE = 1;
    public static final int NETWORK_NODATA_TICKET = 2;
    public static final int NETWORK_NODATA_TICKET_NOLOADING = 3;

    /**
     * Success is the string "0" rather than an int, so it matches only a textual status.
     */
    public static final String STATUS_SUCCESS = "0";

    public static final String EWEI_APP_ID = "1";
    public static final String EWEI_APP_SECRET = "123";

    public static final String VALUE_TOKEN = "_token";
}
