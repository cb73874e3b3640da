package com.talvelor.ai.entity.asset;

import com.talvelor.ai.entity.User;

import java.io.Serializable;

/**
 * 资产操作日志（资产记录）
 */

public class AssetLog implements Serializable {

    /** 操作人信息 */
    public User user;
    /** 操作人姓名 */
    public String operaterName;
    /** 操作时间 */
    public String operatedAt;
    /** 操作方式 */
    public String operateType;
    /** 操作内容 */
    public String content;
    /** 创建时间 */
    public String createdAt;
    /** asset信息 */
    public AssetDetail asset;
    /** 资产报废原因 */
    public String reason;
    /** 备注 */
    public String remark;
    /** 地址 */
    public String address;
    /** 费用 */
    public Double expense;
    /** 描述 */
    public String description;

}
