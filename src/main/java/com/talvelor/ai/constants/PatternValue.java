package com.talvelor.ai.constants;

/**
 * @desc:正则表达式常量类
 */
public class PatternValue {

    /**
     * A whole asset link, as the asset page builds it: http[s]://<asset host>/#/outside_access/asset
     * followed by its query (providerId, uuid). Any asset host matches, the default ve.<suffix> as
     * well as one handed over by the server.
     */
    public static final String PATTERN_ASSET_URL = "http[s]?://[-a-zA-Z0-9@:%_+.~]+/#/outside_access/asset\\?[-a-zA-Z0-9@:%_+.~#?&/=]*";
}
