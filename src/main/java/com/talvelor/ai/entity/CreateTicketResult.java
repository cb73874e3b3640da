/*
 * Its single field is an int, so it reads 0 if no id was set.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 描述：创建工单后返回的结果
 */
public class CreateTicketResult implements Serializable{
    public int ticketId;
}
