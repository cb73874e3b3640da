/*
 * Serializable record of the last operation as a string and two planned durations stored as long
 * values.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class SlaDetail implements Serializable {

    public String lastOperate;
    public long planResponseMinutes;
    public long planSolvedMinutes;
}
