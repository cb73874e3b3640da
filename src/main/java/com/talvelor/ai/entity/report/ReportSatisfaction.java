/*
 * Satisfaction summary whose string fields start as "0"; the getters still return "0" if a field
 * is later set to null or empty.
 */
package com.talvelor.ai.entity.report;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 客服满意度信息
 */

public class ReportSatisfaction implements Serializable {

    /**
     * 满意度
     */
    public String avgScore = "0";

    /**
     * 建议留言数
     */
    public int suggestionCount = 0;

    /**
     * 评价率
     */
    public String evaluateRate = "0";

    /**
     * 评价量
     */
    public int countEvaluate = 0;

    /**
     * Non-empty text is returned unchanged, so a non-numeric value passes through as is.
     */
    public String getAvgScore() {
        if (TextUtils.isEmpty(avgScore)) {
            return "0";
        }
        return avgScore;
    }

    public int getSuggestionCount() {
        return suggestionCount;
    }

    public int getCountEvaluate() {
        return countEvaluate;
    }

    /**
     * Same fallback as getAvgScore: empty gives "0".
     */
    public String getEvaluateRate() {
        if (TextUtils.isEmpty(evaluateRate)) {
            return "0";
        }
        return evaluateRate;
    }
}
