/*
 * Serializable SLA measurement for a ticket: timestamps kept as strings, elapsed minutes as long,
 * qualification flags and the related Sla. This class parses none of the timestamps, and primitive
 * flags default to false until assigned.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class TicketMetric implements Serializable {
    public int id;
    public String responseAt;//响应时间
    public long responseMinutes;//实际消耗 响应时长
    public String lastCommentAt;
    public String customerLastCommentAt;
    public String engineerLastCommentAt;
    public String solvedAt;
    public String closedAt;
    public long solveMinutes;//实际消耗解决时长
    public String planSolvedAt;//目标解决时间
    public boolean onceSolved;
    public boolean respondQualified;//响应是否合格
    public boolean solveQualified;//解决是否合格
    public boolean qualified;//是否合格
    public Sla sla;
}
