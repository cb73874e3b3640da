/*
 * Chat settings for one provider: queue appeasement, ticket creation, welcome text, timeout
 * warnings and catalog choice.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class ChatConfig implements Serializable {
    public int providerId;// 企业id
    public boolean isQueueAppeaseWelcome; // 是否开启排队安抚
    public String queueAppeaseWelcome; // 排队安抚内容
    /**
     * Boxed, so it can be null, unlike the boolean switches, which read false.
     */
    public Integer queueAppeaseNum; // 触发排队安抚时的排队人数
    public boolean autoCreateTicket;// 是否主动创建工单
    public boolean isConnectWelcome;// 是否开启工单创建成功自定义语
    public boolean isTimeoutAlarm;// 是否开启超时警告
    public String connectWelcome;//工单创建成功后自定义语
    public boolean serviceCatalogRequired;// 创建工单前是否需要用户选择服务目录
}
