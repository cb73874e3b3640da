/*
 * Generic push envelope: a channel name plus a data payload whose class is fixed by the type
 * parameter T.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 推送，实体类
 *
 */
public class PushInfo<T> implements Serializable {

    private static final long serialVersionUID = 4069705551261692460L;

    public String channel;
    public T      data;

}
