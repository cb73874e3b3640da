/*
 * Company logo data: a logo value, a provider name and a separate name field.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 企业Logo信息
 *
 */
public class ProviderLogoInfo implements Serializable {

    public String provider_logo;
    public String provider_name;
    public String name;
}
