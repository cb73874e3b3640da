/*
 * License and quota state for a company: remaining days, enabled modules, status and deadlines,
 * engineer count, balance, storage figures and SMS settings.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 企业信息
 *
 */
public class ProviderLicense implements Serializable {
    public Integer days;
    /**
     * The array is null until set, so check it before iterating.
     */
    public String[] moduleList;
    public String lasttime;
    public String startedAt;
    public String licenseStatus;
    public String authorizeDeadline;
    /**
     * This is a boxed Integer, unlike isDeductAmount, so it can be null when never set.
     */
    public Integer isAuthorizeRecharge;
    public String type;
    public String now;
    public String rootDomain;
    public int engineerCount;// 工程师数量
    public double accountBalance;//用户的账户余额
    public long allSize;//当前容量
    public long useDataCapacity;//已用数据容量

    public long allSizeEnterpriseBasic19;//200M增量包数据容量
    public long yearAddDataCapacity;//增量包的年份
    public int limit_ve_count;//当前的影视数目

    /**
     * Only 1 and -1 carry the meanings noted; an unset field stays 0, which matches neither.
     */
    public int is_cover_data;//1：当容量足够时覆盖上传文件  -1：不覆盖


    public boolean isOpenSmsNotify;
    public int total_sms_count;
    public int available_sms_count;
    public int isDeductAmount;//是否允许扣费

    public boolean isInfoCompleted;
}
