/*
 * Stand-in for the Huawei HMS Agent (com.huawei.android.hms.agent), written for this project: told
 * the result of HMSAgent.checkUpdate (0 = nothing to update; no token result).
 */
package com.huawei.android.hms.agent.common.handler;

import com.huawei.hms.support.api.push.TokenResult;

public interface CheckUpdateHandler {

    void onResult(int rst, TokenResult tokenResult);
}
