/*
 * A push-channel message body with the channel, client id, subscription, a connection type preset
 * to websocket, and a nested user identity.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class CometdRsp implements Serializable {
    public String channel;
    public String clientId;
    public String subscription;
    public String connectionType = "websocket";
    public UserBean user;

    public static class UserBean {
        public int id;
        public int providerId;
        public String platform;

        /**
         * Each instance built here gets platform set to android_console; only the id and provider
         * id vary.
         */
        public UserBean(int id, int providerId) {
            super();
            this.id = id;
            this.providerId = providerId;
            this.platform = "android" + "_" + "console";
        }

    }
}
