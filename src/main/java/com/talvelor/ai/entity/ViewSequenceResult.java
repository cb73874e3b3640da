/*
 * Serializable wrapper whose only field is one ViewSequence; it stays null until assigned.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 获取视图顺序响应对象
 */

public class ViewSequenceResult implements Serializable {

    public ViewSequence viewSequence;
}
