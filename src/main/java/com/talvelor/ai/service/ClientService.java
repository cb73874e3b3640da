/*
 * Wraps the client and client-group HTTP endpoints in a singleton, so each operation is one method
 * call whose parsed result reaches an EweiCallBack.RequestListener. Each public method puts its
 * arguments into a parameter map, a path segment or a request body. It then gets the matching Call
 * from the private Retrofit interface and hands it to the callback builder inherited from
 * BaseService, which is told to show error messages and whether to use the cache before enqueue
 * starts the request. Read operations turn the cache flag on, while every create, update, delete,
 * merge, blacklist and password call turns it off.
 */
package com.talvelor.ai.service;

import android.text.TextUtils;

import com.talvelor.ai.entity.ClientListResult;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.entity.UserGroupResult;
import com.talvelor.ai.entity.UserSimpleResult;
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
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 客户管理
 */
public class ClientService extends BaseService {
    private static final String TAG = ClientService.class.getSimpleName();
    /**
     * Created lazily by getInstance; the class has no instance fields, so one shared object serves
     * every caller.
     */
    private static ClientService instance = null;

    /**
     * Synchronized so that two threads calling this together on first use cannot each construct
     * their own instance.
     */
    public static synchronized ClientService getInstance(){
        if(instance == null){
            instance = new ClientService();
        }
        return instance;
    }

    /**
     * 客户列表
     *
     * @param page
     * @param count
     * @param searchKey
     * @param conditions
     * @param includeFields
     */
    public void getClientList(int page, int count, String searchKey, String conditions, String includeFields,
                                       EweiCallBack.RequestListener<ClientListResult> listener) {
        // Paging keys are always sent; the three text filters are added only when
        // TextUtils.isEmpty is false, which treats both null and "" as empty, so a blank search
        // sends no searchKey key at all.
        Map<String, Object> params = buildParams("_page", page, "_count", count);
        if (!TextUtils.isEmpty(conditions)) {
            params.put("conditions", conditions);
        }
        if (!TextUtils.isEmpty(includeFields)) {
            params.put("include_fields", includeFields);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            params.put("searchKey", searchKey);
        }

        // Through @QueryMap the map becomes URL query parameters; the body is parsed as
        // ClientListResult for the listener, and cache use is on because this only reads.
        buildCallBack(getService().getClientList(params), ClientListResult.class).setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 新增客户列表
     *
     * @param page
     * @param count
     * @param includeFields
     */
    public void getNewClientList(int page, int count, String includeFields,
                              EweiCallBack.RequestListener<ClientListResult> listener) {
        // Same paging scheme as getClientList but on the new-customers endpoint, with
        // include_fields as the only optional key; for example page 2, count 20 and a null
        // includeFields leave just _page and _count in the map.
        Map<String, Object> params = buildParams("_page", page, "_count", count);
        if (!TextUtils.isEmpty(includeFields)) {
            params.put("include_fields", includeFields);
        }
        buildCallBack(getService().getNewClientList(params), ClientListResult.class).setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 搜索客户组列表
     *
     * @param searchKey
     * @param engineerId
     * @param page
     * @param count
     * @param includeFields
     */
    public void searchClientGroupList(String searchKey, String engineerId, int page, int count, String includeFields,
                                      EweiCallBack.RequestListener<UserGroupResult> listener) {
        // Client groups use the same paging keys; engineerId, searchKey and include_fields are
        // each added only when non-empty.
        Map<String, Object> params = buildParams("_page", page, "_count", count);
        if (!TextUtils.isEmpty(includeFields)) {
            params.put("include_fields", includeFields);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            params.put("searchKey", searchKey);
        }
        if (!TextUtils.isEmpty(engineerId)) {
            params.put("engineerId", engineerId);
        }
        buildCallBack(getService().searchClientGroupList(params), UserGroupResult.class).setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 客户详情
     *
     * @param userId
     */
    public void requestClientDetail(String userId, EweiCallBack.RequestListener<User> listener) {
        // The id is placed into the URL path instead of the query string; Retrofit refuses a null
        // @Path value, so userId must be non-null.
        buildCallBack(getService().requestClientDetail(userId), User.class).setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 根据id获取客户详情
     *
     * @param userId
     */
    public void getClientDetailAccessable(String userId, EweiCallBack.RequestListener<User> listener) {
        // Returns a User just like requestClientDetail but from the accessable endpoint, whose
        // path has no .json suffix.
        buildCallBack(getService().getClientDetailAccessable(userId), User.class).setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 重置用户密码
     *
     * @param password
     * @param userId
     */
    public void resetClientPwd(String password, Integer userId, boolean notifyWithMail, boolean notifyWithSMS, EweiCallBack.RequestListener listener) {
        // Password, id and both notification flags travel together as the JSON body of a POST, so
        // none of them appear in the URL.
        Map<String, Object> params = buildParams("password", password, "userId", userId,
                "notifyWithMail", notifyWithMail, "notifyWithSMS", notifyWithSMS);
        // No result class is given, so the buildCallBack overload without a parse type is used and
        // the listener is left raw-typed to match.
        buildCallBack(getService().resetClientPwd(params)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(listener).enqueue();
    }

    /**
     * 合并客户
     *
     * @param targetIdOrEmail
     * @param sourceId
     */
    public void mergeClient(String targetIdOrEmail, String sourceId, EweiCallBack.RequestListener listener) {
        // Both values are sent unchanged in the POST body; nothing here checks them before the
        // request.
        Map<String, Object> params = buildParams("sourceId", sourceId, "targetIdOrEmail", targetIdOrEmail);
        buildCallBack(getService().mergeClient(params)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(listener).enqueue();
    }

    /**
     * 加入或撤销黑名单
     *
     * @param userId
     */
    public void joinOrRevokeBlackList(String userId, boolean isRevoke, EweiCallBack.RequestListener listener) {
        // The body carries a single valid flag equal to isRevoke, so true asks to revoke the
        // blacklisting and false to add the client; the id goes in the PUT path.
        Map<String, Object> params = buildParams("valid", isRevoke);
        buildCallBack(getService().joinOrRevokeBlackList(userId, params)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(listener).enqueue();
    }

    /**
     * 删除客户
     *
     * @param userId
     */
    public void deleteClient(String userId, EweiCallBack.RequestListener listener) {
        // Deletion puts the id only in the path and sends no body.
        buildCallBack(getService().deleteClient(userId)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(listener).enqueue();
    }

    /**
     * 获取客户组详情
     *
     * @param userGroupId
     */
    public void requestClientGroupDetail(Integer userGroupId, EweiCallBack.RequestListener<UserGroup> listener) {
        // Unlike the other detail calls, the group id is sent in a POST body to an openv2
        // endpoint, yet cache use is still requested because the call only reads.
        Map<String, Object> params = buildParams("userGroupId", userGroupId);
        buildCallBack(getService().requestClientGroupDetail(params), UserGroup.class).setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 客户组删除
     *
     * @param groupId
     */
    public void deleteClientGroup(String groupId, EweiCallBack.RequestListener listener) {
        // groupId is a String here although requestClientGroupDetail takes an Integer; it is only
        // substituted into the DELETE path.
        buildCallBack(getService().deleteClientGroup(groupId)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(listener).enqueue();
    }

    /**
     * 用户简单列表
     *
     * @param count
     * @param page
     * @param key
     */
    public void getUserSimpleList(int count, int page, String key, EweiCallBack.RequestListener<UserSimpleResult> listener) {
        // byAccessScope is always false and key is added only when non-empty; note the signature
        // takes count before page while the map lists page first, so callers must pass count as
        // the first argument.
        Map<String, Object> params = buildParams("_page", page, "_count", count, "byAccessScope", false);
        if (!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }
        buildCallBack(getService().getUserSimpleList(params), UserSimpleResult.class).setShowThrowableMsg(true)
                .setmUseCache(true).setRequestListener(listener).enqueue();
    }

    /**
     * 客户加入组
     *
     * @param id
     * @param userGroupId
     */
    public void batchUpdateUserGroup(Integer id, Integer userGroupId, EweiCallBack.RequestListener<Boolean> listener) {
        // The endpoint takes a batch, so the single id is wrapped in a one-element array; for
        // example id 7 and group 3 send ids [7] with userGroupId 3.
        Map<String, Object> params = buildParams("userGroupId", userGroupId, "ids", new Integer[]{id});
        // The response is parsed as a Boolean and passed to the typed listener.
        buildCallBack(getService().batchUpdateUserGroup(params), Boolean.class)
                .setShowThrowableMsg(true).setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 客户协同组
     *
     * @param userId
     */
    public void getCoordinationClientList(String userId, EweiCallBack.RequestListener<List<User>> listener) {
        // buildListCallBack parses the body as a User array and setListRequestListener delivers it
        // to a listener typed for List<User>.
        buildListCallBack(getService().getCoordinationClientList(userId), User[].class)
                .setShowThrowableMsg(true).setmUseCache(true)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * 更新客户信息
     *
     * @param userId
     */
    public void updateClientProperty(String userId, User request, EweiCallBack.RequestListener listener) {
        // userId in the path selects the client and the whole request object becomes the JSON body
        // of the PUT.
        buildCallBack(getService().updateClientProperty(userId, request)).setShowThrowableMsg(true)
                .setmUseCache(false).setListRequestListener(listener).enqueue();
    }

    /**
     * 新增客户
     *
     * @param user
     */
    public void newClientProperty(User user, EweiCallBack.RequestListener<User> listener) {
        // The created client comes back parsed as a User for the listener.
        buildCallBack(getService().newClientProperty(user), User.class).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(listener).enqueue();
    }

    /**
     * 新增客户组
     *
     * @param userGroup
     */
    public void newClientGroupProperty(UserGroup userGroup, EweiCallBack.RequestListener<UserGroup> listener) {
        // Works like newClientProperty but for groups, returning the created UserGroup.
        buildCallBack(getService().newClientGroupProperty(userGroup), UserGroup.class).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(listener).enqueue();

    }

    /**
     * 编辑客户组
     *
     * @param groupId
     * @param clientGroup
     */
    public void updateClientGroupProperty(String groupId, UserGroup clientGroup, EweiCallBack.RequestListener listener) {
        // groupId fills the {userGroupId} placeholder of the PUT path and clientGroup becomes the
        // body.
        buildCallBack(getService().updateClientGroupProperty(groupId, clientGroup)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(listener).enqueue();
    }


    /**
     * Every endpoint returns the raw ResponseBody, leaving parsing to the BaseService callback;
     * paths begin with a slash, so Retrofit resolves them from the host root of the base URL and
     * drops any path the base URL carries.
     */
    private interface IClientServiceInterface {
        /**
         * 客户列表
         *
         * @param map
         */
        @GET("/api/v1/customers/multi_condition.json")
        Call<ResponseBody> getClientList(@QueryMap Map<String, Object> map);

        /**
         * 新增客户列表
         *
         * @param map
         */
        @GET("/api/v1/customers/new_customers.json")
        Call<ResponseBody> getNewClientList(@QueryMap Map<String, Object> map);

        /**
         * 搜索客户组列表
         *
         * @param map
         */
        @GET("/api/v1/user_groups/search.json")
        Call<ResponseBody> searchClientGroupList(@QueryMap Map<String, Object> map);

        /**
         * 客户详情
         *
         * @param userId
         */
        @GET("/api/v1/customers/{userId}.json")
        Call<ResponseBody> requestClientDetail(@Path("userId") String userId);

        /**
         * 根据id获取客户详情
         *
         * @param userId
         */
        @GET("/api/v1/customers/accessable/{userId}")
        Call<ResponseBody> getClientDetailAccessable(@Path("userId") String userId);

        /**
         * 重置用户密码
         *
         * @param map
         */
        @POST("/openv2/OpenAccountApi.updateCustomerPassword")
        Call<ResponseBody> resetClientPwd(@Body Map<String, Object> map);

        /**
         * 合并客户
         *
         * @param map
         */
        @POST("/api/v1/customers/merge.json")
        Call<ResponseBody> mergeClient(@Body Map<String, Object> map);

        /**
         * 加入或撤销黑名单
         *
         * @param userId
         * @param map
         */
        @PUT("/api/v1/customers/{userId}/valid.json")
        Call<ResponseBody> joinOrRevokeBlackList(@Path("userId") String userId, @Body Map<String, Object> map);

        /**
         * 删除客户
         *
         * @param userId
         */
        @DELETE("/api/v1/customers/{userId}.json")
        Call<ResponseBody> deleteClient(@Path("userId") String userId);

        /**
         * 根据Id获取客户组详情
         *
         * @param map
         */
        @POST("/openv2/OpenUserGroupApi.findByIdAccessable")
        Call<ResponseBody> requestClientGroupDetail(@Body Map<String, Object> map);

        /**
         * 客户组删除
         *
         * @param userGroupId
         */
        @DELETE("/api/v1/user_groups/{userGroupId}.json")
        Call<ResponseBody> deleteClientGroup(@Path("userGroupId") String userGroupId);

        /**
         * 用户简单列表
         *
         * @param map
         */
        @GET("/api/v1/users/engineer_customer_simple.json")
        Call<ResponseBody> getUserSimpleList(@QueryMap Map<String, Object> map);

        /**
         * 客户加入组
         *
         * @param map
         */
        @POST("/openv2/OpenUserGroupApi.batchUpdateUserGroup")
        Call<ResponseBody> batchUpdateUserGroup(@Body Map<String, Object> map);

        /**
         * 客户协同组列表
         *
         * @param userId
         */
        @GET("/api/v1/customers/coordination_group/{userId}.json")
        Call<ResponseBody> getCoordinationClientList(@Path("userId") String userId);

        /**
         * 更新客户信息
         *
         * @param userId
         * @param body
         */
        @PUT("/api/v1/customers/{userId}.json")
        Call<ResponseBody> updateClientProperty(@Path("userId") String userId, @Body User body);

        /**
         * 新增客户
         *
         * @param user
         */
        @POST("/api/v1/customers.json")
        Call<ResponseBody> newClientProperty(@Body User user);

        /**
         * 新增客户组
         *
         * @param userGroup
         */
        @POST("/api/v1/user_groups.json")
        Call<ResponseBody> newClientGroupProperty(@Body UserGroup userGroup);

        /**
         * 编辑客户组
         *
         * @param groupId
         * @param userGroup
         */
        @PUT("/api/v1/user_groups/{userGroupId}.json")
        Call<ResponseBody> updateClientGroupProperty(@Path("userGroupId") String groupId, @Body UserGroup userGroup);
    }

    /**
     * Builds a fresh proxy from getRetrofit on each call, so every request uses whatever Retrofit
     * instance BaseService returns at that moment.
     */
    private IClientServiceInterface getService() {
        return getRetrofit().create(IClientServiceInterface.class);
    }
}
