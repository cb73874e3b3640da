/*
 * Holds two integer codes, 90 and 91, and three string keys for provider registration and for the
 * industry scenario result.
 */
package com.talvelor.ai.constants;

/**
 * @desc:服务商注册&行业场景请求常量类/回调常量
 */
public class ProviderValue {
    public static final int REGISTER_SCENARIO_CODE = 90;

    public static final int PROVIDER_COMPLETE = 91;

    public static final String IS_PROVIDER_COMPLETE = "is_provider_complete";

    public static final String PROVIDER_URL_KEY = "provider";

    public static final String REGISTER_SCENARIO_INDUSTRY_RESULT = "industry_result";
}
