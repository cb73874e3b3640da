/*
 * Serializable shortcut record with type, typeKey, name, an int orderKey and a count held as a
 * String, optionally tied to an Engineer and a TicketView.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 快捷方式对象
 */
public class Shortcut implements Serializable
{
    private static final long serialVersionUID = 4554903673281327027L;
    public String type;//ticket  和 插入公式
    public String typeKey;
    public int id;
    public String name;
    public String count;
    public int orderKey;
    public Engineer engineer; //需要显示数量的时候需要筛选该字段所有的工单
    public TicketView view;
}
