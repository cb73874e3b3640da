/*
 * Serializable wrapper for a list of TicketView plus a nullable dividerPosition.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class TicketViewResult implements Serializable
{
    public List<TicketView> list;
    public Integer dividerPosition; //分割线的位置
}
