/*
 * Recognizes asset links and reads query values from them: isAssetUrl tests a URL against the
 * shared asset pattern, and each getter parses the URL with URLParser and reads the providerId or
 * uuid parameter.
 */
package com.talvelor.ai.utility;

import android.text.TextUtils;

import com.talvelor.ai.constants.PatternValue;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssetUtils {
    private static final String TAG = AssetUtils.class.getSimpleName();
    private static final String PARAMETER_PROVIDER = "providerId";
    private static final String PARAMETER_UUID = "uuid";


    public static boolean isAssetUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The pattern is compiled on every call, and matches() requires the whole URL to fit the
        // pattern, not just a substring.
        Pattern pattern = Pattern.compile(PatternValue.PATTERN_ASSET_URL);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }


    public static String getAssetProviderId(String url) {
        String providerId = "";
        try {
            // Only UnsupportedEncodingException is caught; in that case the error is logged and
            // the empty-string default is returned.
            URLParser parser = URLParser.fromURL(url).compile();
            providerId = parser.getParameter(PARAMETER_PROVIDER);
        } catch (UnsupportedEncodingException e) {
            LogUtils.i(TAG,e.toString());
        }
        return providerId;
    }

    public static String getAssetUuid(String url) {
        String uuid = "";
        try {
            URLParser parser = URLParser.fromURL(url).compile();
            uuid = parser.getParameter(PARAMETER_UUID);
        } catch (UnsupportedEncodingException e) {
            LogUtils.i(TAG,e.toString());
        }
        return uuid;
    }


}
