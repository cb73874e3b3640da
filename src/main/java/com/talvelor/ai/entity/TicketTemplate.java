/*
 * Serializable template with id, name, timestamps, the Engineer who made it and a list of
 * Operation entries.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 工单创建模版,可在创建同时自动操作多个工单
 */
public class TicketTemplate implements Serializable {
    private static final long serialVersionUID = -8880333530022845380L;
    public Integer id;
    public String name;
    public String createdAt;
    public String updatedAt;
    public List<Operation> operations;

    public Engineer engineer;//创建人
}
