/*
 * Holds one app release record as plain public fields, serializable so it can be passed or stored
 * whole; nothing here checks or converts the values.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * app版本信息
 */

public class VersionInfo implements Serializable {
    /**
     * Fixed serial ID; changing it stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = 4107318515916428033L;
    /** 版本id */
    public int id;
    /** 版本名字 */
    public String versionName;
    /** 版本号 */
    public int versionCode;
    /** 版本类型：android、ios */
    public String os;
    /** 安装包下载地址 */
    public String url;
    /** 版本更新亮点 */
    public String description;
    /** 是否为特殊客户版本，0为通用，其他数字为特殊客户uuid */
    public String customizedVersion;
    /** 是否强制更新，true：强制更新，false不强制更新 */
    public boolean forcedUpdate;
    /** 版本创建时间 */
    public String createdAt;
}
