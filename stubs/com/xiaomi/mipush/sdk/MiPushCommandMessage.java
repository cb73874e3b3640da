/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), written for this project: the result
 * of a MiPush command (e.g. MiPushClient.COMMAND_REGISTER, whose first argument is the
 * registration id), as PushMessageReceiver reads it from the broadcast's extras "command",
 * "command_arguments", "result_code" and "reason" (see PushMessageReceiver).
 */
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MiPushCommandMessage {

    private final String mCommand;
    private final List<String> mCommandArguments;
    private final long mResultCode;
    private final String mReason;

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode, String reason) {
        mCommand = command;
        mCommandArguments = commandArguments == null ? null
                : Collections.unmodifiableList(new ArrayList<String>(commandArguments));
        mResultCode = resultCode;
        mReason = reason;
    }

    public String getCommand() {
        return mCommand;
    }

    public List<String> getCommandArguments() {
        return mCommandArguments;
    }

    public long getResultCode() {
        return mResultCode;
    }

    public String getReason() {
        return mReason;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + mCommand + ", commandArguments=" + mCommandArguments
                + ", resultCode=" + mResultCode + ", reason=" + mReason + "}";
    }
}
