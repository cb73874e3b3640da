/*
 * Holds just the message text carried by that push.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 服务端推送判断会话结束
 */

public class ChatFinish implements  Serializable{


    private static final long serialVersionUID = -2138940396141528959L;
    public String message;
}
