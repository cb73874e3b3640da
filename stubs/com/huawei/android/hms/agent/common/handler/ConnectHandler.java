/*
 * Stand-in for the Huawei HMS Agent (com.huawei.android.hms.agent), written for this project: told
 * the result of HMSAgent.connect (0 = connected).
 */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {

    void onConnect(int rst);
}
