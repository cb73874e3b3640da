/*
 * Parses the query part of a link into an ordered name-to-value map. fromURL stores the text,
 * compile fills the map and getParameter reads it. compile must run before getParameter, which
 * otherwise finds nothing, and each compile rebuilds the map from scratch.
 */
package com.talvelor.ai.utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 解析链接中的查询参数，如 http://host/#/page?providerId=1&uuid=abc
 */
public class URLParser {

    private final String mUrl;

    /**
     * LinkedHashMap keeps parameters in the order they first appear.
     */
    private final Map<String, String> mParameters = new LinkedHashMap<>();

    private URLParser(String url) {
        this.mUrl = url;
    }

    public static URLParser fromURL(String url) {
        return new URLParser(url);
    }

    /**
     * Reads the parameters after the first "?", also when it sits behind a "#" route as in the
     * asset links. Values are URL-decoded as UTF-8; a repeated name keeps its first value.
     */
    public URLParser compile() throws UnsupportedEncodingException {
        mParameters.clear();
        if (mUrl == null) {
            return this;
        }
        int start = mUrl.indexOf('?');
        if (start < 0) {
            return this;
        }
        // Everything after the first "?" counts as query, including any later "?" or "#"; example:
        // page?a=1#top gives a = "1#top".
        String query = mUrl.substring(start + 1);
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int index = pair.indexOf('=');
            // A pair without "=" becomes a name with an empty value; for example, ?flag gives flag
            // = "".
            String name = index < 0 ? pair : pair.substring(0, index);
            String value = index < 0 ? "" : pair.substring(index + 1);
            // Names are decoded before the duplicate check, so an encoded and a plain spelling of
            // the same name count as one parameter.
            name = decode(name);
            if (!mParameters.containsKey(name)) {
                mParameters.put(name, decode(value));
            }
        }
        return this;
    }

    /**
     * A malformed escape such as "%zz" is kept as written instead of failing the whole link.
     */
    private static String decode(String text) throws UnsupportedEncodingException {
        try {
            // URLDecoder also turns "+" into a space.
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * 参数值，不存在时返回null
     */
    public String getParameter(String name) {
        return mParameters.get(name);
    }
}
