/*
 * A server reply on a push channel: a success flag, the protocol version range, the channel and
 * subscription, the assigned client id and the supported connection types.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class CometdInfo implements Serializable{
    private static final long serialVersionUID = 4069705551261692460L;
    public boolean successful;
    public String version;
    public String minimumVersion;
    public String channel;
    public String subscription;
    public String clientId;
    public String[] supportedConnectionTypes;
}
