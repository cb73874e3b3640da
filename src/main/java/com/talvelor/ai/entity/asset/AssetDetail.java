package com.talvelor.ai.entity.asset;

import com.talvelor.ai.entity.ProviderInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Detail record for one asset. Dates are kept as strings as received, amounts as nullable Double,
 * so an absent value stays null rather than zero. assetCustomFields holds the per-asset custom
 * values, each pointing back to a CustomField, and deleted is a nullable Boolean, so null means
 * the flag was not sent.
 */
public class AssetDetail implements Serializable {
    /** 资产id */
    public Integer id;
    /** 资产名字 */
    public String name;
    /** 启用使用时间 */
    public String usedAt;
    /** 位置 */
    public String location;
    /** 供应商 */
    public String supplier;
    /** 购买时间 */
    public String warehousingAt;
    /** 使用者名字 */
    public String userName;
    /** 购买金额 */
    public Double amount;
    /** 估计价值 */
    public Double estimateAmount;
    /** 品牌 */
    public String brand;
    /** 地址 */
    public String address;
    /** 创建时间 */
    public String createdAt;
    /** 资产编号 */
    public String no;
    /** 引入渠道 */
    public String channel;
    /** 型号 */
    public String model;
    /** 资产序列号 */
    public String snNo;
    /** 配置信息 */
    public String configuration;
    /** 备注 */
    public String remark;
    /** 过保时间 */
    public String insureOverAt;
    /** 入保时间 */
    public String insureStartAt;
    /** 期望报废时间 */
    public String expectDiscardAt;
    /** 配发类型 */
    public String deliverType;
    /** 服务供应商信息 */
    public ProviderInfo provider;
    /** 资产目录 */
    public AssetCatalog assetCatalog;
    /** 资产目录描述 */
    public String catalogDsc;
    /** 资产状态 */
    public String status;
    /** 类型 */
    public String type;
    /** 来源 */
    public String source;
    /** 是否已删除 */
    public Boolean deleted;
    /** 最后更新时间 */
    public String updatedAt;
    /** uuid */
    public String uuid;
    /** 自定义字段值集合 */
    public List<AssetFieldsValue> assetCustomFields;

}
