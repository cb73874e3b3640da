/*
 * Stand-in for the Huawei HMS Agent (com.huawei.android.hms.agent), written for this project: told
 * the result of HMSAgent.Push.getPushState (0 = connected; no token result).
 */
package com.huawei.android.hms.agent.push.handler;

import com.huawei.hms.support.api.push.TokenResult;

public interface GetPushStateHandler {

    void onResult(int rtnCode, TokenResult tokenResult);
}
