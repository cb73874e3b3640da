/*
 * Exposes engineer, user, role, push-setting and service-desk HTTP endpoints through one lazily
 * created shared instance. Each public method builds its query or body, usually with buildParams
 * given alternating names and values. It gets a call from a fresh IEngineerService proxy and hands
 * it to the base class's buildCallBack or buildListCallBack chain, which parses the response into
 * the named entity type and notifies the caller's listener. Every create, update and delete passes
 * false to setmUseCache. Most lookups pass true; getRoleList and getUserByIds are the exceptions
 * that pass false.
 */
package com.talvelor.ai.service;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EngineerChatCount;
import com.talvelor.ai.entity.EngineerListResult;
import com.talvelor.ai.entity.EngineerOnlineStatus;
import com.talvelor.ai.entity.EngineerTicketCount;
import com.talvelor.ai.entity.EnginnerListResult;
import com.talvelor.ai.entity.Password;
import com.talvelor.ai.entity.RoleResult;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.entity.UserListByIdsResult;
import com.talvelor.ai.entity.UserMobileConfig;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class EngineerService extends BaseService {

    private static final String TAG = EngineerService.class.getSimpleName();

    private static EngineerService instance = null;

    /**
     * Synchronized lazy creation ensures one shared instance even when several threads ask first.
     */
    public synchronized static EngineerService getInstance() {
        if (instance == null) {
            instance = new EngineerService();
        }
        return instance;
    }

    /**
     * Private, so endpoints are reached only through the wrapper methods below. updateUserInfo and
     * updateEngineerInfo declare the same PUT path, and the service-desk detail path serves both
     * GET and PUT.
     */
    private interface IEngineerService {

        @GET("/api/v1/engineers/{engrId}.json")
        Call<ResponseBody> getEngineerInfo(@Path("engrId") String engrId, @Query("include_fields") String includeFields);

        //删除工程师列表
        @POST("/api/v1/engineers/batch_delete.json")
        Call<ResponseBody> deleteEngineer(@Body Map<String, Object> params);

        //根据工程师Id，更新密码
        @PUT("/api/v1/engineers/{engrId}/password.json")
        Call<ResponseBody> updatePwd(@Path("engrId") String engrId, @Body Password password);

        //更新工程师用户信息
        @PUT("/api/v1/engineers/{engrId}.json")
        Call<ResponseBody> updateUserInfo(@Path("engrId") String engrId, @Body Engineer engineer);

        //工程师状态更改
        @POST("/api/v1/engineer/{engrId}/enable.json")
        Call<ResponseBody> batchEnableEngineer(@Path("engrId") String engrId, @Body Map<String, Object> params);

        //编辑or创建工程师
        @POST("/api/v1/engineer/save")
        Call<ResponseBody> saveEngineer(@Body Engineer engineer);

        //获取系统中设置的角色列表
        @GET("/api/v1/role.json")
        Call<ResponseBody> getRoleList(@QueryMap Map<String, Object> params);

        //更新工程师
        @PUT("/api/v1/engineers/{engrId}.json")
        Call<ResponseBody> updateEngineerInfo(@Path("engrId") String engrId, @Body Engineer engineer);

        //获取用户手机推送配置设置
        @GET("/api/v1/users/{userId}/user_mobile_notify_config.json?os=android")
        Call<ResponseBody> getUserMobileConfig(@Path("userId") String userId);

        //保存用户手机推送配置设置
        @PUT("/api/v1/users/{userId}/user_mobile_notify_config.json?os=android")
        Call<ResponseBody> saveUserMobileConfig(@Path("userId") String userId, @Body UserMobileConfig mobileConfig);

        //通过客户ID获取当前客户信息
        @POST("/openv2/OpenUserApi.findById")
        Call<ResponseBody> getUserInfo(@Body Map<String, Object> params);

        //通过客户ID批量获取当前客户信息
        @GET("/api/v1/customers/by_ids.json")
        Call<ResponseBody> getUserByIds(@Query("ids") String userIds);

        //工程师搜索
        @GET("/api/v1/engineers/multi_condition.json")
        Call<ResponseBody> searchEngineerList(@QueryMap Map<String, Object> params);

        //非正常工程师列表数据
        @GET("/api/v1/engineers/unusual")
        Call<ResponseBody> unusualEngineerList(@QueryMap Map<String, Object> params);

        //工程师区域定位
        @GET("/api/v1/engineers/user_position.json")
        Call<ResponseBody> requestRangeEngineer(@QueryMap Map<String, Object> params);

        //获取网点信息
        @GET("/api/v1/service_desks/detail/{id}.json")
        Call<ResponseBody> getServiceDesk(@Path("id") String id);

        //删除服务网点
        @DELETE("/api/v1/service_desks/{id}.json")
        Call<ResponseBody> deleteServiceDesk(@Path("id") String id);

        //获取用户在线状态
        @POST("/openv2/OpenUserOnlineApi.listByUserIds")
        Call<ResponseBody> listOnlineByUserIds(@Body Map<String, Object> params);

        //根据工程师Id，获取对应工程师参与工单的个数
        @POST("/openv2/OpenTicketApi.countByEngineerIds")
        Call<ResponseBody> countTicketByEngineerIds(@Body Map<String, Object> params);

        //根据工程师Id，获取对应工程师参与对话的个数
        @POST("/openv2/OpenChatApi.countByEngineerIds")
        Call<ResponseBody> countChatByEngineerIds(@Body Map<String, Object> params);

        //更新服务网点
        @PUT("/api/v1/service_desks/detail/{id}.json")
        Call<ResponseBody> updateServiceDesk(@Path("id") String master, @Body ServiceDesk serviceDesk);

        //创建服务网点信息
        @POST("/api/v1/service_desks.json")
        Call<ResponseBody> createServiceDesk(@Body ServiceDesk serviceDesk);
    }

    public void getEngineerInfo(String engrId, EweiCallBack.RequestListener<Engineer> engineerRequestListener) {
        // Short form with throwable messages hidden and an empty include_fields value.
        getEngineerInfo(false, engrId, "", engineerRequestListener);
    }

    public void getEngineerInfo(boolean showThrowableMsg, String engrId, String includeFields, EweiCallBack.RequestListener<Engineer> engineerRequestListener) {
        buildCallBack(getService().getEngineerInfo(engrId, includeFields), Engineer.class).setShowThrowableMsg(showThrowableMsg)
                .setmUseCache(true).setRequestListener(engineerRequestListener).enqueue();
    }

    public void deleteEngineer(String engineerId, EweiCallBack.RequestListener requestListener) {
        // The single engineerId string goes into the body under the key ids.
        Map<String, Object> params = buildParams("ids", engineerId);
        buildCallBack(getService().deleteEngineer(params)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    //工程师状态更改
    public void batchEnableEngineer(boolean enable, String ids, EweiCallBack.RequestListener requestListener) {
        // ids fills the {engrId} path segment, while the body map holds only the enable flag.
        buildCallBack(getService().batchEnableEngineer(ids, buildParams("enable", enable)))
                .setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    //更新工程师信息
    public void updateEngineerInfo(Engineer engineer, EweiCallBack.RequestListener requestListener) {
        // The path id is taken from engineer.id, so a null engineer throws NullPointerException
        // before any request is built.
        buildCallBack(getService().updateEngineerInfo(String.valueOf(engineer.id), engineer)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    //保存工程师
    public void saveEngineer(Engineer engineer, EweiCallBack.RequestListener<Engineer> requestListener) {
        buildCallBack(getService().saveEngineer(engineer), Engineer.class).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    //角色列表
    public void getRoleList(String providerId, EweiCallBack.RequestListener<RoleResult> requestListener) {
        // Asks for up to 999 roles in one page; no further pages are fetched here.
        Map<String, Object> params = buildParams("_count", 999, "provider_id", providerId);
        // The filter keeps only roles of type engineer. The ${current_provider_id} text is sent
        // literally, because this code does not substitute it.
        params.put("_filter", "{'$and':[{'$eq':{'provider.id':${current_provider_id}}},{'$eq':{'type':'engineer'}}]}");
        buildCallBack(getService().getRoleList(params), RoleResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    public void updatePwd(Password pwd, String engineerId, EweiCallBack.RequestListener requestListener) {
        // Argument order differs from the endpoint: engineerId becomes the path segment and pwd
        // the body.
        buildCallBack(getService().updatePwd(engineerId, pwd)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    public void requestUserMobileConfig(String userId, EweiCallBack.RequestListener<UserMobileConfig> requestListener) {
        buildCallBack(getService().getUserMobileConfig(userId), UserMobileConfig.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true).setRequestListener(requestListener).enqueue();
    }

    public void saveUserMobileConfig(UserMobileConfig userMobileConfig, String userId, EweiCallBack.RequestListener requestListener) {
        // Overwrites os on the caller's object before sending, so the body always matches the
        // android value fixed in the endpoint path.
        userMobileConfig.os = "android";
        buildCallBack(getService().saveUserMobileConfig(userId, userMobileConfig))
                .setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    public void updateUserInfo(Engineer user, String id, EweiCallBack.RequestListener requestListener) {
        // Same PUT path as updateEngineerInfo, but the id is passed separately instead of read
        // from the entity.
        buildCallBack(getService().updateUserInfo(id, user)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    public void getUserDetail(Integer userId, EweiCallBack.RequestListener<User> requestListener) {
        // Sends the id in a body map to the open API and keeps throwable messages hidden.
        Map<String, Object> params = buildParams("id", userId);
        buildCallBack(getService().getUserInfo(params), User.class).setShowThrowableMsg(false)
                .setmUseCache(true).setRequestListener(requestListener).enqueue();
    }

    public void getUserByIds(String userIds, EweiCallBack.RequestListener<UserListByIdsResult> requestListener) {
        // userIds is passed through unchanged as the single ids query value.
        buildCallBack(getService().getUserByIds(userIds), UserListByIdsResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    public void searchEngineerList(String searchKey, int page, int Count, String fieldsId, String includeFields, EweiCallBack.RequestListener<EngineerListResult> requestListener) {
        // page and Count are always sent, and the optional filters below are added only when
        // non-empty, so null and empty are both omitted. For example, searchKey "li" with empty
        // fieldsId and includeFields sends only _page, _count and searchKey.
        Map<String, Object> params = buildParams("_page", page, "_count", Count);
        // fieldsId is sent under the key conditions.
        if (!TextUtils.isEmpty(fieldsId)) params.put("conditions", fieldsId);
        if (!TextUtils.isEmpty(includeFields)) {
            params.put("include_fields", includeFields);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            params.put("searchKey", searchKey);
        }
        buildCallBack(getService().searchEngineerList(params), EngineerListResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true).setRequestListener(requestListener).enqueue();
    }

    public void unusualEngineerList(int page, int Count, String includeFields, EweiCallBack.RequestListener<EngineerListResult> requestListener) {
        Map<String, Object> params = buildParams("_page", page, "_count", Count);
        if (!TextUtils.isEmpty(includeFields)) {
            params.put("include_fields", includeFields);
        }
        buildCallBack(getService().unusualEngineerList(params), EngineerListResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true).setRequestListener(requestListener).enqueue();
    }

    public void requestRangeEngineer(LatLng mBDLocation, double scale, String engineerId, int page, int Count, EweiCallBack.RequestListener<EnginnerListResult> callbackListener) {
        // Without a usable location the method returns early and the listener is never called.
        if (mBDLocation == null || !Utils.isLocation(mBDLocation.latitude, mBDLocation.longitude)) {
            return;
        }

        double axisY = mBDLocation.latitude;
        // Rounds half-up to 10 decimal places, starting from the exact binary value of the double;
        // for example, 39.91234567891234 becomes 39.9123456789. Latitude becomes axisY and
        // longitude becomes axisX.
        axisY = new BigDecimal(axisY).setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue();

        double axisX = mBDLocation.longitude;
        axisX = new BigDecimal(axisX).setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue();
        Map<String, Object> params = buildParams("_page", page, "_count", Count);
        params.put("axisX", axisX);
        params.put("axisY", axisY);
        // scale is sent unchanged as offset.
        params.put("offset", scale);
        params.put("engineerId", engineerId);
        buildCallBack(getService().requestRangeEngineer(params), EnginnerListResult.class).setShowThrowableMsg(true)
                .setmUseCache(true).setRequestListener(callbackListener).enqueue();
    }

    public void getServiceDesk(String serviceId, EweiCallBack.RequestListener<ServiceDesk> serviceDeskRequestListener) {
        buildCallBack(getService().getServiceDesk(serviceId), ServiceDesk.class).setShowThrowableMsg(true)
                .setmUseCache(true).setRequestListener(serviceDeskRequestListener).enqueue();
    }

    public void deleteServiceDesk(String serviceId, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().deleteServiceDesk(serviceId)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    public void listOnlineByUserIds(List<Integer> userIds, EweiCallBack.RequestListener<List<EngineerOnlineStatus>> listener) {
        // The response is parsed as an array and delivered as a List. Throwable messages stay
        // hidden here and in the two count lookups below.
        Map<String, Object> params = buildParams("userIds", userIds);
        buildListCallBack(getService().listOnlineByUserIds(params), EngineerOnlineStatus[].class)
                .setShowThrowableMsg(false)
                .setmUseCache(true).setListRequestListener(listener).enqueue();
    }

    public void countTicketByEngineerIds(List<Integer> engineersId, EweiCallBack.RequestListener<List<EngineerTicketCount>> listener) {
        Map<String, Object> params = buildParams("engineerIds", engineersId);
        buildListCallBack(getService().countTicketByEngineerIds(params), EngineerTicketCount[].class)
                .setShowThrowableMsg(false)
                .setmUseCache(true).setListRequestListener(listener).enqueue();
    }

    public void countChatByEngineerIds(List<Integer> engineersId, EweiCallBack.RequestListener<List<EngineerChatCount>> listener) {
        Map<String, Object> params = buildParams("engineerIds", engineersId);
        buildListCallBack(getService().countChatByEngineerIds(params), EngineerChatCount[].class)
                .setShowThrowableMsg(false)
                .setmUseCache(true).setListRequestListener(listener).enqueue();
    }

    public void updateServiceDesk(ServiceDesk serviceDesk, EweiCallBack.RequestListener requestListener) {
        // The path id is read from serviceDesk.id, so it must be set on the entity before calling.
        buildCallBack(getService().updateServiceDesk(String.valueOf(serviceDesk.id), serviceDesk)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    public void createServiceDesk(ServiceDesk serviceDesk, EweiCallBack.RequestListener<ServiceDesk> serviceDeskRequestListener) {
        // Unlike updateServiceDesk, no id is sent; the created desk is parsed from the response.
        buildCallBack(getService().createServiceDesk(serviceDesk), ServiceDesk.class).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(serviceDeskRequestListener).enqueue();
    }

    private IEngineerService getService() {
        // Builds a new proxy on every call from the Retrofit instance that getRetrofit returns.
        return getRetrofit().create(IEngineerService.class);
    }
}
