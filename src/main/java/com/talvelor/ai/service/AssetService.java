/*
 * Wraps a set of asset and ticket endpoints of a JSON-over-POST API behind one shared instance.
 * Each public method packs its arguments into a key/value map with buildParams and takes the
 * matching call from the private Retrofit interface through getService. It hands that call to
 * buildCallBack, along with the class the response is parsed into when the method has one. Two
 * flags are then set on the returned callback, a throwable-message flag and a cache flag, the
 * listener is attached and enqueue is called. Results therefore reach callers only through the
 * listener, and no state is kept here apart from the singleton itself.
 */
package com.talvelor.ai.service;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.TicketComment;
import com.talvelor.ai.entity.asset.AssetAttachmentList;
import com.talvelor.ai.entity.asset.AssetCatalogResult;
import com.talvelor.ai.entity.asset.AssetCustomFieldsResult;
import com.talvelor.ai.entity.asset.AssetCustomForm;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.entity.asset.AssetLog;
import com.talvelor.ai.entity.asset.AssetLogListResult;
import com.talvelor.ai.entity.asset.AssetMaintenanceList;
import com.talvelor.ai.entity.asset.AssetMaintenanceLog;
import com.talvelor.ai.entity.asset.AssetTicketList;
import com.talvelor.ai.entity.asset.AssetTokenResult;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.EweiCallBack;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class AssetService extends BaseService {
    private static final String TAG = AssetService.class.getSimpleName();

    /**
     * Created lazily by the first getInstance call; because the getter is synchronized, threads
     * racing on that first call still end up sharing one object.
     */
    private static AssetService instance = null;

    public static synchronized AssetService getInstance(){
        if(instance == null){
            instance = new AssetService();
        }
        return instance;
    }

    /**
     * 登录资产app
     * @param rootDomain
     * @param listener
     */
    public void loginForApp(String rootDomain, final EweiCallBack.RequestListener<AssetTokenResult> listener) {
        // Besides rootDomain, the login body carries the provider id and token read from
        // EweiDeskInfo at call time, so both must be set before this runs. getProviderInfo() is
        // dereferenced directly, so a null there throws before any request is built.
        Map<String, Object> params = this.buildParams("providerId",
                EweiDeskInfo.getProviderInfo().id,
                "token", EweiDeskInfo.getmToken(),
                "rootDomain", rootDomain);
        // Both flags are false here, the same pair used by getQiniuUrl and saveTicketComment; the
        // listener receives the body parsed as AssetTokenResult.
        buildCallBack(getService().loginForApp(params), AssetTokenResult.class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 工单关联的资产信息，点击进入资产详情列表
     * @param uuid
     * @param listener
     */
    public void requestAssetDetail(String uuid, final EweiCallBack.RequestListener<AssetDetail> listener) {
        // requestAssetDetail and findNameAndNoByUuid send the same {"uuid": uuid} body to
        // different endpoints and both parse into AssetDetail, so one listener type serves both;
        // which fields come back filled depends on the endpoint that answered.
        Map<String, Object> params = this.buildParams("uuid", uuid);
        buildCallBack(getService().requestAssetDetail(params), AssetDetail.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 资产名称和编号
     * @param uuid
     * @param listener
     */
    public void findNameAndNoByUuid(String uuid, final EweiCallBack.RequestListener<AssetDetail> listener) {
        Map<String, Object> params = this.buildParams("uuid", uuid);
        buildCallBack(getService().findNameAndNoByUuid(params), AssetDetail.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 获取所有自定义字段列表
     */
    public void listAllSystemCustomFields(final EweiCallBack.RequestListener<AssetCustomFieldsResult> listener) {
        // Asks for page 1 with Integer.MAX_VALUE as the second Page argument, so one request is
        // sized to cover the whole list rather than paging through it. The "scope" value "asset"
        // and "active" true narrow the result on the server side.
        Map<String, Object> params = this.buildParams("scope", "asset",
                "page", new Page(1, Integer.MAX_VALUE),
                "active", true);
        // The interface method is named listSystemCustomFields but posts to
        // CustomFieldApi.listAllSystemCustomFields, so search by endpoint path rather than by
        // method name when tracing this call.
        buildCallBack(getService().listSystemCustomFields(params), AssetCustomFieldsResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 获取资产类型内容样式
     * @param listener
     */
    public void findByAssetType(String type, final EweiCallBack.RequestListener<AssetCustomForm> listener) {
        Map<String, Object> params = this.buildParams("type", type);
        buildCallBack(getService().findByAssetType(params), AssetCustomForm.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 资产维保：关联工单列表
     * @param listener
     */
    public void listAssetRelatedTickets(Integer assetId, Page page, final EweiCallBack.RequestListener<AssetTicketList> listener) {
        // This endpoint expects the asset id under the key "id", while listMaintenanceList,
        // listAttachmentByAssetId and listAssetLog send the same value as "assetId". For example,
        // assetId 7 here yields the body {"id": 7, "page": page}. Renaming the key to match the
        // others would break the request.
        Map<String, Object> params = this.buildParams("id", assetId, "page", page);
        buildCallBack(getService().listAssetRelatedTickets(params), AssetTicketList.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 资产维保：工单关键字查询
     * @param listener
     */
    public void listTicketsByKey(String key, Page page, final EweiCallBack.RequestListener<AssetTicketList> listener) {
        // The search key is forwarded unchanged, with no trimming or empty-string check, and
        // results share the AssetTicketList type with listAssetRelatedTickets.
        Map<String, Object> params = this.buildParams("key", key, "page", page);
        buildCallBack(getService().listTicketsByKey(params), AssetTicketList.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 维保记录
     * @param assetId
     * @param page
     * @param listener
     */
    public void listMaintenanceList(Integer assetId, Page page, final EweiCallBack.RequestListener<AssetMaintenanceList> listener) {
        // Body shape {"assetId", "page"} is shared with listAttachmentByAssetId and listAssetLog;
        // only the endpoint and the result class differ.
        Map<String, Object> params = this.buildParams("assetId", assetId, "page", page);
        buildCallBack(getService().listMaintenanceList(params), AssetMaintenanceList.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 获取资产附件
     * @param assetId
     * @param page
     * @param listener
     */
    public void listAttachmentByAssetId(Integer assetId, Page page, final EweiCallBack.RequestListener<AssetAttachmentList> listener) {
        Map<String, Object> params = this.buildParams("assetId", assetId, "page", page);
        buildCallBack(getService().listAttachmentByAssetId(params), AssetAttachmentList.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 获取七牛文件地址
     * @param contentUrl
     * @param fileName
     * @param listener
     */
    public void getQiniuUrl(String contentUrl, String fileName, final EweiCallBack.RequestListener<String> listener) {
        // The result class is String, so the listener gets the response value as text rather than
        // as a parsed object.
        Map<String, Object> params = this.buildParams("contentUrl", contentUrl, "fileName", fileName);
        buildCallBack(getService().getQiniuUrl(params), String.class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 保存资产维保
     * @param maintenanceLog
     * @param listener
     */
    public void saveMaintenance(AssetMaintenanceLog maintenanceLog, final EweiCallBack.RequestListener listener) {
        Map<String, Object> params = this.buildParams("assetMaintenanceLog", maintenanceLog);
        // This overload of buildCallBack takes no result class, which is why the listener
        // parameter is a raw RequestListener; the same holds for the other save, update, relate
        // and delete calls.
        buildCallBack(getService().saveMaintenance(params))
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 保存关联的工单到资产
     * @param ticket
     * @param listener
     */
    public void saveAssetTicket(Integer assetId, Ticket ticket, final EweiCallBack.RequestListener listener) {
        // Posts to AssetApi.createAndRelateTicket with both the asset id and the ticket in one
        // body, whereas createTicket followed by relateTicket goes through two separate endpoints.
        Map<String, Object> params = this.buildParams("assetId", assetId, "ticket", ticket);
        buildCallBack(getService().saveAssetTicket(params))
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 创建工单
     * @param ticket
     * @param listener
     */
    public void createTicket(Ticket ticket, final EweiCallBack.RequestListener<Integer> listener) {
        Map<String, Object> params = this.buildParams("ticket", ticket);
        // The response is parsed as an Integer, the same type that relateTicket takes as its
        // ticketId.
        buildCallBack(getService().createTicket(params), Integer.class)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 保存工单评论
     * @param ticketComment
     * @param listener
     */
    public void saveTicketComment(TicketComment ticketComment, final EweiCallBack.RequestListener listener) {
        Map<String, Object> params = this.buildParams("ticketComment", ticketComment);
        buildCallBack(getService().saveTicketComment(params))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 更新资产属性
     * @param assetDetail
     * @param listener
     */
    public void updateAsset(AssetDetail assetDetail, final EweiCallBack.RequestListener listener) {
        // The AssetDetail is sent under the key "asset", not "assetDetail"; the key name is what
        // the endpoint reads, so it must stay as is.
        Map<String, Object> params = this.buildParams("asset", assetDetail);
        buildCallBack(getService().updateAsset(params))
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 关联工单
     * @param assetId
     * @param ticketId
     * @param listener
     */
    public void relateTicket(Integer assetId, Integer ticketId, final EweiCallBack.RequestListener listener) {
        // relateTicket and deleteRelateTicket build an identical body of the form {"id": assetId,
        // "ticketId": ticketId}. Only the endpoint path tells them apart, so pointing one method
        // at the other's interface call would silently reverse its effect.
        Map<String, Object> params = this.buildParams("id", assetId, "ticketId", ticketId);
        buildCallBack(getService().relateTicket(params))
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 删除关联工单
     * @param assetId
     * @param ticketId
     * @param listener
     */
    public void deleteRelateTicket(Integer assetId, Integer ticketId, final EweiCallBack.RequestListener listener) {
        Map<String, Object> params = this.buildParams("id", assetId, "ticketId", ticketId);
        buildCallBack(getService().deleteRelateTicket(params))
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 资产操作记录
     * @param assetLog
     */
    public void assetOperate(AssetLog assetLog, final EweiCallBack.RequestListener listener) {
        // Writes one AssetLog entry to AssetLogApi.save; listAssetLog reads these entries back for
        // an asset.
        Map<String, Object> params = this.buildParams("assetLog", assetLog);
        buildCallBack(getService().assetOperate(params))
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 获取资产种类列表
     */
    public void requestAssetCatalog(final EweiCallBack.RequestListener<AssetCatalogResult> listener) {
        // The only request built without a parameter map: its interface method has no @Body
        // argument, so the POST carries no body. The cache flag is on while the throwable-message
        // flag is off.
        buildCallBack(getService().requestAssetCatalog(), AssetCatalogResult.class)
                .setShowThrowableMsg(false)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 查看资产操作记录列表
     * @param assetId
     * @param page
     * @param listener
     */
    public void listAssetLog(Integer assetId, Page page, final EweiCallBack.RequestListener<AssetLogListResult> listener) {
        // Unlike the other paged asset lists, the cache flag is off here, so a log entry just
        // written with assetOperate is not hidden by an earlier cached page.
        Map<String, Object> params = this.buildParams("assetId", assetId, "page", page);
        buildCallBack(getService().listAssetLog(params), AssetLogListResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    private interface IAssetService{
        /**
         * 登录资产app
         * @param params
         * @return
         */
        @POST("/api/UserApi.loginForApp")
        Call<ResponseBody> loginForApp(@Body Map<String, Object> params);

        /**
         * 工单关联的资产信息，点击进入资产详情列表
         * @param params
         * @return
         */
        @POST("/api/AssetApi.findByUuid")
        Call<ResponseBody> requestAssetDetail(@Body Map<String, Object> params);

        /**
         * 资产名称和编号
         * @param params
         * @return
         */
        @POST("/api/AssetApi.findNameAndNoByUuid")
        Call<ResponseBody> findNameAndNoByUuid(@Body Map<String, Object> params);

        /**
         * 获取所有自定义字段列表
         * @return
         */
        @POST("/api/CustomFieldApi.listAllSystemCustomFields")
        Call<ResponseBody> listSystemCustomFields(@Body Map<String, Object> params);

        /**
         * 获取资产类型内容样式
         * @param params
         * @return
         */
        @POST("/api/AssetCustomFormApi.findByAssetType")
        Call<ResponseBody> findByAssetType(@Body Map<String, Object> params);

        /**
         * 资产维保：关联工单列表
         * @param params
         * @return
         */
        @POST("/api/AssetApi.listAssetRelatedTickets")
        Call<ResponseBody> listAssetRelatedTickets(@Body Map<String, Object> params);

        /**
         * 资产维保：工单关键字查询
         * @param params
         * @return
         */
        @POST("/api/TicketApi.listTicketsByKey")
        Call<ResponseBody> listTicketsByKey(@Body Map<String, Object> params);

        /**
         * 维保记录
         * @param params
         * @return
         */
        @POST("/api/AssetMaintenanceLogApi.list")
        Call<ResponseBody> listMaintenanceList(@Body Map<String, Object> params);

        /**
         * 获取资产附件
         * @param params
         * @return
         */
        @POST("/api/AttachmentApi.listAttachMentsByAssetId")
        Call<ResponseBody> listAttachmentByAssetId(@Body Map<String, Object> params);

        /**
         * 获取七牛文件地址
         * @param params
         * @return
         */
        @POST("/api/AttachmentApi.getQiniuUrl")
        Call<ResponseBody> getQiniuUrl(@Body Map<String, Object> params);

        /**
         * 查看资产操作记录列表
         * @param params
         * @return
         */
        @POST("/api/AssetLogApi.listByAssetId")
        Call<ResponseBody> listAssetLog(@Body Map<String, Object> params);

        /**
         * 保存资产维保
         * @param params
         * @return
         */
        @POST("/api/AssetMaintenanceLogApi.save")
        Call<ResponseBody> saveMaintenance(@Body Map<String, Object> params);

        /**
         * 保存关联的工单到资产
         * @param params
         * @return
         */
        @POST("/api/AssetApi.createAndRelateTicket")
        Call<ResponseBody> saveAssetTicket(@Body Map<String, Object> params);

        /**
         * 创建工单
         * @param params
         * @return
         */
        @POST("/api/TicketApi.createTicket")
        Call<ResponseBody> createTicket(@Body Map<String, Object> params);

        /**
         * 新增工单评论
         * @param params
         * @return
         */
        @POST("/api/TicketApi.saveTicketComment")
        Call<ResponseBody> saveTicketComment(@Body Map<String, Object> params);

        /**
         * 更新资产属性
         * @param params
         * @return
         */
        @POST("/api/AssetApi.update")
        Call<ResponseBody> updateAsset(@Body Map<String, Object> params);

        /**
         * 关联工单
         * @param params
         * @return
         */
        @POST("/api/AssetApi.relateTicket")
        Call<ResponseBody> relateTicket(@Body Map<String, Object> params);

        /**
         * 删除关联工单
         * @param params
         * @return
         */
        @POST("/api/AssetApi.deleteRelatedTicket")
        Call<ResponseBody> deleteRelateTicket(@Body Map<String, Object> params);

        /**
         * 资产操作记录
         * @param params
         * @return
         */
        @POST("/api/AssetLogApi.save")
        Call<ResponseBody> assetOperate(@Body Map<String, Object> params);

        /**
         * 获取资产种类列表
         * @return
         */
        @POST("/api/AssetCatalogApi.list")
        Call<ResponseBody> requestAssetCatalog();
    }

    /**
     * Retrofit.create builds a new proxy for IAssetService on every call, and each public method
     * calls this once per request, so no service instance is cached between requests.
     */
    private IAssetService getService() {
        return getAssetRetrofit().create(IAssetService.class);
    }
}
