/*
 * One chat operation: a description plus the list of handlers it involves.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class ChatOperate implements Serializable {
    private static final long serialVersionUID = -2187516441166211942L;
    public String description;
    public List<ChatHandler> users;

}
