/*
 * The chat count for one engineer id.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class EngineerChatCount implements Serializable {
    public int count;
    public int engineerId;
}
