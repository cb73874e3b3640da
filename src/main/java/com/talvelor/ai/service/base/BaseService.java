/*
 * Builds the Retrofit instances that subclasses use to call the desk and asset services, each over
 * an OkHttp client with 60-second timeouts, retry on connection failure and one shared disk cache.
 * The main and asset Retrofits are cached in static fields and built only when null, so a new host
 * or asset URL takes effect only after resetRetrofit or resetAssetRetrofit. Tokens and User-Agent
 * are read inside the interceptors on every request, so token changes need no rebuild. Subclasses
 * wrap the resulting calls with the buildCallBack helpers and form request maps with buildParams.
 */
package com.talvelor.ai.service.base;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.talvelor.ai.application.EweiAssetInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiHttpAddress;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.utility.EweiCacheFileUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseService extends EweiHttpAddress {

    private static final String TAG = BaseService.class.getSimpleName();

    private static Retrofit mainRetrofit;

    private static Retrofit assestRetrofit;

    /***
     * @description 读取超时时间数值
     */
    private static final int READ_TIME_OUT = 60 * 1000;

    private static final int CONNECT_TIME_OUT = 60 * 1000;

    private static final int WRITE_TIME_OUT = 60 * 1000;

    private static final long CACHE_MAX_SIZE = 10 * 1024 * 1024;
    private static final int DOUBLE_NUM = 2;

    private static Cache sharedCache;

    /**
     * Synchronized so concurrent first calls create one Cache; after that the file argument is
     * ignored and the first directory stays in use.
     */
    private static synchronized Cache getSharedCache(File file) {
        if (sharedCache == null) {
            sharedCache = new Cache(file, CACHE_MAX_SIZE);
        }
        return sharedCache;
    }

    /**
     * Not synchronized: two threads seeing null at once may each build a Retrofit, and the later
     * assignment wins.
     */
    protected static Retrofit getRetrofit() {
        if (mainRetrofit == null) {
            resetRetrofit();
        }
        return mainRetrofit;
    }

    /**
     * Retrofit requires a parseable base URL whose path ends in "/", so a null or malformed host
     * makes this throw. Services already created from the old instance keep the old host.
     */
    public static void resetRetrofit() {
        EweiDeskInfo.getmHost();
        mainRetrofit = new Retrofit.Builder().client(getClient()).addConverterFactory(GsonConverterFactory.create(GsonUtils.getGsonUtils())).baseUrl(EweiDeskInfo.getmHost()).build();
    }

    /**
     * Builds a new Retrofit and a new OkHttpClient on every call; nothing is cached except the
     * shared disk cache.
     */
    protected static Retrofit getTempRetrofit(String url) {
        return new Retrofit.Builder().client(getClient()).addConverterFactory(GsonConverterFactory.create(GsonUtils.getGsonUtils())).baseUrl(url).build();
    }

    protected static Retrofit getAssetRetrofit() {
        if (assestRetrofit == null) {
            resetAssetRetrofit();
        }
        return assestRetrofit;
    }

    public static void resetAssetRetrofit() {
        LogUtils.i("juan", EweiSettingConfig.getmAssetUrl());
        assestRetrofit = new Retrofit.Builder().client(getAssetClient()).addConverterFactory(GsonConverterFactory.create(GsonUtils.getGsonUtils())).baseUrl(EweiSettingConfig.getmAssetUrl()).build();

    }

    /**
     * Same setup as getClient, except the token comes from EweiAssetInfo and neither the
     * token-parameter nor the logging interceptor is added.
     */
    protected static OkHttpClient getAssetClient() {
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit().retryOnConnectionFailure(true);
        String path = EweiCacheFileUtils.BASE_FILE_PATH;
        File file = new File(path);
        Cache cache = getSharedCache(file);
        builder.cache(cache);
        builder.writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS).connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS).readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Headers are added to a copy of the request, so the original request built by
                // Retrofit is left unchanged.
                Request.Builder builder = chain.request().newBuilder();
                if (EweiDeskInfo.getDeskApplication() != null) {
                    builder.addHeader("User-Agent", Utils.getAndroidSystemInfo(EweiDeskInfo.getDeskApplication()));
                }
                // An empty or null asset token sends no _token header at all rather than an empty
                // one.
                if (!TextUtils.isEmpty(EweiAssetInfo.getAssetToken())) {
                    builder.addHeader("_token", EweiAssetInfo.getAssetToken());
                }
                return chain.proceed(builder.build());
            }
        });
        return builder.build();
    }

    protected static OkHttpClient getClient() {
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit().retryOnConnectionFailure(true);
        String path = EweiCacheFileUtils.BASE_FILE_PATH;
        File file = new File(path);
        // Both clients share one Cache on this directory, created once, capped
        // at 10 MB (10 * 1024 * 1024 bytes).
        Cache cache = getSharedCache(file);
        builder.cache(cache);

        // Application interceptors run in the order they are added, so the header interceptor runs
        // first and the logging interceptor sees the headers added by the earlier interceptors.
        builder.writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS).connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS).readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                if (EweiDeskInfo.getDeskApplication() != null) {
                    builder.addHeader("User-Agent", Utils.getAndroidSystemInfo(EweiDeskInfo.getDeskApplication()));
                }
                if (!TextUtils.isEmpty(EweiDeskInfo.getmToken())) {
                    builder.addHeader("_token", EweiDeskInfo.getmToken());
                }
                return chain.proceed(builder.build());
            }
        }).addInterceptor(new TokenParamIntercepter()).addInterceptor(new HttpLoggingInterceptor());
        return builder.build();
    }


    protected <T> EweiCallBack<T> buildCallBack(Call<ResponseBody> call) {
        return new EweiCallBack<>(call);
    }

    /**
     * Takes an array class such as Foo[].class so the callback can parse a JSON list into elements
     * of T.
     */
    protected <T> EweiCallBack<T> buildListCallBack(Call<ResponseBody> call, Class<T[]> tClass) {
        EweiCallBack<T> eweiCallBack = new EweiCallBack<>(call);
        return eweiCallBack.setDataListClassName(tClass);
    }

    protected <T> EweiCallBack<T> buildCallBack(Call<ResponseBody> call, Class<T> tClass) {
        return new EweiCallBack<>(call, tClass);
    }

    /**
     * Pairs alternate key, value: buildParams("page", 1, "size", 20) gives {page=1, size=20}. An
     * odd count such as three arguments throws before any map is built. Keys pass through
     * String.valueOf, so a null key becomes "null", and a repeated key keeps its last value. A
     * null array or no arguments yields an empty map.
     */
    protected Map<String, Object> buildParams(Object... obj) {
        if (obj != null && obj.length % DOUBLE_NUM != 0) {
            throw new RuntimeException("params not double");
        }
        Map<String, Object> map = new HashMap<>();
        if (obj != null && obj.length > 0) {
            for (int i = 0; i < obj.length; i = i + 2) {
                map.put(String.valueOf(obj[i]), obj[i + 1]);
            }
        }
        return map;
    }
}
