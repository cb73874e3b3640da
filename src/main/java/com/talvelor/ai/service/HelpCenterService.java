/*
 * Fetches help-center articles, recent question activity and the knowledge directory through one
 * lazily created shared instance. Each method fills a parameter map or path values and gets a call
 * from a fresh IHelpCenterService proxy. The call goes to the base class callback chain, which
 * parses the result and notifies the listener. Every method passes true to setmUseCache and shows
 * throwable messages. Where a request needs user, engineer, provider or token values, it reads
 * them from EweiDeskInfo at call time.
 */
package com.talvelor.ai.service;

import android.text.TextUtils;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.Question;
import com.talvelor.ai.entity.QuestionDynamicLogResult;
import com.talvelor.ai.entity.QuestionResult;
import com.talvelor.ai.knowledge.KnowledgeSecondNode;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.DateUtils;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class HelpCenterService extends BaseService {

    private static final String TAG = AdminService.class.getSimpleName();

    private interface IHelpCenterService {

        //获取知识文章列表
        @GET("/api/v1/articles/multi_condition.json")
        Call<ResponseBody> getArticleList(@QueryMap Map<String, Object> params);

        //获取知识文章详情
        @GET("/api/v1/articles/{articleId}.json")
        Call<ResponseBody> getArticleDetail(@Path("articleId") String articleId, @Query("include_fields") String includeFields);
        //获取以往热点列表

        @GET("/api/v1/question_dynamic_log.json")
        Call<ResponseBody> getDynamicArticleList(@QueryMap Map<String, Object> params);

        //探测知识目录列表
        @GET("/openv2/OpenTopicApi.knowledgeList")
        Call<ResponseBody> getKnowledgeList(@QueryMap Map<String, Object> params);

    }

    private static HelpCenterService instance = null;

    /**
     * Synchronized lazy creation ensures one shared instance even when several threads ask first.
     */
    public synchronized static HelpCenterService getInstance() {
        if (instance == null) {
            instance = new HelpCenterService();
        }
        return instance;
    }

    public void getDynamicArticleList(int page, int count, EweiCallBack.RequestListener<QuestionDynamicLogResult> requestListener) {
        // The include_fields list is fixed, so callers cannot change which fields come back.
        Map<String, Object> params = buildParams("_page", page, "_count", count,
                "include_fields", "id,type," +
                        "question.id,question.title," +
                        "user.id,user.name,createdAt,question.topic.type");
        String now = DateUtils.getNow();
        // The start bound comes from DateUtils.nextDay with an offset of -60 in yyyy-MM-dd
        // HH:mm:ss, and the end bound from DateUtils.getNow. Results thus fall in a window that
        // moves with each call.
        String earlier = DateUtils.nextDay(-60, "yyyy-MM-dd HH:mm:ss");
        params.put("createdAtBegin", earlier);
        params.put("createdAtEnd", now);
        // Results are limited to the user id held in EweiDeskInfo.
        params.put("userId", EweiDeskInfo.getUserId());
        buildCallBack(getService().getDynamicArticleList(params), QuestionDynamicLogResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true).setRequestListener(requestListener).enqueue();
    }


    public void getArticleList(int page, int count, String topicType, String access, String searchKey, String includeFields,
                               EweiCallBack.RequestListener<QuestionResult> requestListener) {
        Map<String, Object> params = buildParams("_page", page, "_count", count);
        // topicType and access are always put, whereas searchKey and includeFields are added only
        // when non-empty.
        params.put("topicType", topicType);
        params.put("access", access);
        if (!TextUtils.isEmpty(searchKey)) {
            params.put("searchKey", searchKey);
        }
        if (!TextUtils.isEmpty(includeFields)) {
            params.put("include_fields", includeFields);
        }
        buildCallBack(getService().getArticleList(params), QuestionResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true).setRequestListener(requestListener).enqueue();
    }

    public void getArticleDetail(String articleId, String includeFields, EweiCallBack.RequestListener<Question> requestListener) {
        buildCallBack(getService().getArticleDetail(articleId, includeFields), Question.class)
                .setShowThrowableMsg(true)
                .setmUseCache(true).setRequestListener(requestListener).enqueue();
    }

    public void getKnowledgeList(EweiCallBack.RequestListener<List<KnowledgeSecondNode>> listRequestListener) {
        // Identity values are read from EweiDeskInfo on every call and sent as query parameters;
        // the reply is parsed as a KnowledgeSecondNode array and delivered as a List.
        Map<String, Object> params = buildParams("_token", EweiDeskInfo.getmToken(),
                "provider_id", EweiDeskInfo.getProviderID(),
                "userId", EweiDeskInfo.getUserId(),
                "engineerId", EweiDeskInfo.getEngineerID());
        buildListCallBack(getService().getKnowledgeList(params), KnowledgeSecondNode[].class)
                .setShowThrowableMsg(true)
                .setmUseCache(true).setListRequestListener(listRequestListener).enqueue();
    }

    private IHelpCenterService getService() {
        return getRetrofit().create(IHelpCenterService.class);
    }

}
