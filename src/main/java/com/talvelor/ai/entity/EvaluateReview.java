/*
 * Links a ticket id to its evaluation and to whether that evaluation passed review.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class EvaluateReview implements Serializable {
    public int ticketId;
    public boolean isReviewPass;
    public Evaluate ticketEvaluate;
}
