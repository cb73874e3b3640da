/*
 * Serializable upload state: source details, progress text, a cancel flag and the resulting
 * Attachment.
 */
package com.talvelor.ai.entity;

import android.view.View;

import java.io.Serializable;

public class UploadAttachment implements Serializable{
    private static final long serialVersionUID = 4426700597360848338L;

    public String type;
    public String content;
    public String localUrl;
    public String key;
    public String ulProgress;
    /**
     * volatile so a cancel set on one thread is seen by another thread without locking.
     */
    public volatile boolean isCancel=false;
    public Attachment attachment;

    /**
     * transient keeps the View out of Java serialization, so a copy made through Ticket.deepClone
     * via mUaList has it null.
     */
    public transient View tvProgress;
}
