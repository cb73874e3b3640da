/*
 * Maps one provider id to its domain string.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 供应商url信息
 *
 */
public class ProviderUrlInfo implements Serializable {
    public String domain;
    public int providerId;


}
