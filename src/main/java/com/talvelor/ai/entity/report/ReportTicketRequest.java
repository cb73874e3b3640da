/*
 * Service quality summary: counts default to 0, and the averages are strings defaulting to "0",
 * with getters that fall back to "0" on null or empty text.
 */
package com.talvelor.ai.entity.report;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 客服质量报表
 */

public class ReportTicketRequest implements Serializable {

    /**
     * 服务量
     */
    public int countTicket = 0;

    /**
     * 新增请求者
     */
    public int addUser = 0;

    public int countUser = 0;
    /**
     * 评价量
     */
    public int countEvaluate = 0;
    /**
     * 建议留言数
     */
    public int suggestionCount = 0;

    /**
     * 推荐指数 0-10
     */
    public String avgRecommend = "0";

    /**
     * Returns "0" for null or "", otherwise the raw text such as "8.5".
     */
    public String getAvgRecommend() {
        if (TextUtils.isEmpty(avgRecommend)) {
            return "0";
        }
        return avgRecommend;
    }

    /**
     * 满意度
     */
    public String avgScore = "0";

    /**
     * Same fallback as getAvgRecommend.
     */
    public String getAvgScore() {
        if (TextUtils.isEmpty(avgScore)) {
            return "0";
        }
        return avgScore;
    }

    /**
     * 忠诚度
     */
    public String avgLoyalty = "0";

    /**
     * Same fallback as getAvgRecommend.
     */
    public String getAvgLoyalty() {
        if (TextUtils.isEmpty(avgLoyalty)) {
            return "0";
        }
        return avgLoyalty;
    }

    /**
     * Defaults to 0 and has no getter, so read the field directly.
     */
    public int addTicket = 0;
}
