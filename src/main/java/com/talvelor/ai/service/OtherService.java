/*
 * Sends notification and tag requests through one shared instance. Each public method takes a
 * Retrofit call from the private interface and wraps it with buildCallBack or buildListCallBack,
 * passing the entity type to map the reply to. It then sets the error-message and cache flags,
 * attaches the caller's listener and enqueues the request. Only tag creation and tag deletion turn
 * on the error message. Only the hot-tag list turns on the cache.
 */
package com.talvelor.ai.service;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.NotifyLogResult;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.entity.Tag;
import com.talvelor.ai.entity.TagListResult;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.EweiCallBack;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 其他服务：消息通知与标签
 */
public class OtherService extends BaseService {
    private static final String TAG = OtherService.class.getSimpleName();
    /**
     * Filled on the first call to getInstance and kept for the life of the process.
     */
    private static OtherService instance = null;

    /**
     * The instance is created lazily; synchronized keeps two threads from each creating one.
     */
    public static synchronized OtherService getInstance() {
        if (instance == null) {
            instance = new OtherService();
        }
        return instance;
    }

    /**
     * Every endpoint returns a raw ResponseBody, and the entity type is given separately to
     * buildCallBack.
     */
    private interface IOtherService {
        /**
         * 获取用户的消息列表
         */
        @POST("/openv2/OpenNotifyLogApi.listForAppByUserId")
        Call<ResponseBody> getNotifyLog(@Body Map<String, Object> params);

        /**
         * 删除消息
         */
        @DELETE("/api/notify_log/{notifyId}.json")
        Call<ResponseBody> deleteNotifyLog(@Path("notifyId") String notifyId);

        /**
         * 新建标签
         */
        @POST("/api/v1/tags.json")
        Call<ResponseBody> creatTag(@Body Map<String, Object> params);

        /**
         * 获取热门标签
         */
        @GET("/api/v1/tags/hot/{tagType}")
        Call<ResponseBody> getHotTagList(@Path("tagType") String tagType);

        /**
         * 标签搜索
         */
        @GET("/api/v1/tags/by_key")
        Call<ResponseBody> searchTagList(@Query("key") String key);

        /**
         * 按名称获取标签
         */
        @GET("/api/v1/tags/by_name.json")
        Call<ResponseBody> getTagInfo(@Query("name") String name);

        /**
         * 删除标签
         */
        @DELETE("/api/v1/tags/{tagId}.json")
        Call<ResponseBody> deleteTag(@Path("tagId") String tagId);
    }

    private IOtherService getService() {
        // A new proxy is built from getRetrofit on every request.
        return getRetrofit().create(IOtherService.class);
    }

    /**
     * Asks for one page of the current user's notifications; maxId, when given, limits the reply
     * to notifications newer than the newest one stored locally.
     */
    public void getNotifyLog(Page page, Integer maxId, EweiCallBack.RequestListener<NotifyLogResult> requestListener) {
        // Keys and values are passed as alternating pairs. The user id is read when the request is
        // made, so it always belongs to the user signed in at that moment.
        Map<String, Object> params = buildParams("page", page, "userId", EweiDeskInfo.getUserId());
        if (maxId != null) {
            // maxId is added only when it is non-null; otherwise the key is left out of the body.
            params.put("maxId", maxId);
        }
        buildCallBack(getService().getNotifyLog(params), NotifyLogResult.class).setShowThrowableMsg(false)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 删除消息，listener可为null
     */
    public void deleteNotifyLog(String notifyId, EweiCallBack.RequestListener requestListener) {
        // No entity class is passed, so the listener is given no typed result.
        buildCallBack(getService().deleteNotifyLog(notifyId)).setShowThrowableMsg(false)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 新建标签，返回新标签
     */
    public void creatTag(String name, EweiCallBack.RequestListener<Tag> requestListener) {
        Map<String, Object> params = buildParams("name", name);
        // Unlike most calls here, this one turns on the error message.
        buildCallBack(getService().creatTag(params), Tag.class).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 获取某类标签中的热门标签
     */
    public void getHotTagList(String tagType, EweiCallBack.RequestListener<List<Tag>> requestListener) {
        // The only list request in this class. It uses buildListCallBack with an array type and a
        // list listener, and it is the only call here with the cache on.
        buildListCallBack(getService().getHotTagList(tagType), Tag[].class).setShowThrowableMsg(false)
                .setmUseCache(true).setListRequestListener(requestListener).enqueue();
    }

    /**
     * 按关键字搜索标签
     */
    public void searchTagList(String key, EweiCallBack.RequestListener<TagListResult> requestListener) {
        // The key is sent as a query parameter. Nothing here checks it, so empty or null values go
        // to the server as they are.
        buildCallBack(getService().searchTagList(key), TagListResult.class).setShowThrowableMsg(false)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 按名称获取标签
     */
    public void getTagInfo(String name, EweiCallBack.RequestListener<Tag> requestListener) {
        // The name is sent as a query parameter and the reply is mapped to a single Tag.
        buildCallBack(getService().getTagInfo(name), Tag.class).setShowThrowableMsg(false)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 删除标签，listener可为null
     */
    public void deleteTag(String tagId, EweiCallBack.RequestListener requestListener) {
        // The tag id is placed into the URL path. Like creatTag, this request turns on the error
        // message.
        buildCallBack(getService().deleteTag(tagId)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }
}
