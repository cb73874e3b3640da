/*
 * Holds one ticket evaluation: the evaluator, score and suggestion text, whether the problem was
 * solved, the recommend and loyalty answers, a signature attachment reference and a review-pass
 * flag.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 工单评价实体类
 */
public class Evaluate implements Serializable {

    public User evaluator;
    public String score;
    public String suggestion;
    public Boolean solved;
    public String recommend;
    public String loyalty;
    public SignatureID signature;
    public static class SignatureID implements Serializable {
        // 签名附件id
        public String id;
    }

    public Boolean isReviewPass;

}
