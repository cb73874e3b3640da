/*
 * A count value paired with the uid of the chat it belongs to.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class ChatTipNum implements Serializable {
    private static final long serialVersionUID = -8141861322797170773L;
    public int _count;
    public String chat_uid;

}
