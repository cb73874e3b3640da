/*
 * Serializable record with no fields of its own.
 */
package com.talvelor.ai.knowledge;

import java.io.Serializable;

/**
 * 考试记录
 * One record of the TestResult list. No field of it is read anywhere.
 */
public class Test implements Serializable {

    private static final long serialVersionUID = 1L;
}
