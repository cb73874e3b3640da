/*
 * Defines the asset module's string keys and int codes as public static final constants, with no
 * methods or state. Each is a compile-time constant, so Java copies its value into every class
 * that reads it, and a change here reaches a caller only after that caller is recompiled. The
 * strings are compared as exact text, so their spelling is part of what callers rely on.
 */
package com.talvelor.ai.constants;

public class AssetValue {
    public static final String ASSET_DETAIL_INFO = "asset_detail_info";
    public static final String ASSET_CUSTOM_FIELDS_INFO = "asset_custom_fields_info";
    public static final String MAINTENANCE_INFO = "maintenance_info";
    /**
     * The four int codes in this class (18668, 18671, 18670, 18672) are all distinct, so a switch
     * over them can give each one its own case label.
     */
    public static final int ASSET_DETAIL_INFO_CODE = 18668;
    public static final int ASSET_TICKET_INFO_CODE = 18671;
    public static final int MAINTENANCE_INFO_CODE = 18670;


    //接口请求对象
    public static final String INTENT_ASSET_UUID = "intent_asset_uuid";


    //资产模块功能点
    public static final String FUNCTIONAL_ASSET_MANAGEMENT = "asset_management";

    //资产状态操作类型
    public static final String ASSET_OPERATE_ADD = "add";
    /**
     * These operation values differ from the status values below. The operations are "inuse" and
     * "unuse", while the statuses are "inused" and "unused", so passing a value from one set where
     * the other is expected matches nothing.
     */
    public static final String ASSET_OPERATE_MAINTENANCE = "maintenance";
    public static final String ASSET_OPERATE_INUSED = "inuse";
    public static final String ASSET_OPERATE_REJECT = "reject";
    public static final String ASSET_OPERATE_UNUSED = "unuse";

    //资产状态
    public static final String ASSET_STATUS_UNUSED = "unused";
    public static final String ASSET_STATUS_INUSED = "inused";
    public static final String ASSET_STATUS_SCRAPPED = "scrapped";

    public static final int ASSET_OPERATED_INFO_CODE = 18672;


    //资产分类字段
    public static final String PROPERTIES_TYPE_NO = "asset_no";
    public static final String PROPERTIES_TYPE_USERNAME = "asset_username";
    public static final String PROPERTIES_TYPE_NAME = "asset_name";
    public static final String PROPERTIES_TYPE_LOCATION = "location";
    public static final String PROPERTIES_TYPE_MODEL = "asset_model";
    public static final String PROPERTIES_TYPE_SN = "asset_sn";
    public static final String PROPERTIES_TYPE_AMOUNT = "asset_amount";
    public static final String PROPERTIES_TYPE_ESTIMATEAMOUNT = "asset_aestimateamount";
    public static final String PROPERTIES_TYPE_TYPE = "type";
    public static final String PROPERTIES_TYPE_STATUS = "asset_status";
    public static final String PROPERTIES_TYPE_ASSETCATALOG = "asset_catalog";
    public static final String PROPERTIES_TYPE_USEDAT = "asset_usedat";
    public static final String PROPERTIES_TYPE_INSURESTARTAT = "asset_ainsurestartat";
    public static final String PROPERTIES_TYPE_INSUREOVERAT = "asset_insureoverat";
    public static final String PROPERTIES_TYPE_EXPECTDISCARDAT = "asset_expectdiscardat";
    public static final String PROPERTIES_TYPE_CHANNEL = "asset_channel";
    public static final String PROPERTIES_TYPE_SUPPLIER = "asset_supplier";
    public static final String PROPERTIES_TYPE_ADDRESS = "asset_address";
    public static final String PROPERTIES_TYPE_BRAND = "asset_brand";
    public static final String PROPERTIES_TYPE_REMARK = "asset_remark";
    public static final String PROPERTIES_TYPE_CONFIGURATION = "asset_configuration";
    public static final String PROPERTIES_TYPE_CUSTOMFIELD = "asset_customfield";
    public static final String PROPERTIES_TYPE_CREATEDAT = "asset_createdat";
    public static final String PROPERTIES_TYPE_DELIVERTYPE = "deliverType";
    public static final String PROPERTIES_TYPE_SOURCE = "source";
}
