/*
 * Per-platform login and online states for one user, as integer codes. Engineer.setOnlineInfo
 * counts only 1 as true and treats null as false.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 客服在线离线状态查询
 */
public class EngineerOnlineStatus implements Serializable {

    public int userId;
    // 是否登录
    public Integer androidLogin;
    public Integer iosLogin;
    public Integer webLogin;

    // 是否在线
    public Integer androidOnline; // 在线状态
    public Integer iosOnline;
    public Integer webOnline;

}
