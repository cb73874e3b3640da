/*
 * Wraps one lazily built Gson for reading and writing JSON. The parsing methods share the same
 * guards: blank text or a null class gives null, and any parse exception is logged and also gives
 * null, so a null result can mean either.
 */
package com.talvelor.ai.utility;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.talvelor.ai.entity.ResultObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gson工具类，全局共用一个Gson实例
 */
public class GsonUtils {

    private static final String TAG = GsonUtils.class.getSimpleName();

    private static Gson mGson;

    /**
     * The one Gson shared by Retrofit, the caches and the pages, so every JSON text the app writes
     * is read back the same way. HTML characters such as "=" or "<" are written as they are.
     */
    public static synchronized Gson getGsonUtils() {
        // Synchronized so concurrent first calls build only one instance; every later call returns
        // the same object.
        if (mGson == null) {
            mGson = new GsonBuilder().disableHtmlEscaping().create();
        }
        return mGson;
    }

    public static String toJson(Object obj) {
        return getGsonUtils().toJson(obj);
    }

    /**
     * 解析json为对象，json为空或格式错误时返回null
     */
    public static <T> T parsingHttpToT(String json, Class<T> clazz) {
        if (json == null || json.trim().length() == 0 || clazz == null) {
            return null;
        }
        try {
            return getGsonUtils().fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.i(TAG, e.toString());
            return null;
        }
    }

    /**
     * 解析json数组为列表，json为空或格式错误时返回null；返回的列表可修改
     */
    public static <T> List<T> parsingToListT(String json, Class<T[]> clazz) {
        T[] array = parsingHttpToT(json, clazz);
        if (array == null) {
            return null;
        }
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to allow
        // adding and removing.
        return new ArrayList<>(Arrays.asList(array));
    }

    /**
     * 解析服务器返回结构 {status, result}，其中result为数组
     */
    @SuppressWarnings("unchecked")
    public static <T> ResultObject<T[]> parsingHttpResultToList(String json, Class<T[]> clazz) {
        if (json == null || json.trim().length() == 0 || clazz == null) {
            return null;
        }
        try {
            // getParameterized builds the full ResultObject<T[]> type, so Gson fills result with
            // an array of T instead of generic maps. The cast is unchecked because a Type carries
            // no compile-time parameter.
            return (ResultObject<T[]>) getGsonUtils().fromJson(json,
                    TypeToken.getParameterized(ResultObject.class, clazz).getType());
        } catch (Exception e) {
            LogUtils.i(TAG, e.toString());
            return null;
        }
    }
}
