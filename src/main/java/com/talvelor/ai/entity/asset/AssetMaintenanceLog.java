package com.talvelor.ai.entity.asset;

import com.talvelor.ai.entity.User;

import java.io.Serializable;

/**
 * 资产维护日志
 */

public class AssetMaintenanceLog implements Serializable {

    /** id */
    public Integer id;
    /** 所属用户 */
    public User user;
    /** 信息内容 */
    public String content;
    /** 创建时间 */
    public String createdAt;
    /** 资产对象 */
    public AssetDetail asset;
}
