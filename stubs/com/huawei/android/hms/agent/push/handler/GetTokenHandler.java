/*
 * Stand-in for the Huawei HMS Agent (com.huawei.android.hms.agent), written for this project: told
 * the result of HMSAgent.Push.getToken (0 = success, with the token in tokenResult).
 */
package com.huawei.android.hms.agent.push.handler;

import com.huawei.hms.support.api.push.TokenResult;

public interface GetTokenHandler {

    void onResult(int rtnCode, TokenResult tokenResult);
}
