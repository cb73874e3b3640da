/*
 * Quality rates arrive as strings; each getter turns one into a float, returning 0 for null or
 * empty text.
 */
package com.talvelor.ai.entity.report;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 质量报表信息
 */

public class ReportQuality implements Serializable {

    /** 首次聊天/工单解决率 */
    public String onceSolvedRate;

    /** 聊天/工单质检合格率 */
    public String qualifiedRate;

    /** 聊天/工单解决率 */
    public String solvedRate;

    /** 满意度评分 */
    public String avgScore;

    /** 评价率 */
    public String evaluateRate;

    /**
     * Non-numeric text such as "abc" makes Float.parseFloat throw NumberFormatException, while
     * "0.85" gives 0.85f.
     */
    public float getOnceSolvedRate() {
        if (TextUtils.isEmpty(onceSolvedRate)) {
            return 0;
        }
        return Float.parseFloat(onceSolvedRate);
    }

    /**
     * Same rule: empty gives 0, otherwise parsed.
     */
    public float getQualifiedRate() {
        if (TextUtils.isEmpty(qualifiedRate)) {
            return 0;
        }
        return Float.parseFloat(qualifiedRate);
    }

    /**
     * Same rule: empty gives 0, otherwise parsed.
     */
    public float getSolvedRate() {
        if (TextUtils.isEmpty(solvedRate)) {
            return 0;
        }
        return Float.parseFloat(solvedRate);
    }

    /**
     * Same rule: empty gives 0, otherwise parsed.
     */
    public float getAvgScore() {
        if (TextUtils.isEmpty(avgScore)) {
            return 0;
        }
        return Float.parseFloat(avgScore);
    }

    /**
     * Same rule: empty gives 0, otherwise parsed.
     */
    public float getEvaluateRate() {
        if (TextUtils.isEmpty(evaluateRate)) {
            return 0;
        }
        return Float.parseFloat(evaluateRate);
    }

    /** 建议留言数 */
    public int suggestionCount;
}
