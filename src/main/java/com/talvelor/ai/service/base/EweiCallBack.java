package com.talvelor.ai.service.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiAssetInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.HttpJsonInfo;
import com.talvelor.ai.entity.ResultObject;
import com.talvelor.ai.push.MyPushManager;
import com.talvelor.ai.service.WebSocketService;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EweiCallBack<T> {
    private final static String TAG = EweiCallBack.class.getSimpleName();

    private static final TypeToken<ResultObject<Object>> TT_RESULT_MAP = new TypeToken<ResultObject<Object>>() {
    };

    private boolean isShowMsg = true;

    private Call<ResponseBody> mCall;

    private Class<T> dataClassName;

    private Class<T[]> dataListClassName;

    private RequestListener<T> requestListener;
    private RequestListener<List<T>> requestListListener;

    private boolean mUseCache = false;
    private String cacheKey;

    private boolean isListBack;

    public interface RequestListener<T> {
        void requestInfo(T data, boolean isSuccess, boolean isFinish);
    }

    public EweiCallBack(Call<ResponseBody> call, Class<T> clazzName) {
        this.mCall = call;
        this.dataClassName = clazzName;
    }

    public EweiCallBack(Call<ResponseBody> call) {
        this.mCall = call;
    }

    public EweiCallBack<T> setDataListClassName(Class<T[]> dataListClassName) {
        this.dataListClassName = dataListClassName;
        this.isListBack = true;
        return this;
    }

    public EweiCallBack<T> setmUseCache(boolean useCache) {
        this.mUseCache = useCache;
        return this;
    }

    public EweiCallBack<T> setmUseCache(boolean useCache, Object cacheKey) {
        this.mUseCache = useCache;
        // instanceof is true for any non-null Gson, so the else branch is reached only when the
        // instance is null.
        if (GsonUtils.getGsonUtils() instanceof Gson) {
            this.cacheKey = NBSGsonInstrumentation.toJson((Gson) GsonUtils.getGsonUtils(), cacheKey);
        } else {
            this.cacheKey = GsonUtils.getGsonUtils().toJson(cacheKey);
        }
        return this;
    }

    public EweiCallBack<T> setRequestListener(RequestListener<T> requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public EweiCallBack<T> setListRequestListener(RequestListener<List<T>> requestListener) {
        this.requestListListener = requestListener;
        this.isListBack = true;
        return this;
    }

    public EweiCallBack<T> setShowThrowableMsg(boolean isShowMsg) {
        this.isShowMsg = isShowMsg;
        return this;
    }

    public void getCache() {
        this.getCache(false);
    }

    /**
     * With nextCallback false an empty cache entry triggers no callback at all; with true the
     * listener is always called, even when the cache is empty.
     */
    public void getCache(boolean nextCallback) {
        if (mCall == null)
            return;
        try {
            String url = mCall.request().url().toString();
            String cache = CacheManager.getInstance().getCache(getCacheKey(url));
            // analysisJson treats an empty string as no data and reports null to the listener.
            if (nextCallback || !TextUtils.isEmpty(cache)) {
                analysisJson(url, cache);
            }
        } catch (Exception e) {
            LogUtils.i(TAG, e.toString());
            if (nextCallback) {
                // isFinish is false here, so the caller can expect the network reply to follow.
                callBackListener(null, null, false, false);
            }
        }
    }

    public void enqueue() {
        if (this.mCall == null)
            return;

        mCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // With no listener set, the reply is dropped and the cache is neither read nor
                // written.
                if (requestListener == null && requestListListener == null)
                    return;
                try {
                    LogUtils.i(TAG, response.raw().request().url() + "");
                    if (!response.isSuccessful()) {
                        String resultData = null;
                        if (mUseCache) {
                            String url = call.request().url().toString();
                            resultData = CacheManager.getInstance().getCache(getCacheKey(url));
                            LogUtils.i(CacheManager.TAG, " onResponse get cache->" + resultData);
                        }

                        // A cached literal "null" counts as no cache, because serialising a null
                        // value gives that text.
                        if (!TextUtils.isEmpty(resultData) && !Utils.equals("null", resultData)) {
                            analysisJson(response.raw().request().url().toString(), resultData);
                        } else {
                            int message = R.string.network_errer;
                            switch (response.code()) {
                                // For HTTPS the 307 falls through to the generic error toast; only
                                // non-HTTPS requests are re-issued by redirect().
                                case 307:
                                    // plain http requests follow the redirect themselves
                                    if (mCall.request().isHttps()) {
                                        break;
                                    }
                                    // Returning here skips the listener callback; redirect()
                                    // reports the result itself, or nothing when the Location
                                    // header is missing.
                                    redirect(call, response);
                                    return;
                                case 404:
                                    message = R.string.network_errer_404;
                                    break;
                                case 500:
                                    message = R.string.network_errer_500;
                                    break;
                                case 502:
                                    message = R.string.network_errer_502;
                                    break;
                                case 504:
                                    message = R.string.network_errer_time_out;
                                    break;
                            }
                            if (isShowMsg)
                                ToastUtils.showToast(message);
                            // Every failure path ends with isFinish true so callers can stop
                            // waiting.
                            callBackListener(null, null, false, true);
                        }
                    } else {
                        String resultData = "";
                        if (response.body() != null) {
                            // ResponseBody.string() reads and closes the body, so it can be
                            // consumed only once.
                            resultData = response.body().string();
                        }
                        analysisJson(response.raw().request().url().toString(), resultData);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, e.toString());
                    callBackListener(null, null, false, true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.e(TAG, t.toString());
                if (requestListener == null && requestListListener == null)
                    return;
                // Only a cache hit returns early; every other path calls the listener with
                // isFinish true.
                String resultData;
                if (mUseCache) {
                    String url = call.request().url().toString();
                    resultData = CacheManager.getInstance().getCache(getCacheKey(url));
                    LogUtils.i(CacheManager.TAG, "onFailure get cache->" + resultData);
                    if (!TextUtils.isEmpty(resultData) && !Utils.equals("null", resultData)) {
                        analysisJson(url, resultData);
                        return;
                    } else {
                        callBackListener(null, null, false, true);
                        if (isShowMsg) {
                            if (t instanceof SocketTimeoutException) {
                                ToastUtils.showToast(R.string.network_errer_time_out);
                            } else {
                                ToastUtils.showToast(R.string.network_errer);
                            }
                        }
                    }
                } else {
                    // The offline warning shows even when isShowMsg is false, followed by the
                    // generic error toast when it is true.
                    if (!Utils.haveNet(EweiDeskInfo.getDeskApplication())) {
                        ToastUtils.showToast(R.string.network_warning);
                    }
                    if (isShowMsg) {
                        if (t instanceof SocketTimeoutException) {
                            ToastUtils.showToast(R.string.network_errer_time_out);
                        } else {
                            ToastUtils.showToast(R.string.network_errer);
                        }
                    }
                    callBackListener(null, null, false, true);
                }
            }
        });
    }

    private void redirect(Call<ResponseBody> call, final Response<ResponseBody> originalResponse) {
        if (requestListener == null && requestListListener == null)
            return;
        // The host is switched before the new URL is known, even when the Location header turns
        // out to be empty.
        EweiDeskInfo.changeHost();

        Request.Builder newRequestBuilder = call.request().newBuilder();
        final String location = originalResponse.headers().get("Location");
        // Without a Location header no request is made and no listener is called.
        if (TextUtils.isEmpty(location))
            return;
        LogUtils.i(TAG, "redirect:" + location);
        newRequestBuilder.url(location);

        OkHttpClient okHttpClient = BaseService.getClient();
        okhttp3.Call httpCall;
        // instanceof is true for any non-null client, so the else branch is reached only when the
        // client is null.
        if (okHttpClient instanceof OkHttpClient) {
            httpCall = NBSOkHttp3Instrumentation.newCall((OkHttpClient) okHttpClient, newRequestBuilder.build());
        } else {
            httpCall = okHttpClient.newCall(newRequestBuilder.build());
        }
        httpCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtils.e(TAG, e.getMessage());
                // The reply is handled on the main thread, as enqueue() gets it from Retrofit.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String resultData;
                        if (mUseCache) {
                            // The cache is keyed by the redirect target, not the original URL, so
                            // entries written after a redirect sit under the Location address.
                            resultData = CacheManager.getInstance().getCache(getCacheKey(location));
                            LogUtils.i(CacheManager.TAG, "onFailure get cache->" + resultData);
                            if (!TextUtils.isEmpty(resultData) && !Utils.equals("null", resultData)) {
                                analysisJson(location, resultData);
                                return;
                            } else {
                                callBackListener(null, null, false, true);
                                if (isShowMsg) {
                                    ToastUtils.showToast(R.string.network_errer);
                                }
                            }
                        } else {
                            if (!Utils.haveNet(EweiDeskInfo.getDeskApplication())) {
                                ToastUtils.showToast(R.string.network_warning);
                            }
                            if (isShowMsg)
                                ToastUtils.showToast(R.string.network_errer);
                            callBackListener(null, null, false, true);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final okhttp3.Call call, final okhttp3.Response response) throws IOException {
                // The body is buffered here, off the main thread; if that fails, reading it below
                // fails too and is reported as before.
                if (response.body() != null) {
                    try {
                        response.body().source().request(Long.MAX_VALUE);
                    } catch (IOException e) {
                        LogUtils.i(TAG, e.toString());
                    }
                }
                // The reply is handled on the main thread, as enqueue() gets it from Retrofit.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtils.i(TAG, location + "");
                            if (!response.isSuccessful()) {
                                String resultData = null;
                                if (mUseCache) {
                                    // call.request() here is the redirected request, so this lookup
                                    // uses the same key as the onFailure branch.
                                    String url = call.request().url().toString();
                                    resultData = CacheManager.getInstance().getCache(getCacheKey(url));
                                    LogUtils.i(CacheManager.TAG, " onResponse get cache->" + resultData);
                                }

                                if (!TextUtils.isEmpty(resultData) && !Utils.equals("null", resultData)) {
                                    analysisJson(location, resultData);
                                } else {
                                    // Unlike the first response handler, the listener is called
                                    // before the toast.
                                    callBackListener(null, null, false, true);
                                    int message = R.string.network_errer;
                                    switch (response.code()) {
                                        case 404:
                                            message = R.string.network_errer_404;
                                            break;
                                        case 500:
                                            message = R.string.network_errer_500;
                                            break;
                                        case 502:
                                            message = R.string.network_errer_502;
                                            break;
                                        case 504:
                                            message = R.string.network_errer_time_out;
                                            break;
                                    }
                                    if (isShowMsg)
                                        ToastUtils.showToast(message);
                                }
                            } else {
                                String resultData = "";
                                if (response.body() != null) {
                                    resultData = response.body().string();
                                }
                                analysisJson(location, resultData);
                            }
                        } catch (Exception e) {
                            LogUtils.i(TAG, e.toString());
                            callBackListener(null, null, false, true);
                        }
                    }
                });
            }
        });
    }

    /**
     * The key is the MD5 of the URL with the JSON form of the caller's key appended, so one URL
     * can keep several entries, e.g. one per page argument.
     */
    private String getCacheKey(String url) {
        if (!TextUtils.isEmpty(cacheKey)) {
            url += cacheKey;
        }
        return CacheManager.encryptMD5(url);
    }

    @SuppressWarnings("unchecked")
    private void analysisJson(String url, String resultData) {
        LogUtils.i(CacheManager.TAG, " analysisJson resultData->" + resultData);
        ResultObject<Object> resultObject = null;
        boolean isJsonStatusNull = true;
        // payload handed to the parser and the cache; stays empty when the server reported an error
        String jsonData = "";
        if (!TextUtils.isEmpty(resultData)) {
            try {
                if (GsonUtils.getGsonUtils() instanceof Gson) {
                    // The TypeToken keeps the generic type ResultObject<Object> at runtime; result
                    // is first read as a loose tree and later serialised again for typed parsing.
                    resultObject = NBSGsonInstrumentation.fromJson((Gson) GsonUtils.getGsonUtils(), resultData, TT_RESULT_MAP.getType());
                } else {
                    resultObject = (ResultObject<Object>) GsonUtils.getGsonUtils().fromJson(resultData, TT_RESULT_MAP.getType());
                }
            } catch (Exception e) {
                LogUtils.i(TAG, e.toString());
            }
            String jsonStatus = "";
            String result = "";
            // The fallback parse treats the payload as a list; it runs only when the object-shaped
            // parse failed or returned null.
            if (resultObject == null) {
                try {
                    ResultObject<Object[]> resultObjects = GsonUtils.parsingHttpResultToList(resultData, Object[].class);
                    if (resultObjects != null) {
                        jsonStatus = resultObjects.status;
                        if (resultObjects.result != null) {
                            if (GsonUtils.getGsonUtils() instanceof Gson) {
                                result = NBSGsonInstrumentation.toJson((Gson) GsonUtils.getGsonUtils(), resultObjects.result);
                            } else {
                                result = GsonUtils.getGsonUtils().toJson(resultObjects.result);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, e.toString());
                }
            } else {
                jsonStatus = resultObject.status;
                if (resultObject.result != null) {
                    if (GsonUtils.getGsonUtils() instanceof Gson) {
                        result = NBSGsonInstrumentation.toJson((Gson) GsonUtils.getGsonUtils(), resultObject.result);
                    } else {
                        result = GsonUtils.getGsonUtils().toJson(resultObject.result);
                    }
                }
            }
            // A non-empty status other than "0" marks the reply as a failure; a missing status or
            // "0" leaves isJsonStatusNull true, and that flag reaches listeners as isSuccess.
            if (!TextUtils.isEmpty(jsonStatus) && !Utils.equals("0", jsonStatus)) {
                isJsonStatusNull = false;
            }
            HttpJsonInfo status = null;
            if (!TextUtils.isEmpty(result)) {
                try {
                    if (GsonUtils.getGsonUtils() instanceof Gson) {
                        status = NBSGsonInstrumentation.fromJson((Gson) GsonUtils.getGsonUtils(), result, HttpJsonInfo.class);
                    } else {
                        status = GsonUtils.getGsonUtils().fromJson(result, HttpJsonInfo.class);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, e.toString());
                }
            }
            // When the result carries an error field, jsonData stays empty, so listeners get null
            // data and the cache entry for this URL is overwritten with an empty string.
            if (status != null && status.error != null) {
                if ("permission_denied".equals(status.error) || "user_permission_failed".equals(status.error) || "permission_failed".equals(status.error)) {
                    // Permission errors report isSuccess true with isFinish false and return
                    // early, so nothing is parsed or cached.
                    callBackListener(null, null, true, false);
                    return;
                } else if ("authorize_error".equals(status.error) || "exceeding_token".equals(status.error) || "invalid_token".equals(status.error) || "expired_token".equals(status.error) || "token_empty".equals(status.error)) {
                    // Token errors log the user out, then still fall through to the listener
                    // callback and the cache write below.
                    quitActivity();
                } else {
                    if (isShowMsg && !TextUtils.isEmpty(status.error_description))
                        ToastUtils.showToast(status.error_description);
                }
            } else {
                // The unwrapped "result" part is preferred; the raw body is used only when result
                // is empty, e.g. a reply with no result field.
                if (!TextUtils.isEmpty(result)) {
                    jsonData = result;
                } else {
                    jsonData = resultData;
                }
            }
        }

        if (this.isListBack) {
            List<T> data = null;
            // List mode needs setDataListClassName; with only a list listener set,
            // dataListClassName is null and listeners always get null.
            if (!TextUtils.isEmpty(jsonData) && dataListClassName != null) {
                try {
                    T[] datas = null;
                    if (GsonUtils.getGsonUtils() instanceof Gson) {
                        datas = NBSGsonInstrumentation.fromJson((Gson) GsonUtils.getGsonUtils(), jsonData, dataListClassName);
                    } else {
                        datas = GsonUtils.getGsonUtils().fromJson(jsonData, dataListClassName);
                    }
                    if (datas != null)
                        data = new ArrayList<T>(Arrays.asList(datas));
                } catch (Exception e) {
                    LogUtils.i(TAG, e.toString());
                }
            }
            if (data != null) {
                Log.d("aabs", resultData + "1");
                this.callBackListener(null, data, isJsonStatusNull, true);
            } else {
                Log.d("aabs", resultData + "2");
                this.callBackListener(null, null, isJsonStatusNull, true);
            }
        } else {
            T data = null;
            // Without a data class given to the constructor, no parsing happens and the listener
            // gets null even on success.
            if (!TextUtils.isEmpty(jsonData) && dataClassName != null) {
                try {
                    if (GsonUtils.getGsonUtils() instanceof Gson) {
                        data = NBSGsonInstrumentation.fromJson((Gson) GsonUtils.getGsonUtils(), jsonData, dataClassName);
                    } else {
                        data = GsonUtils.getGsonUtils().fromJson(jsonData, dataClassName);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, e.toString());
                }
            }
            Log.d("aabs", resultData + "3");
            this.callBackListener(data, null, isJsonStatusNull, true);
        }
        // The cache is written after listeners run, and only when the stored value differs; an
        // error reply stores "" because jsonData stays empty.
        if (mUseCache) {
            String cache = CacheManager.getInstance().getCache(getCacheKey(url));
            // getCacheKey is computed twice; both calls give the same key because cacheKey does
            // not change here.
            if (!Utils.equals(cache, jsonData)) {
                CacheManager.getInstance().putCache(getCacheKey(url), jsonData);
            }
        }
    }

    /**
     * Both listeners are called when both are set; the single-item one gets data and the list one
     * gets datas, and one of them is usually null.
     */
    private void callBackListener(T data, List<T> datas, boolean isJsonStatusNull, boolean isNextRequest) {
        if (requestListener != null) {
            Log.d("aabs", data + "4");
            requestListener.requestInfo(data, isJsonStatusNull, isNextRequest);
        }
        if (requestListListener != null) {
            Log.d("aabs", data + "5");
            requestListListener.requestInfo(datas, isJsonStatusNull, isNextRequest);

        }
    }

    /**
     * This clears stored credentials and tokens, stops the socket service and push, and then sends
     * every screen back to login.
     */
    private void quitActivity() {
        if (EweiDeskInfo.getWsService() != null) {
            if (EweiDeskInfo.getDeskApplication() != null) {
                EweiDeskInfo.getDeskApplication().stopService(new Intent(EweiDeskInfo.getDeskApplication(), WebSocketService.class));
            }
        }
        MyPushManager.getInstance(EweiDeskInfo.getDeskApplication()).stopPush();
        EweiDeskInfo.getmSharedPrefs().remove("user_pwd");
        EweiDeskInfo.removeToken();
        EweiDeskInfo.clearIsOpenLoction();
        EweiAssetInfo.removeToken(EweiDeskInfo.getDeskApplication());
        ToastUtils.showToast("授权失败，请重新登录");
        EweiDeskInfo.getDeskApplication().finishAllToLoginActivity();
    }
}
