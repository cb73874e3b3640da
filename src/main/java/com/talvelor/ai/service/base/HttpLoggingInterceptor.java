/*
 * Logs every call that passes through an OkHttp chain as two entries: the outgoing request,
 * written before the call, and the reply, written after it together with the elapsed time. Request
 * text bodies are copied into a buffer for logging. Reply bodies are read through peekBody, which
 * copies at most 16 KB and leaves the original for the caller. isText decides which bodies are
 * printed, and charsetOf picks how request bytes are decoded.
 */
package com.talvelor.ai.service.base;

import com.talvelor.ai.utility.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request of the main client: method, address and headers, a text body, then the reply
 * code, time taken and the start of a text reply. Bodies that are not text (files, images) are
 * only described, and a reply is peeked at, not consumed, so downloads still stream.
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final String TAG = HttpLoggingInterceptor.class.getSimpleName();

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 最多记录的正文字节数
     */
    private static final long MAX_BODY_LOG = 16 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url());
        appendHeaders(sb, request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            MediaType type = requestBody.contentType();
            long length = requestBody.contentLength();
            // A length of -1 means the size is unknown, so such a body is described, not read. For
            // example, a 2000-byte JSON body is printed, while a 20000-byte one is shown only as
            // its type and length.
            if (isText(type) && length >= 0 && length <= MAX_BODY_LOG) {
                Buffer buffer = new Buffer();
                // The body is written into a separate Buffer and decoded from there, using the
                // charset of its content type or UTF-8.
                requestBody.writeTo(buffer);
                sb.append('\n').append(buffer.readString(charsetOf(type)));
            } else {
                sb.append("\n(").append(type).append(", ").append(length).append(" bytes)");
            }
        }
        LogUtils.i(TAG, sb.toString());

        // nanoTime measures elapsed time independently of wall-clock changes; the difference is
        // converted to whole milliseconds.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogUtils.i(TAG, "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        StringBuilder rsb = new StringBuilder();
        rsb.append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            MediaType type = responseBody.contentType();
            if (isText(type)) {
                // peekBody reads up to MAX_BODY_LOG bytes into a copy, so a longer reply is logged
                // cut at that size.
                rsb.append('\n').append(response.peekBody(MAX_BODY_LOG).string());
            } else {
                rsb.append("\n(").append(type).append(", ").append(responseBody.contentLength()).append(" bytes)");
            }
        }
        LogUtils.i(TAG, rsb.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            sb.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    /**
     * A missing type counts as text: the server's JSON replies do not always declare one.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return true;
        }
        // The subtype is lower-cased so that "JSON" also matches. For example, application/json,
        // application/vnd.api+json and text/html all count as text, while image/png does not.
        String subtype = type.subtype() == null ? "" : type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType type) {
        // type.charset(UTF8) returns the declared charset, or UTF-8 when none is declared; the
        // second check covers a null type.
        Charset charset = type == null ? null : type.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }
}
