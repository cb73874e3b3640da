/*
 * Exposes one asynchronous method per report query. Each method gets a Retrofit call from the
 * private IReportService interface. It wraps that call with buildCallBack, or with
 * buildListCallBack when a list is expected, and passes the class the response body should be read
 * as. It sets the builder to show throwable messages and to use the cache, attaches the listener
 * and starts the request with enqueue(). Most methods first bundle a date range and a ReportFilter
 * into a ReportInfo that becomes the POST body. Callers reach every method through the shared
 * instance that getInstance() creates lazily.
 */
package com.talvelor.ai.service;

import com.talvelor.ai.entity.TicketStatePieChart;
import com.talvelor.ai.entity.report.ReportChatNumber;
import com.talvelor.ai.entity.report.ReportChatResponseDistribution;
import com.talvelor.ai.entity.report.ReportChatServiceCatalog;
import com.talvelor.ai.entity.report.ReportChatSolvedDistribution;
import com.talvelor.ai.entity.report.ReportChatVia;
import com.talvelor.ai.entity.report.ReportFilter;
import com.talvelor.ai.entity.report.ReportIncreasingTendency;
import com.talvelor.ai.entity.report.ReportInfo;
import com.talvelor.ai.entity.report.ReportProcess;
import com.talvelor.ai.entity.report.ReportQuality;
import com.talvelor.ai.entity.report.ReportRequestTime;
import com.talvelor.ai.entity.report.ReportResponse;
import com.talvelor.ai.entity.report.ReportResponseDistribution;
import com.talvelor.ai.entity.report.ReportSatisfaction;
import com.talvelor.ai.entity.report.ReportTicketNumber;
import com.talvelor.ai.entity.report.ReportTicketPriority;
import com.talvelor.ai.entity.report.ReportTicketRequest;
import com.talvelor.ai.entity.report.ReportTicketServiceCatalog;
import com.talvelor.ai.entity.report.ReportTicketSla;
import com.talvelor.ai.entity.report.ReportTicketType;
import com.talvelor.ai.entity.report.ReportTicketVia;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.EweiCallBack;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class ReportService extends BaseService {
    private static final String TAG = ReportService.class.getSimpleName();
    /**
     * Holds the single shared instance; it stays null until the first getInstance() call.
     */
    private static ReportService instance = null;

    /**
     * Synchronized so that two threads making the first call at the same time cannot each see null
     * and build separate instances; every later call returns the same object.
     */
    public static synchronized ReportService getInstance() {
        if (instance == null) {
            instance = new ReportService();
        }
        return instance;
    }

    /**
     * The useCache argument only decides whether getCache() runs before enqueue(). The builder
     * gets setmUseCache(true) in both cases, and the network request is enqueued either way.
     */
    public void requestPieChart(boolean useCache, EweiCallBack.RequestListener<TicketStatePieChart> listener) {
        // This is the only builder that calls setmUseCache with a single argument; every other
        // method also passes the request's parameter object.
        EweiCallBack builder = buildCallBack(getService().requestPieChart(),
                TicketStatePieChart.class).setShowThrowableMsg(true).setmUseCache(true)
                .setRequestListener(listener);
        if (useCache) {
            // deliver cached data first, then refresh from the network
            builder.getCache();
            builder.enqueue();
        } else {
            // Without useCache, getCache() is skipped and only the network call is started.
            builder.enqueue();
        }
    }

    /**
     * Fetches the filter conditions for one report type. The List of ReportFilter it delivers is
     * the kind of object the other methods accept as their filter argument.
     */
    public void getReportFilterCondirion(String reportType, EweiCallBack.RequestListener<List<ReportFilter>> listener) {
        // The body is a Map rather than a ReportInfo, because this endpoint takes just the report
        // type.
        Map<String, Object> params = buildParams("reportType", reportType);
        // ReportFilter[].class tells the list builder to read the response as an array.
        // setListRequestListener then hands the listener a List, and reportType is passed to
        // setmUseCache as the second argument.
        buildListCallBack(getService().getReportFilterCondirion(params), ReportFilter[].class)
                .setShowThrowableMsg(true).setmUseCache(true, reportType)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * Serves as the pattern for most methods below: dates and filter go into one ReportInfo, that
     * object is the POST body and is also the second setmUseCache argument, and the array result
     * reaches the listener as a List of ReportTicketNumber.
     */
    public void countTicketNumber(String startDate, String endDate, ReportFilter filter,
                                  EweiCallBack.RequestListener<List<ReportTicketNumber>> listener) {
        // Built once and used twice, so the body sent and the object given to the cache setting
        // always match.
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().countTicketNumber(info), ReportTicketNumber[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * The result is a single ReportQuality object, so this uses buildCallBack and
     * setRequestListener rather than the list variants. The server path ends in
     * countTicketQualityForApp.
     */
    public void countTicketQuality(String startDate, String endDate, ReportFilter filter,
                                   EweiCallBack.RequestListener<ReportQuality> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildCallBack(getService().countTicketQuality(info), ReportQuality.class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setRequestListener(listener).enqueue();
    }

    /**
     * Same list pattern as countTicketNumber, with results read as ReportTicketType[] from the
     * countTicketType endpoint.
     */
    public void countTicketType(String startDate, String endDate, ReportFilter filter,
                                EweiCallBack.RequestListener<List<ReportTicketType>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().countTicketType(info), ReportTicketType[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * The endpoint lives under OpenTicketReportApi (priorityStatistics), not OpenReportApi,
     * although the call chain is identical.
     */
    public void countTicketPriority(String startDate, String endDate, ReportFilter filter,
                                    EweiCallBack.RequestListener<List<ReportTicketPriority>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().countTicketPriority(info), ReportTicketPriority[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * Delivers a List of ReportRequestTime for tickets. countChatRequestTime reuses the same
     * element type for chats.
     */
    public void countTicketRequestTime(String startDate, String endDate, ReportFilter filter,
                                       EweiCallBack.RequestListener<List<ReportRequestTime>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().countTicketRequestTime(info), ReportRequestTime[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * Ticket service-catalog figures come from OpenTicketReportApi. Its chat counterpart,
     * getChatServiceCatalogStatistics, uses OpenChatReportApi and a different element type.
     */
    public void getTicketServiceCatalogStatistics(String startDate, String endDate, ReportFilter filter,
                                                  EweiCallBack.RequestListener<List<ReportTicketServiceCatalog>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().getTicketServiceCatalogStatistics(info), ReportTicketServiceCatalog[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * Reads the slaStatistics response as ReportTicketSla[] and passes it on as a List.
     */
    public void getSlaStatistics(String startDate, String endDate, ReportFilter filter,
                                 EweiCallBack.RequestListener<List<ReportTicketSla>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().getSlaStatistics(info), ReportTicketSla[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * Ticket counts by channel, as a List of ReportTicketVia. countChatVia does the same for chats
     * with ReportChatVia.
     */
    public void countTicketVia(String startDate, String endDate, ReportFilter filter,
                               EweiCallBack.RequestListener<List<ReportTicketVia>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().countTicketVia(info), ReportTicketVia[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * Returns one ReportResponseDistribution object, not a list. countTicketSlaSolved delivers the
     * same type from a different endpoint, so a listener type can serve both.
     */
    public void countTicketSlaResponse(String startDate, String endDate, ReportFilter filter,
                                       EweiCallBack.RequestListener<ReportResponseDistribution> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildCallBack(getService().countTicketSlaResponse(info), ReportResponseDistribution.class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setRequestListener(listener).enqueue();
    }

    /**
     * Calls countTicketSlaSolvedDistribution. Apart from the endpoint it matches
     * countTicketSlaResponse exactly.
     */
    public void countTicketSlaSolved(String startDate, String endDate, ReportFilter filter,
                                     EweiCallBack.RequestListener<ReportResponseDistribution> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildCallBack(getService().countTicketSlaSolved(info), ReportResponseDistribution.class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setRequestListener(listener).enqueue();
    }

    /**
     * Service-desk performance rows are read as ReportResponse[]. The engineer response method
     * below shares this element type.
     */
    public void listServiceDeskPerformanceStatistics(String startDate, String endDate, ReportFilter filter,
                                                     EweiCallBack.RequestListener<List<ReportResponse>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().listServiceDeskPerformanceStatistics(info), ReportResponse[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * Uses the same ReportResponse element type as the service-desk method, but a different
     * OpenPerformanceApi endpoint.
     */
    public void listEngineerResponsePerformanceStatistics(String startDate, String endDate, ReportFilter filter,
                                                          EweiCallBack.RequestListener<List<ReportResponse>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().listEngineerResponsePerformanceStatistics(info), ReportResponse[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * Engineer process figures use their own element type, ReportProcess, even though the endpoint
     * is in the same OpenPerformanceApi group.
     */
    public void listEngineerProcessPerformanceStatistics(String startDate, String endDate, ReportFilter filter,
                                                         EweiCallBack.RequestListener<List<ReportProcess>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().listEngineerProcessPerformanceStatistics(info), ReportProcess[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * The chat counterpart of countTicketNumber, served by OpenChatReportApi, delivering a List of
     * ReportChatNumber.
     */
    public void chatCountReport(String startDate, String endDate, ReportFilter filter,
                                EweiCallBack.RequestListener<List<ReportChatNumber>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().chatCountReport(info), ReportChatNumber[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * Delivers the same ReportQuality type as countTicketQuality, but from the
     * countChatQualityForApp endpoint.
     */
    public void countChatQuality(String startDate, String endDate, ReportFilter filter,
                                 EweiCallBack.RequestListener<ReportQuality> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildCallBack(getService().countChatQuality(info), ReportQuality.class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setRequestListener(listener).enqueue();
    }

    /**
     * Chat response distribution has its own result type, ReportChatResponseDistribution, unlike
     * the ticket SLA methods, which share ReportResponseDistribution.
     */
    public void countChatResponse(String startDate, String endDate, ReportFilter filter,
                                  EweiCallBack.RequestListener<ReportChatResponseDistribution> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildCallBack(getService().countChatResponse(info), ReportChatResponseDistribution.class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setRequestListener(listener).enqueue();
    }

    /**
     * The endpoint is countChatSlaSolvedDistribution, and the single result is read as
     * ReportChatSolvedDistribution.
     */
    public void countChatSolved(String startDate, String endDate, ReportFilter filter,
                                EweiCallBack.RequestListener<ReportChatSolvedDistribution> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildCallBack(getService().countChatSolved(info), ReportChatSolvedDistribution.class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setRequestListener(listener).enqueue();
    }

    /**
     * List result from countChatVia, element type ReportChatVia.
     */
    public void countChatVia(String startDate, String endDate, ReportFilter filter,
                             EweiCallBack.RequestListener<List<ReportChatVia>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().countChatVia(info), ReportChatVia[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * Shares the ReportRequestTime element type with countTicketRequestTime; only the endpoint
     * differs.
     */
    public void countChatRequestTime(String startDate, String endDate, ReportFilter filter,
                                     EweiCallBack.RequestListener<List<ReportRequestTime>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().countChatRequestTime(info), ReportRequestTime[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * Chat service-catalog figures come from OpenChatReportApi.serviceCatalogStatistics, read as
     * ReportChatServiceCatalog[].
     */
    public void getChatServiceCatalogStatistics(String startDate, String endDate, ReportFilter filter,
                                                EweiCallBack.RequestListener<List<ReportChatServiceCatalog>> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildListCallBack(getService().getChatServiceCatalogStatistics(info), ReportChatServiceCatalog[].class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * Returns one ReportTicketRequest object. countTicketByRequester below delivers the same type
     * from a different endpoint.
     */
    public void countTicketByUserGroup(String startDate, String endDate, ReportFilter filter,
                                       EweiCallBack.RequestListener<ReportTicketRequest> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildCallBack(getService().countTicketByUserGroup(info), ReportTicketRequest.class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setRequestListener(listener).enqueue();
    }

    /**
     * A single ReportIncreasingTendency object, sent through buildCallBack with the same
     * ReportInfo body as the other reports.
     */
    public void countIncreasingTendency(String startDate, String endDate, ReportFilter filter,
                                        EweiCallBack.RequestListener<ReportIncreasingTendency> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildCallBack(getService().countIncreasingTendency(info), ReportIncreasingTendency.class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setRequestListener(listener).enqueue();
    }

    /**
     * Same result type and call chain as countTicketByUserGroup; only the ForApp endpoint differs.
     */
    public void countTicketByRequester(String startDate, String endDate, ReportFilter filter,
                                       EweiCallBack.RequestListener<ReportTicketRequest> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildCallBack(getService().countTicketByRequester(info), ReportTicketRequest.class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setRequestListener(listener).enqueue();
    }

    /**
     * Reads the countTicketByEvaluateForApp response as a single ReportSatisfaction object.
     */
    public void countTicketByEvaluate(String startDate, String endDate, ReportFilter filter,
                                      EweiCallBack.RequestListener<ReportSatisfaction> listener) {
        ReportInfo info = new ReportInfo(startDate, endDate, filter);
        buildCallBack(getService().countTicketByEvaluate(info), ReportSatisfaction.class)
                .setShowThrowableMsg(true).setmUseCache(true, info)
                .setRequestListener(listener).enqueue();
    }

    /**
     * Builds a proxy for IReportService from whatever getRetrofit() returns. It runs on every
     * call, so each public method makes a fresh create() before making its request.
     */
    private IReportService getService() {
        return getRetrofit().create(IReportService.class);
    }

    /**
     * Every method returns a raw ResponseBody call rather than a typed result. Turning the body
     * into entity objects is left to the callback, using the class passed next to each call.
     */
    private interface IReportService {
        @GET("/api/ticket_state_pie_chart.json")
        Call<ResponseBody> requestPieChart();

        /**
         * Takes the Map built in getReportFilterCondirion as the JSON body.
         */
        @POST("/openv2/OpenReportFilterCondirionApi.list")
        Call<ResponseBody> getReportFilterCondirion(@Body Map<String, Object> params);

        /**
         * This and the ReportInfo endpoints below receive the whole ReportInfo object, dates and
         * filter, as the POST body.
         */
        @POST("/openv2/OpenReportApi.countTicketNumber")
        Call<ResponseBody> countTicketNumber(@Body ReportInfo info);

        /**
         * Maps countTicketQuality to a path ending in ForApp; the Java method name does not match
         * the server method name.
         */
        @POST("/openv2/OpenReportApi.countTicketQualityForApp")
        Call<ResponseBody> countTicketQuality(@Body ReportInfo info);

        @POST("/openv2/OpenReportApi.countTicketType")
        Call<ResponseBody> countTicketType(@Body ReportInfo info);

        /**
         * One of three endpoints under OpenTicketReportApi, together with serviceCatalogStatistics
         * and slaStatistics.
         */
        @POST("/openv2/OpenTicketReportApi.priorityStatistics")
        Call<ResponseBody> countTicketPriority(@Body ReportInfo info);

        @POST("/openv2/OpenReportApi.countTicketRequestTimeDistribution")
        Call<ResponseBody> countTicketRequestTime(@Body ReportInfo info);

        @POST("/openv2/OpenTicketReportApi.serviceCatalogStatistics")
        Call<ResponseBody> getTicketServiceCatalogStatistics(@Body ReportInfo info);

        @POST("/openv2/OpenTicketReportApi.slaStatistics")
        Call<ResponseBody> getSlaStatistics(@Body ReportInfo info);

        @POST("/openv2/OpenReportApi.countTicketVia")
        Call<ResponseBody> countTicketVia(@Body ReportInfo info);

        /**
         * The response and solved SLA distributions are separate server methods with parallel
         * names.
         */
        @POST("/openv2/OpenReportApi.countTicketSlaResponseDistribution")
        Call<ResponseBody> countTicketSlaResponse(@Body ReportInfo info);

        @POST("/openv2/OpenReportApi.countTicketSlaSolvedDistribution")
        Call<ResponseBody> countTicketSlaSolved(@Body ReportInfo info);

        /**
         * The three performance endpoints share the OpenPerformanceApi prefix.
         */
        @POST("/openv2/OpenPerformanceApi.listServiceDeskPerformanceStatistics")
        Call<ResponseBody> listServiceDeskPerformanceStatistics(@Body ReportInfo info);

        @POST("/openv2/OpenPerformanceApi.listEngineerResponsePerformanceStatistics")
        Call<ResponseBody> listEngineerResponsePerformanceStatistics(@Body ReportInfo info);

        @POST("/openv2/OpenPerformanceApi.listEngineerProcessPerformanceStatistics")
        Call<ResponseBody> listEngineerProcessPerformanceStatistics(@Body ReportInfo info);

        /**
         * Chat counts and chat service-catalog data come from OpenChatReportApi. The other chat
         * figures are served under OpenReportApi.
         */
        @POST("/openv2/OpenChatReportApi.chatCountReport")
        Call<ResponseBody> chatCountReport(@Body ReportInfo info);

        @POST("/openv2/OpenReportApi.countChatQualityForApp")
        Call<ResponseBody> countChatQuality(@Body ReportInfo info);

        @POST("/openv2/OpenReportApi.countChatResponseDistribution")
        Call<ResponseBody> countChatResponse(@Body ReportInfo info);

        /**
         * The Java method countChatSolved maps to the server method
         * countChatSlaSolvedDistribution.
         */
        @POST("/openv2/OpenReportApi.countChatSlaSolvedDistribution")
        Call<ResponseBody> countChatSolved(@Body ReportInfo info);

        @POST("/openv2/OpenReportApi.countChatVia")
        Call<ResponseBody> countChatVia(@Body ReportInfo info);

        @POST("/openv2/OpenReportApi.countChatRequestTimeDistribution")
        Call<ResponseBody> countChatRequestTime(@Body ReportInfo info);

        @POST("/openv2/OpenChatReportApi.serviceCatalogStatistics")
        Call<ResponseBody> getChatServiceCatalogStatistics(@Body ReportInfo info);

        @POST("/openv2/OpenReportApi.countIncreasingTendency")
        Call<ResponseBody> countIncreasingTendency(@Body ReportInfo info);

        /**
         * The three per-group, per-requester and evaluation endpoints all use ForApp server
         * methods.
         */
        @POST("/openv2/OpenReportApi.countTicketByUserGroupForApp")
        Call<ResponseBody> countTicketByUserGroup(@Body ReportInfo info);

        @POST("/openv2/OpenReportApi.countTicketByRequesterForApp")
        Call<ResponseBody> countTicketByRequester(@Body ReportInfo info);

        @POST("/openv2/OpenReportApi.countTicketByEvaluateForApp")
        Call<ResponseBody> countTicketByEvaluate(@Body ReportInfo info);
    }
}
