/*
 * Serializable view definition with titles, type, active flag, ticket count, a Double position and
 * timestamps; serviceDesk here is a String, not a ServiceDesk object.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class TicketView implements Serializable
{

    private static final long serialVersionUID = -2178002525103843456L;
    public String title;
    public String titleName;
    public Integer id;
    public String type;//如果 type == custom时在根据点击时间跳转到查看列表
    public Boolean active;
    public Integer count;
    public String serviceDesk;
    public Engineer engineer; //需要显示指定用户的统计数量时填写该字段
    public Integer providerId;//需要显示指定服务商的统计数量时填写该字段
    public Double position;
    public String createdAt;
    public String updatedAt;
}
