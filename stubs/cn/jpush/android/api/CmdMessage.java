/*
 * Stand-in for the JPush SDK (cn.jpush.android), written for this project: the result of an SDK
 * command, the argument of JPushMessageReceiver.onCommandResult. The stand-in runs no commands that
 * report back, so it never makes one.
 */
package cn.jpush.android.api;

public class CmdMessage {

    CmdMessage() {
    }
}
