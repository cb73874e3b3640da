/*
 * Response listing providers, each as a domain and id, together with a success flag.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 供应商返回结果数据
 *
 */
public class ProviderListResult implements Serializable {
    public boolean success;
    public List<ProviderUrlInfo> providers;
}
