/*
 * A single-count holder; unlike most entities here, it is not Serializable.
 */
package com.talvelor.ai.entity;

public class ChatConcurrent {
    public int number;//同时接待访客数
}
