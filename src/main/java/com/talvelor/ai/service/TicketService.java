/*
 * Wraps the ticket endpoints of the backend for the Android client, including lists, details,
 * comments, workflow steps, field updates, subscriptions, views and evaluations. Each public
 * method packs its arguments into a map from buildParams or into an entity body. It then gets a
 * call from the private Retrofit interface through getService() and passes it to a BaseService
 * callback builder. The builder is configured and enqueued, and the answer reaches the caller's
 * RequestListener asynchronously. Typed answers use buildCallBack with a class, arrays use
 * buildListCallBack, and untyped writes use buildCallBack(call) alone. The class keeps no
 * per-request state; only the static singleton is shared.
 */
package com.talvelor.ai.service;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.CopyTo;
import com.talvelor.ai.entity.CreateTicketResult;
import com.talvelor.ai.entity.Evaluate;
import com.talvelor.ai.entity.EvaluateConfig;
import com.talvelor.ai.entity.EvaluateReview;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.entity.QuickReplyResult;
import com.talvelor.ai.entity.ServiceCatalog;
import com.talvelor.ai.entity.ServiceCatalogResult;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.ServiceDeskResult;
import com.talvelor.ai.entity.SlaDetail;
import com.talvelor.ai.entity.Tag;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.TicketCmAndLog;
import com.talvelor.ai.entity.TicketCmAndLogResult;
import com.talvelor.ai.entity.TicketComment;
import com.talvelor.ai.entity.TicketFieldResult;
import com.talvelor.ai.entity.TicketListResult;
import com.talvelor.ai.entity.TicketSubscription;
import com.talvelor.ai.entity.TicketTemplateResult;
import com.talvelor.ai.entity.TicketTypeResult;
import com.talvelor.ai.entity.TicketUpdate;
import com.talvelor.ai.entity.TicketViewCount;
import com.talvelor.ai.entity.TicketViewResult;
import com.talvelor.ai.entity.ViewSequenceResult;
import com.talvelor.ai.entity.WorkflowTemplate;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.service.base.EweiCallBack.RequestListener;
import com.talvelor.ai.utility.Utils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class TicketService extends BaseService {
    private static final String TAG = TicketService.class.getSimpleName();
    /**
     * Lazily created shared instance; it is only assigned inside getInstance, so every caller of
     * getInstance receives the same object.
     */
    private static TicketService instance = null;

    /**
     * Synchronized so that two threads making the first call cannot each construct and return a
     * different instance.
     */
    public static synchronized TicketService getInstance() {
        if (instance == null) {
            instance = new TicketService();
        }
        return instance;
    }

    /**
     * Holds no state of its own; every request relies on BaseService helpers and on getService().
     */
    public TicketService() {
    }

    /**
     * 获取视图内工单
     *
     * @param viewId
     * @param page
     * @param count
     */
    public void requestTicketListFromView(String searchKey, String engineerId, String userId, String viewId, int page, int count, String includeFields,
                                          RequestListener<TicketListResult> listener) {

        // Paging and both ids always go into the query map, while the view id goes into the path.
        // For example, page 2 and count 20 produce _page=2&_count=20 on
        // /api/v1/views/{viewId}/tickets.json.
        Map<String, Object> params = buildParams("_page", page
                , "_count", count
                , "engineerId", engineerId
                , "userId", userId);
        // include_fields and searchKey are added only when non-empty, so null and "" both leave
        // the key out of the query.
        if (!TextUtils.isEmpty(includeFields))
            params.put("include_fields", includeFields);
        if (!TextUtils.isEmpty(searchKey))
            params.put("searchKey", searchKey);
        Call<ResponseBody> call = getService().requestTicketListFromView(viewId, params);

        // The response is parsed into TicketListResult. The setters only configure the builder,
        // and enqueue() must come last because it starts the asynchronous request that later calls
        // the listener.
        buildCallBack(call, TicketListResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * Takes no arguments; the whole evaluation configuration comes from one POST with no body
     * parameter, parsed into EvaluateConfig.
     */
    public void getEvaluateConfig(final RequestListener<EvaluateConfig> listener) {
        Call<ResponseBody> call = getService().getEvaluateConfig();
        buildCallBack(call, EvaluateConfig.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();

    }

    /**
     * The ticket id travels in the JSON body under "ticketId", not in the path, because the openv2
     * endpoints take their input as a body.
     */
    public void getTicketEvaluate(Integer ticketId, RequestListener<Evaluate> listener) {

        Map<String, Object> params = buildParams("ticketId", ticketId);

        Call<ResponseBody> call = getService().getTicketEvaluate(params);

        buildCallBack(call, Evaluate.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * Posts an evaluation with the ticket id and the Evaluate object. Location data is attached
     * only when a PoiInfo is given, EweiDeskInfo.isOpenLoction() is true and the address is
     * non-empty; otherwise the evaluation is sent without any location keys.
     */
    public void sentEvaluate(Integer ticketId, Evaluate evaluate, PoiInfo mymap_info, RequestListener listener) {
        Map<String, Object> params = buildParams("ticketId", ticketId,
                "ticketEvaluate", evaluate);
        if (mymap_info != null && EweiDeskInfo.isOpenLoction() && !TextUtils.isEmpty(mymap_info.address)) {
            params.put("address", mymap_info.address);
            // Coordinates are added only when the PoiInfo has a location and Utils.isLocation
            // accepts the pair, so an address can be sent without axisX and axisY.
            if (mymap_info.location != null && Utils.isLocation(mymap_info.location.latitude, mymap_info.location.longitude)) {
                // Longitude goes to axisX and latitude to axisY, each rounded half-up to 10
                // decimals through BigDecimal and turned back into a double. For example,
                // 116.40739712345678 becomes 116.4073971235.
                params.put("axisX", new BigDecimal(mymap_info.location.longitude).setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue());
                params.put("axisY", new BigDecimal(mymap_info.location.latitude).setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue());
            }

        }
        Call<ResponseBody> call = getService().sentEvaluate(params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * Sends the EvaluateReview object as the whole body; with no result class the listener
     * receives the untyped callback result.
     */
    public void sentReview(EvaluateReview evaluateReview, RequestListener listener) {
        Call<ResponseBody> call = getService().sentReview(evaluateReview);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * 合并工单
     */
    public void mergeTicket(int ticketId, int target, RequestListener listener) {

        // The source id is wrapped in a one-element array, so each call merges exactly one ticket
        // into targetId. For example, merging 12 into 30 sends ids [12] and targetId 30.
        Map<String, Object> params = buildParams("ids", new int[]{ticketId},
                "targetId", target);

        Call<ResponseBody> call = getService().mergeTicket(params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * The id is substituted into the path as a string; the parsed Ticket is delivered to the
     * listener.
     */
    public void requestTicketDetail(String ticketId, RequestListener<Ticket> listener) {
        Call<ResponseBody> call = getService().requestTicketDetail(ticketId);

        buildCallBack(call, Ticket.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * Unlike most methods here, this passes false to setShowThrowableMsg; the callback is
     * otherwise configured the same way.
     */
    public void requestSlaDetail(String ticketId, RequestListener<SlaDetail> listener) {
        Call<ResponseBody> call = getService().requestSlaDetail(ticketId);

        buildCallBack(call, SlaDetail.class)
                .setShowThrowableMsg(false)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * The result is requested as String.class, so the listener receives the node position as a
     * string instead of an entity.
     */
    public void getTicketWorkFlowNodePosition(int ticketId, RequestListener<String> listener) {
        Map<String, Object> params = buildParams("ticketId", ticketId);
        Call<ResponseBody> call = getService().getTicketWorkFlowNodePosition(params);
        buildCallBack(call, String.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    public void getTicketDetailAccessable(String ticketId, String includeFields, RequestListener<Ticket> listner) {
        Call<ResponseBody> call = getService().getTicketDetailAccessable(ticketId, includeFields);
        buildCallBack(call, Ticket.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listner)
                .enqueue();
    }

    /**
     * 创建工单
     *
     * @param ticket
     */
    public void createTicket(Ticket ticket,
                             RequestListener<CreateTicketResult> listener) {
        // The whole Ticket is serialized as the POST body, and the answer is parsed into
        // CreateTicketResult. setmUseCache is given false, as in the other write methods.
        Call<ResponseBody> call = getService().createTicket(ticket);

        buildCallBack(call, CreateTicketResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * 获取工单日志列表
     *
     * @param ticketId
     * @param page
     * @param count
     * @param listener
     */
    public void requestTicketLogList(String ticketId, final int page, final int count, RequestListener<TicketCmAndLogResult> listener) {

        // Logs are paged with the same _page/_count query keys as the ticket lists; the ticket id
        // is in the path.
        Map<String, Object> params = buildParams("_page", page
                , "_count", count);

        Call<ResponseBody> call = getService().requestTicketLogList(ticketId, params);

        buildCallBack(call, TicketCmAndLogResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }


    /**
     * Fetches one comment by its id; setmUseCache receives false here, unlike the list reads.
     */
    public void requestLastestTicketComment(String commentId, RequestListener<TicketComment> listener) {
        Call<ResponseBody> call = getService().requestLastestTicketComment(commentId);

        buildCallBack(call, TicketComment.class)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * The log id is bound to the path placeholder named commentId on
     * /api/ticket/log/{commentId}.json.
     */
    public void requestLastestTicketLog(String logId, RequestListener<TicketCmAndLog> listener) {
        Call<ResponseBody> call = getService().requestLastestTicketLog(logId);

        buildCallBack(call, TicketCmAndLog.class)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();

    }

    /**
     * 获取工单类型
     *
     * @param listener
     */
    public void getTypeList(RequestListener<TicketTypeResult> listener) {
        // Page 1 with count 999 asks for all types in one request. If more than 999 types exist,
        // the rest are not in the answer.
        Map<String, Object> params = buildParams("_page", 1, "_count", 999);

        Call<ResponseBody> call = getService().getTypeList(params);

        buildCallBack(call, TicketTypeResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    public void getServiceCatalog(RequestListener<ServiceCatalogResult> listener) {
        // Like getTypeList, it fetches the top-level catalogs in one page, but with a limit of
        // 9999.
        Map<String, Object> params = buildParams("_page", 1, "_count", 9999);

        Call<ResponseBody> call = getService().getServiceCatalog(params);

        buildCallBack(call, ServiceCatalogResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * The catalog id goes in the path and include_fields in the query; a null includeFields is
     * left out by Retrofit.
     */
    public void getServiceCatalogInfo(String catalogId, String includeFields, RequestListener<ServiceCatalog> listener) {
        Call<ResponseBody> call = getService().getServiceCatalogInfo(catalogId, includeFields);

        buildCallBack(call, ServiceCatalog.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * Lists the children of one catalog, again as a single page of up to 9999 entries.
     */
    public void getSubServiceCatalog(String catalogId, RequestListener<ServiceCatalogResult> listener) {
        Map<String, Object> params = buildParams("_page", 1, "_count", 9999);

        Call<ResponseBody> call = getService().getSubServiceCatalog(catalogId, params);

        buildCallBack(call, ServiceCatalogResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * Fetches one service desk by its id in the path and parses it into ServiceDesk.
     */
    public void getServiceDeskDetail(String svcdeskId, RequestListener<ServiceDesk> listener) {
        Call<ResponseBody> call = getService().getServiceDeskDetail(svcdeskId);

        buildCallBack(call, ServiceDesk.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * 获取流程模板详情
     *
     * @param workflowId
     * @param listener
     */
    public void getWorkflowTemplateDetail(Integer workflowId, RequestListener<WorkflowTemplate> listener) {
        // The workflow template id is sent in the body under "id"; a null workflowId is passed to
        // buildParams as is.
        Map<String, Object> params = buildParams("id", workflowId);

        Call<ResponseBody> call = getService().getWorkflowTemplateDetail(params);

        buildCallBack(call, WorkflowTemplate.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * 获取工单模板
     *
     * @param listener
     */
    public void requestTicketTemplate(final int page, final int count, RequestListener<TicketTemplateResult> listener) {

        // This openv2 endpoint takes paging as a nested Page object plus active=true in the JSON
        // body, instead of the _page/_count query keys used by the /api/v1 list methods.
        Map<String, Object> params = buildParams("active", true,
                "page", new Page(page, count));

        Call<ResponseBody> call = getService().requestTicketTemplate(params);

        buildCallBack(call, TicketTemplateResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * 获取服务组织列表
     *
     * @param listener
     */
    public void requestServiceDeskList(int page, int count, String includeFields, RequestListener<ServiceDeskResult> listener) {

        // When the caller gives no field list, a fixed set is requested: id, name, notes,
        // createdAt, updatedAt, engineerCount and isDefault. A non-empty includeFields replaces
        // that set entirely.
        Map<String, Object> params = buildParams("_page", page, "_count", count);

        if (TextUtils.isEmpty(includeFields))
            params.put("include_fields", "id,name,notes,createdAt,updatedAt,engineerCount,isDefault");
        else
            params.put("include_fields", includeFields);

        Call<ResponseBody> call = getService().requestServiceDeskList(params);

        buildCallBack(call, ServiceDeskResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();

    }


    /**
     * 获取流程列表
     */
    public void requestWorkflowList(Page page, RequestListener<List<WorkflowTemplate>> requestListener) {
        // The caller's Page object is put in the body as is.
        Map<String, Object> params = buildParams("page", page);

        Call<ResponseBody> call = getService().requestWorkflowList(params);

        // The response is parsed as a WorkflowTemplate array. The list builder needs
        // setListRequestListener instead of setRequestListener, so the listener is typed on
        // List<WorkflowTemplate>.
        buildListCallBack(call, WorkflowTemplate[].class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setListRequestListener(requestListener)
                .enqueue();
    }

    /**
     * 多条件查询工单列表
     *
     * @param searchKey
     * @param page
     * @param count
     * @param conditions
     * @param includeField
     * @param listener
     */
    public void searchTicketList(String searchKey, int page, int count, String conditions,
                                 String includeField, RequestListener<TicketListResult> listener) {

        // Only paging is always sent. include_fields, searchKey and the caller-built conditions
        // string are each added only when non-empty, so a call with all three empty pages through
        // the endpoint with no filter.
        Map<String, Object> params = buildParams("_page", page
                , "_count", count);

        if (!TextUtils.isEmpty(includeField))
            params.put("include_fields", includeField);

        if (!TextUtils.isEmpty(searchKey))
            params.put("searchKey", searchKey);

        if (!TextUtils.isEmpty(conditions))
            params.put("conditions", conditions);

        Call<ResponseBody> call = getService().searchTicketList(params);

        buildCallBack(call, TicketListResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }


    /**
     * 根据用户ID查找工单
     *
     * @param userId
     * @param page
     * @param count
     * @param listener
     */
    public void requestClientTicketList(String userId, int page, int count, String includeFields, final RequestListener<TicketListResult> listener) {

        // Same paging and optional include_fields as the other lists, with the customer id in the
        // path.
        Map<String, Object> params = buildParams("_page", page, "_count", count
        );

        if (!TextUtils.isEmpty(includeFields))
            params.put("include_fields", includeFields);

        Call<ResponseBody> call = getService().requestClientTicketList(userId, params);

        buildCallBack(call, TicketListResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();

    }

    public void requestEngineerTicketList(String engineerId, int page, int count, String includeFields, final RequestListener<TicketListResult> listener) {

        // Mirrors requestClientTicketList, but for an engineer's tickets under
        // /api/v1/engineers/{engineerId}/tickets.json.
        Map<String, Object> params = buildParams("_page", page, "_count", count
        );

        if (!TextUtils.isEmpty(includeFields))
            params.put("include_fields", includeFields);

        Call<ResponseBody> call = getService().requestEngineerTicketList(engineerId, params);

        buildCallBack(call, TicketListResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    public void getFilterTickets(int page, int count, boolean count2, String filter, String includeFields, RequestListener<TicketListResult> listener) {
        // The boolean count2 is sent as _do_count, next to _page and _count. The _filter string is
        // passed through unchanged and only when non-empty.
        Map<String, Object> params = buildParams("_page", page, "_count", count, "_do_count", count2);

        if (!TextUtils.isEmpty(includeFields))
            params.put("include_fields", includeFields);
        if (!TextUtils.isEmpty(filter))
            params.put("_filter", filter);

        Call<ResponseBody> call = getService().getFilterTickets(params);

        buildCallBack(call, TicketListResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    public void requestQuickReplyList(String engineerId, int page, int count, String searchKey, final RequestListener<QuickReplyResult> listener) {
        // With no engineer id the method returns before building any call, so the listener is
        // never invoked in that case.
        if (TextUtils.isEmpty(engineerId))
            return;

        // Unlike the list methods above, searchKey is put into the body unconditionally, and
        // paging is a nested Page object.
        Map<String, Object> params = buildParams("engineerId", engineerId,
                "page", new Page(page, count),
                "searchKey", searchKey);

        buildCallBack(getService().requestQuickReplyList(params), QuickReplyResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * 工单流转到上/下个节点
     *
     * @param step
     * @param ticketId
     * @param ticketComment
     * @param listener
     */
    public void ticketToNextOrPrevious(String step, final String ticketId, final TicketComment ticketComment,
                                       RequestListener listener) {

        // Integer.parseInt runs before any request, so a null or non-numeric ticketId throws
        // NumberFormatException in the caller's thread. The comment object travels next to the
        // numeric id.
        Map<String, Object> params = buildParams("ticketId", Integer.parseInt(ticketId),
                "ticketComment", ticketComment);

        // Stays null unless step matches one of the two branches below.
        Call<ResponseBody> call = null;
        // Only "next_node" and "previous_node" send anything. Any other step builds no call and
        // never notifies the listener.
        if (Utils.equals(step, "next_node")) {
            call = getService().ticketToNext(params);
            buildCallBack(call)
                    .setShowThrowableMsg(true)
                    .setmUseCache(false)
                    .setRequestListener(listener)
                    .enqueue();
        } else if (Utils.equals(step, "previous_node")) {
            call = getService().ticketToPrevious(params);

            buildCallBack(call)
                    .setShowThrowableMsg(true)
                    .setmUseCache(false)
                    .setRequestListener(listener)
                    .enqueue();
        }

    }

    /**
     * 标记为解决方案
     *
     * @param ticketComment
     * @param listener
     */
    public void sendTicketAsSolution(TicketComment ticketComment, RequestListener listener) {
        // The comment is wrapped under the "ticketComment" key instead of being sent as the bare
        // body.
        Map<String, Object> params = buildParams("ticketComment", ticketComment);

        Call<ResponseBody> call = getService().sendTicketAsSolution(params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();

    }


    // 按回复模式选择接口，模式为空时只评论
    public void sendTicketReply(String mode, TicketComment comment, RequestListener listener) {
        // Default endpoint, used when mode is null or empty and also for "only_comment".
        String lastUrl = "/api/v1/ticket_comment/only.json";
        // The isEmpty check also guards the switch, because switching on a null String throws
        // NullPointerException.
        if (!TextUtils.isEmpty(mode)) {
            switch (mode) {
                case "grab":
                    //抢单,采纳
                    lastUrl = "/api/v1/ticket_comment/grab.json";
                    break;
                case "grab_to_solved ":
                    //抢单并解决
                    lastUrl = "/api/v1/ticket_comment/grab_to_solved.json";
                    break;
                case "grab_to_pending":
                    //抢单并挂起
                    lastUrl = "/api/v1/ticket_comment/grab_to_pending.json";
                    break;
                case "accept":
                    //接受转单
                    lastUrl = "/api/v1/ticket_comment/receive.json";
                    break;
                case "accept_to_solved":
                    //接受转单并解决
                    lastUrl = "/api/v1/ticket_comment/receive_to_solved.json";
                    break;
                case "accept_to_pending":
                    //接受转单并挂起
                    lastUrl = "/api/v1/ticket_comment/receive_to_pending.json";
                    break;
                case "reset":
                    //恢复处理中
                    lastUrl = "/api/v1/ticket_comment/reply_to_reset.json";
                    break;
                case "out_pending":
                    //取消挂起
                    lastUrl = "/api/v1/ticket_comment/reply_cancel_pending.json";
                    break;
                case "solved":
                    //回复并解决
                    lastUrl = "/api/v1/ticket_comment/reply_to_solved.json";
                    break;
                case "pending":
                    //回复并挂起
                    lastUrl = "/api/v1/ticket_comment/reply_to_pending.json";
                    break;
                // Keeps the only.json default set above.
                case "only_comment":
                    break;
                // "to_mine", "review" and any unlisted mode fall through to default. That clears
                // lastUrl, so the request goes to the bare host.
                case "to_mine":
                    //拉取,已提交方法
                case "review":
                    //待审核方法
                default:
                    lastUrl = "";
                    break;
            }
        }
        // Builds an absolute URL from the configured host and the chosen path. For example, mode
        // "pending" gives host + "/api/v1/ticket_comment/reply_to_pending.json".
        String url = EweiDeskInfo.getmHost() + lastUrl;
        // The URL is passed through @Url, so it replaces the path on each call, while the
        // TicketComment is the raw body.
        Call<ResponseBody> call = getService().sendTicketReply(url, comment);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();

    }

    /**
     * 评论工单资产
     *
     * @param ticketComment
     * @param listener
     */
    public void sendTicketAssetReply(TicketComment ticketComment, RequestListener listener) {

        // Same body shape as sendTicketAsSolution, but posted to the plain saveTicketComment
        // endpoint.
        Map<String, Object> params = buildParams("ticketComment", ticketComment);

        Call<ResponseBody> call = getService().sendTicketAssetReply(params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * 转工单
     */
    public void sendAssignToEngineer(String ticketId, TicketUpdate ticketUpdate, RequestListener listener) {
        // The ticket id goes in the path and the TicketUpdate is the body.
        Call<ResponseBody> call = getService().sendAssignToEngineer(ticketId, ticketUpdate);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * 转流程
     */
    public void sendAssignToWorkflow(TicketUpdate ticketUpdate, RequestListener listener) {
        // This endpoint has no path id; only the TicketUpdate body is sent.
        Call<ResponseBody> call = getService().sendAssignToWorkflow(ticketUpdate);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * 转工服务组织
     */
    public void sendAssignToServicedesk(String ticketId, TicketUpdate ticketUpdate, RequestListener listener) {
        // Same shape as sendAssignToEngineer, posted to assign_to_service_desk.json.
        Call<ResponseBody> call = getService().sendAssignToServicedesk(ticketId, ticketUpdate);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * 取消删除
     *
     * @param ticketId
     * @param listener
     */
    public void cancelDeleteTicket(String ticketId, RequestListener listener) {
        // Cancelling a deletion is a GET with the ticket id in the path.
        Call<ResponseBody> call = getService().cancelDeleteTicket(ticketId);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();

    }

    public void deleteTicket(String ticketId, RequestListener listener) {

        // "ids" holds the single id string as is, unlike mergeTicket's array, and deleteReason is
        // always the empty string.
        Map<String, Object> params = buildParams("ids", ticketId,
                "deleteReason", "");
        Call<ResponseBody> call = getService().deleteTicket(params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();

    }

    /**
     * 取消挂起
     *
     * @param ticketId
     * @param listener
     */
    public void removeSuspendedTicket(String ticketId, RequestListener listener) {
        // The ticket id is sent as the "ids" query parameter, not in the path.
        Call<ResponseBody> call = getService().removeSuspendedTicket(ticketId);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    public void updateSubject(String ticketId, String subject, RequestListener listener) {
        // Each update method below follows one pattern. It sends a PUT to
        // /api/v1/ticket_update/{ticketId}/<field>.json with a one-field body, here "subject".
        Map<String, Object> params = buildParams("subject", subject);
        Call<ResponseBody> call = getService().updateSubject(ticketId, params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();

    }

    public void updateRequester(String ticketId, String clientId, RequestListener listener) {
        // The client id is sent under the snake_case key requester_id.
        Map<String, Object> params = buildParams("requester_id", clientId);
        Call<ResponseBody> call = getService().updateRequester(ticketId, params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();

    }

    public void updateTicketType(String ticketId, String typeId, RequestListener listener) {
        // The type id is sent as ticket_type_id.
        Map<String, Object> params = buildParams("ticket_type_id", typeId);
        Call<ResponseBody> call = getService().updateTicketType(ticketId, params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    public void updateServiceCatalog(String ticketId, String catalogId, RequestListener listener) {
        // The catalog id is sent as service_catalog_id.
        Map<String, Object> params = buildParams("service_catalog_id", catalogId);
        Call<ResponseBody> call = getService().updateServiceCatalog(ticketId, params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();

    }

    public void updatePriority(String ticketId, String priority, RequestListener listener) {
        // The priority string is passed through unchanged; no range is checked on this side.
        Map<String, Object> params = buildParams("priority", priority);
        Call<ResponseBody> call = getService().updatePriority(ticketId, params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();

    }

    public void updateTags(String ticketId, List<Tag> tags, RequestListener listener) {
        // The whole tag list is sent under "tags".
        Map<String, Object> params = buildParams("tags", tags);
        Call<ResponseBody> call = getService().updateTags(ticketId, params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();

    }

    public void updateCustomField(String ticketId, int customFieldId, String value, RequestListener listener) {
        // The only update with two body keys: the numeric custom_field_id and its value as a
        // string.
        Map<String, Object> params = buildParams("custom_field_id", customFieldId, "value", value);
        Call<ResponseBody> call = getService().updateCustomField(ticketId, params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();

    }

    public void updatSolvedTime(String ticketId, String LastSolvedTime, RequestListener listener) {
        // The time string goes under planSolvedAt in whatever format the caller produced; it is
        // not parsed here.
        Map<String, Object> params = buildParams("planSolvedAt", LastSolvedTime);
        Call<ResponseBody> call = getService().updatSolvedTime(ticketId, params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    public void updateCopyTo(String ticketId, List<CopyTo> copyTos, RequestListener listener) {
        // The full copy-to list is sent under "ccs".
        Map<String, Object> params = buildParams("ccs", copyTos);
        Call<ResponseBody> call = getService().updateCopyTo(ticketId, params);

        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();

    }

    public void getTicketcustomField(String typeId, RequestListener<TicketFieldResult> listener) {
        // Fetches the custom form for a ticket type, with the type id in the path.
        Call<ResponseBody> call = getService().getTicketcustomField(typeId);

        buildCallBack(call, TicketFieldResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }


    public void requestTicketSubscriptions(String ticketIds, RequestListener<List<TicketSubscription>> listener) {

        // All ids travel in one string under ticketIds. The answer is parsed as a
        // TicketSubscription array and delivered as a list.
        Map<String, Object> params = buildParams("ticketIds", ticketIds);
        Call<ResponseBody> call = getService().getTicketSubscriptions(params);

        buildListCallBack(call, TicketSubscription[].class)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setListRequestListener(listener)
                .enqueue();
    }

    public void saveBatchOperationLog() {
        // Fixed action, position and target values record a batch ticket creation by an engineer;
        // nothing from the caller is included.
        Map<String, Object> params = buildParams("action", "CREATE",
                "position", "TICKET",
                "target", "BATCH_ENGINEER_CREATE_TICKET");
        Call<ResponseBody> call = getService().saveBatchOperationLog(params);

        // No request listener is set, so the caller is never told whether the log was saved.
        buildCallBack(call)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .enqueue();
    }

    /**
     * 订阅工单，取消订阅工单
     *
     * @param id
     * @param isSubscription
     * @param listener
     */
    public void ticketSubscription(String id, boolean isSubscription, RequestListener listener) {
        // True adds a subscription and false cancels it. Both are PUTs with only the ticket id in
        // the path.
        if (isSubscription) {
            Call<ResponseBody> call = getService().addSubscription(id);
            buildCallBack(call)
                    .setShowThrowableMsg(true)
                    .setmUseCache(false)
                    .setRequestListener(listener)
                    .enqueue();
        } else {
            Call<ResponseBody> call = getService().cancelSubscription(id);
            buildCallBack(call)
                    .setShowThrowableMsg(true)
                    .setmUseCache(false)
                    .setRequestListener(listener)
                    .enqueue();
        }
    }

    public void requestTicketView(boolean isUseCache, RequestListener<TicketViewResult> listener) {
        // The builder is kept in a variable so the cache step can run before enqueue. setmUseCache
        // receives true whatever isUseCache is.
        EweiCallBack back = buildCallBack(getService().requestTicketView(), TicketViewResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener);
        // When isUseCache is true, getCache() is called on the builder first and the network
        // request is enqueued afterwards; otherwise only enqueue runs.
        if (isUseCache) {
            back.getCache();
            back.enqueue();
        } else {
            back.enqueue();
        }
    }

    public void getTicketCountWithViewIds(List<Integer> ids, RequestListener<List<TicketViewCount>> listener) {
        // The view ids go as a list in the body. The counts come back as a TicketViewCount array
        // through the list listener, with setmUseCache given false.
        Map<String, Object> params = buildParams("viewIds", ids);
        Call<ResponseBody> call = getService().getViewCountWithIds(params);

        buildListCallBack(call, TicketViewCount[].class)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setListRequestListener(listener)
                .enqueue();
    }

    /**
     * Like requestSlaDetail, it passes false to setShowThrowableMsg and true to setmUseCache.
     */
    public void getViewSequence(RequestListener<ViewSequenceResult> listener) {
        Call<ResponseBody> call = getService().getViewSequence();
        buildCallBack(call, ViewSequenceResult.class)
                .setShowThrowableMsg(false)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * 获取待我处理的工单
     *
     * @param searchKey
     * @param engineerId
     * @param userId
     * @param viewId
     * @param page
     * @param count
     * @param includeFields
     * @param listener
     */
    public void requestTicketWait(String searchKey, String engineerId, String userId, String viewId, int page, int count, String includeFields,
                                  RequestListener<TicketListResult> listener) {

        // Builds the same query as requestTicketListFromView, but sends it to
        // /api/combineViews/tickets.json, which has no view id in its path.
        Map<String, Object> params = buildParams("_page", page
                , "_count", count
                , "engineerId", engineerId
                , "userId", userId);
        if (!TextUtils.isEmpty(includeFields))
            params.put("include_fields", includeFields);
        if (!TextUtils.isEmpty(searchKey))
            params.put("searchKey", searchKey);
        Call<ResponseBody> call = getService().getWaitTicket(params);
        buildCallBack(call, TicketListResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * Asks the Retrofit instance from BaseService for a fresh implementation of the private
     * interface on each call. Every endpoint is reachable only through this class.
     */
    private ITicketService getService() {
        return getRetrofit().create(ITicketService.class);
    }

    /**
     * Mostly GET endpoints under /api/v1 use path ids and query maps, while each /openv2 endpoint
     * is a POST that takes a JSON body or no body at all.
     */
    private interface ITicketService {

        //获取视图内工单
        @GET("/api/v1/views/{viewId}/tickets.json")
        Call<ResponseBody> requestTicketListFromView(@Path("viewId") String viewId, @QueryMap Map<String, Object> params);

        //获取工单详情
        @GET("/api/v1/tickets/{ticketId}.json")
        Call<ResponseBody> requestTicketDetail(@Path("ticketId") String ticketId);

        //sla追踪
        @GET("/api/v1/ticket/{ticketId}/sla_detail.json")
        Call<ResponseBody> requestSlaDetail(@Path("ticketId") String ticketId);

        //获取工单流程节点位置
        @POST("/openv2/OpenTicketApi.ticketWorkFlowNodePosition")
        Call<ResponseBody> getTicketWorkFlowNodePosition(@Body Map<String, Object> params);

        //获取工单详情
        @GET("/api/v1/tickets/accessable/{ticketId}.json")
        Call<ResponseBody> getTicketDetailAccessable(@Path("ticketId") String ticketId, @Query("include_fields") String include_fields);

        // 创建工单
        @POST("/api/v1/ticket/save.json")
        Call<ResponseBody> createTicket(@Body Ticket ticket);

        //查询工单日志列表
        @GET("/api/v1/tickets/{ticketId}/ticket_log_infos.json")
        Call<ResponseBody> requestTicketLogList(@Path("ticketId") String ticketId, @QueryMap Map<String, Object> params);

        /**
         * Fetches one ticket comment by its id.
         */
        @GET("/api/v1/ticket_comments/{commentId}.json")
        Call<ResponseBody> requestLastestTicketComment(@Path("commentId") String commentId);

        //获取最新一条工单日志
        @GET("/api/ticket/log/{commentId}.json")
        Call<ResponseBody> requestLastestTicketLog(@Path("commentId") String commentId);

        /**
         * Lists ticket templates from a body holding active and a nested page.
         */
        @POST("/openv2/OpenTicketTemplateApi.list")
        Call<ResponseBody> requestTicketTemplate(@Body Map<String, Object> params);

        // 分页获取工单类型列表
        @GET("/api/v1/ticket_types.json")
        Call<ResponseBody> getTypeList(@QueryMap Map<String, Object> params);

        //获取服务目录列表
        @GET("/api/v1/service_catalogs/tops.json")
        Call<ResponseBody> getServiceCatalog(@QueryMap Map<String, Object> params);

        //获取服务目录信息
        @GET("/api/v1/service_catalogs/{id}.json")
        Call<ResponseBody> getServiceCatalogInfo(@Path("id") String catalogId, @Query("include_fields") String include_fields);

        /**
         * The catalog id is bound to the placeholder named svcCtgId.
         */
        @GET("/api/v1/service_catalogs/{svcCtgId}/children.json")
        Call<ResponseBody> getSubServiceCatalog(@Path("svcCtgId") String catalogId, @QueryMap Map<String, Object> params);

        //获取组织详情
        @GET("/api/v1/service_desks/{svcdeskId}.json")
        Call<ResponseBody> getServiceDeskDetail(@Path("svcdeskId") String svcdeskId);

        //获取流程模板详情
        @POST("/openv2/OpenActivitiWorkflowTemplateApi.getById")
        Call<ResponseBody> getWorkflowTemplateDetail(@Body Map<String, Object> params);

        //分页查询服务组织
        @GET("/api/v1/service_desks.json")
        Call<ResponseBody> requestServiceDeskList(@QueryMap Map<String, Object> params);

        //获取流程列表
        @POST("/openv2/OpenActivitiWorkflowTemplateApi.listWorkflowTemplate")
        Call<ResponseBody> requestWorkflowList(@Body Map<String, Object> params);

        //多条件查询工单列表
        @GET("/api/v1/tickets/multi_condition.json")
        Call<ResponseBody> searchTicketList(@QueryMap Map<String, Object> params);

        /**
         * Lists a customer's tickets with the user id in the path.
         */
        @GET("/api/v1/customers/{userId}/tickets.json")
        Call<ResponseBody> requestClientTicketList(@Path("userId") String userId, @QueryMap Map<String, Object> params);

        //获取工程师工单列表
        @GET("/api/v1/engineers/{engineerId}/tickets.json")
        Call<ResponseBody> requestEngineerTicketList(@Path("engineerId") String engineerId, @QueryMap Map<String, Object> params);

        /**
         * Filtered ticket list driven by the _filter and _do_count query keys.
         */
        @GET("/api/v1/tickets/filter.json")
        Call<ResponseBody> getFilterTickets(@QueryMap Map<String, Object> params);

        /**
         * Quick replies are listed through a JSON body, not through query parameters.
         */
        @POST("/openv2/OpenQuickReplyApi.list")
        Call<ResponseBody> requestQuickReplyList(@Body Map<String, Object> params);

        //流转下/上个节点
        @POST("/openv2/OpenTicketApi.ticketWorkFlowToNext")
        Call<ResponseBody> ticketToNext(@Body Map<String, Object> params);

        /**
         * Counterpart of ticketToNext; both take the same ticketId and ticketComment body.
         */
        @POST("/openv2/OpenTicketApi.ticketWorkFlowToPre")
        Call<ResponseBody> ticketToPrevious(@Body Map<String, Object> params);

        //标记为解决方案
        @POST("/openv2/OpenTicketCommentApi.saveTicketCommentAsSolution")
        Call<ResponseBody> sendTicketAsSolution(@Body Map<String, Object> params);

        /**
         * Used by sendTicketAssetReply with the comment wrapped under ticketComment.
         */
        @POST("/openv2/OpenTicketCommentApi.saveTicketComment")
        Call<ResponseBody> sendTicketAssetReply(@Body Map<String, Object> params);

        /**
         * Assigns a ticket to a workflow using only the TicketUpdate body.
         */
        @POST("/openv2/OpenTicketApi.assignTicketToActivitiWorkflow")
        Call<ResponseBody> sendAssignToWorkflow(@Body TicketUpdate ticketUpdate);

        @POST
        Call<ResponseBody> sendTicketReply(@Url String url, @Body TicketComment ticketComment);

        //转工单
        @POST("/api/v1/ticket/{ticketId}/assign_to_engineer.json")
        Call<ResponseBody> sendAssignToEngineer(@Path("ticketId") String ticketId, @Body TicketUpdate ticketUpdate);

        /**
         * Service-desk assignment with the ticket id in the path.
         */
        @POST("/api/v1/ticket/{ticketId}/assign_to_service_desk.json")
        Call<ResponseBody> sendAssignToServicedesk(@Path("ticketId") String ticketId, @Body TicketUpdate ticketUpdate);

        //取消删除
        @GET("/api/v1/tickets/{ticketId}/cancel_delete.json")
        Call<ResponseBody> cancelDeleteTicket(@Path("ticketId") String ticketId);

        /**
         * Batch delete as a POST with ids and deleteReason in the body.
         */
        @POST("/api/v1/tickets/batch_delete.json")
        Call<ResponseBody> deleteTicket(@Body Map<String, Object> params);

        //取消挂起
        @GET("/api/v1/tickets/remove_from_suspended.json")
        Call<ResponseBody> removeSuspendedTicket(@Query("ids") String ticketId);

        /**
         * Custom form lookup keyed by ticket type id.
         */
        @GET("/api/v1/ticket_custom_form/get/{ticketTypeId}.json")
        Call<ResponseBody> getTicketcustomField(@Path("ticketTypeId") String typeId);

        //变更主题
        @PUT("/api/v1/ticket_update/{ticketId}/subject.json")
        Call<ResponseBody> updateSubject(@Path("ticketId") String ticketId, @Body Map<String, Object> params);

        /**
         * Requester change; the body carries requester_id.
         */
        @PUT("/api/v1/ticket_update/{ticketId}/requester.json")
        Call<ResponseBody> updateRequester(@Path("ticketId") String ticketId, @Body Map<String, Object> params);

        /**
         * Ticket type change; the body carries ticket_type_id.
         */
        @PUT("/api/v1/ticket_update/{ticketId}/ticket_type.json")
        Call<ResponseBody> updateTicketType(@Path("ticketId") String ticketId, @Body Map<String, Object> params);

        /**
         * Catalog change; the body carries service_catalog_id.
         */
        @PUT("/api/v1/ticket_update/{ticketId}/service_catalog.json")
        Call<ResponseBody> updateServiceCatalog(@Path("ticketId") String ticketId, @Body Map<String, Object> params);

        /**
         * Priority change; the body carries priority.
         */
        @PUT("/api/v1/ticket_update/{ticketId}/priority.json")
        Call<ResponseBody> updatePriority(@Path("ticketId") String ticketId, @Body Map<String, Object> params);

        /**
         * Tag replacement; the body carries the tags list.
         */
        @PUT("/api/v1/ticket_update/{ticketId}/tags.json")
        Call<ResponseBody> updateTags(@Path("ticketId") String ticketId, @Body Map<String, Object> params);

        /**
         * Custom field change; the body carries custom_field_id and value.
         */
        @PUT("/api/v1/ticket_update/{ticketId}/custom_field.json")
        Call<ResponseBody> updateCustomField(@Path("ticketId") String ticketId, @Body Map<String, Object> params);

        /**
         * Planned solve time change; the body carries planSolvedAt.
         */
        @PUT("/api/v1/ticket_update/{ticketId}/plan_solved_at.json")
        Call<ResponseBody> updatSolvedTime(@Path("ticketId") String ticketId, @Body Map<String, Object> params);

        /**
         * Copy-to list change; the body carries ccs.
         */
        @PUT("/api/v1/ticket_update/{ticketId}/ccs.json")
        Call<ResponseBody> updateCopyTo(@Path("ticketId") String ticketId, @Body Map<String, Object> params);

        //获取工单订阅
        @GET("/api/v1/tickets/subscriptions.json")
        Call<ResponseBody> getTicketSubscriptions(@QueryMap Map<String, Object> params);

        /**
         * Writes one operation log entry from action, position and target.
         */
        @POST("/openv2/OperationLogApi.saveOperationLog")
        Call<ResponseBody> saveBatchOperationLog(@Body Map<String, Object> params);

        /**
         * Subscribes the current session to a ticket; there is no body.
         */
        @PUT("/api/v1/tickets/{ticketId}/add_subscription.json")
        Call<ResponseBody> addSubscription(@Path("ticketId") String ticketId);

        /**
         * Removes the subscription; the same path shape as add_subscription.
         */
        @PUT("/api/v1/tickets/{ticketId}/cancel_subscription.json")
        Call<ResponseBody> cancelSubscription(@Path("ticketId") String ticketId);

        /**
         * Takes no arguments and returns the ticket views.
         */
        @POST("/openv2/OpenViewApi.ticketViews")
        Call<ResponseBody> requestTicketView();

        /**
         * Returns counts for the view ids given in the body.
         */
        @POST("/openv2/OpenViewApi.ticketCountWithViewIds")
        Call<ResponseBody> getViewCountWithIds(@Body Map<String, Object> params);

        /**
         * Returns the saved view order as a GET with no parameters.
         */
        @GET("/api/v1/view_sequence/get.json")
        Call<ResponseBody> getViewSequence();

        /**
         * Looks up the evaluation of one ticket by the id in the body.
         */
        @POST("/openv2/OpenTicketEvaluateApi.findByTicketId")
        Call<ResponseBody> getTicketEvaluate(@Body Map<String, Object> params);

        /**
         * Submits an evaluation, optionally with address, axisX and axisY.
         */
        @POST("/openv2/OpenTicketEvaluateApi.ticketEvaluate")
        Call<ResponseBody> sentEvaluate(@Body Map<String, Object> params);

        /**
         * Merges the ids array into targetId.
         */
        @POST("/openv2/OpenTicketApi.merge")
        Call<ResponseBody> mergeTicket(@Body Map<String, Object> params);

        /**
         * Returns the evaluation configuration; it takes no arguments.
         */
        @POST("/openv2/OpenHelpCenterTicketApi.findTicketEvaluateConfig")
        Call<ResponseBody> getEvaluateConfig();

        /**
         * Posts the EvaluateReview as the raw body.
         */
        @POST("/openv2/OpenTicketApi.reviewTicketPass")
        Call<ResponseBody> sentReview(@Body EvaluateReview body);

        /**
         * Combined-view ticket list, queried with the same keys as the single-view list.
         */
        @GET("/api/combineViews/tickets.json")
        Call<ResponseBody> getWaitTicket(@QueryMap Map<String, Object> params);

    }
}
