/*
 * Company profile: its name, domains, phone and contact details, id, validity flag and timestamps.
 * The name and phone fields start as empty strings, while the domain fields and boxed values start
 * as null.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 企业信息
 *
 */
public class ProviderInfo implements Serializable {

    private static final long serialVersionUID = 8545372008430428974L;
    public String name = "";
    public String aloneDomain;
    public String phone = "";
    public String contactName = "";
    public String contactPhone = "";
    public String subDomain;
    public Integer id;
    public Boolean valid;
    public String createdAt;
    public String updatedAt;
    public Boolean independent;// 企业自定义
}
