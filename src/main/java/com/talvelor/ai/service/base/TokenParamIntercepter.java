/*
 * Rewrites outgoing requests so the stored token also appears in the query string. Each call reads
 * the token and the company host afresh, so a login or host change applies to the next request
 * without rebuilding the client.
 */
package com.talvelor.ai.service.base;

import android.text.TextUtils;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.constants.NetWorkValue;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored login token to every request of the main client as the query parameter
 * "_token", next to the "_token" header the client already sends, so endpoints that read the
 * token from the address get it too. Only requests to the company host get it (not the admin
 * host or a download from elsewhere, whose signed address must stay as it is); requests that
 * already carry "_token" in their address (for example the attachment delete) are left as they
 * are, and nothing is added before login.
 */
public class TokenParamIntercepter implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = EweiDeskInfo.getmToken();
        HttpUrl url = request.url();
        // Any of three conditions sends the request through unchanged: there is no token yet, the
        // address already has the parameter, or the host is a different one.
        if (TextUtils.isEmpty(token) || url.queryParameter(NetWorkValue.VALUE_TOKEN) != null
                || !isDeskHost(url)) {
            return chain.proceed(request);
        }
        // newBuilder keeps the path, the existing parameters and the rest of the request; only the
        // address gains the parameter at its end.
        HttpUrl newUrl = url.newBuilder().addQueryParameter(NetWorkValue.VALUE_TOKEN, token).build();
        return chain.proceed(request.newBuilder().url(newUrl).build());
    }

    private static boolean isDeskHost(HttpUrl url) {
        HttpUrl host = HttpUrl.parse(EweiDeskInfo.getmHost());
        // Host and port must both match. HttpUrl gives the scheme's default port when none is
        // written, so an address without a port and one with the default port count as the same
        // host. A stored host that cannot be parsed means no request gets the parameter.
        return host != null && host.host().equalsIgnoreCase(url.host()) && host.port() == url.port();
    }
}
