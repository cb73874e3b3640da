/*
 * Stand-in for the Huawei HMS Agent (com.huawei.android.hms.agent), written for this project: told
 * the result of HMSAgent.Push.enableReceiveNotifyMsg (0 = done). The app passes null.
 */
package com.huawei.android.hms.agent.push.handler;

public interface EnableReceiveNotifyMsgHandler {

    void onResult(int rst);
}
