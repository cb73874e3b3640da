/*
 * Registration response: the provider id as a string, a URL, and the registration info.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 注册返回数据
 *
 */
public class ProviderRegisterResult implements Serializable {

    public String providerId;
    public String url;
    public ProviderRegisterInfo providerRegisterInfo;
}
