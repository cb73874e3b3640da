package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 会话，工单分配通知实体类
 *
 */
public class NotifyMessage implements Serializable {

    private static final long serialVersionUID = -1960005977105940082L;

    public String  type = ""; // string 必填
    public String  userName = "";// string 必填
    public String  ticketNo = "";    // string 必填


    public String  subject = "";    // string 必填
    public String  title = "";     //主题内容

    public String  serviceDeskName = "";// string 必填
    public String  content = "";  // string 必填
    /**
     * Both flags default to true.
     */
    public boolean open = true;// bool
    public String  deviceName = "";  // string 目标设备
    public String email = "";
    public boolean enable = true;
}
