/*
 * Registration form: company name, mobile phone, password, chosen industries, and an id that stays
 * null until assigned.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 注册信息
 *
 */
public class ProviderRegisterInfo implements Serializable {

    public String providerName;
    public String mobilePhone;
    public String password;
    public List<Industry> providerIndustry;
    public Integer id;
}
