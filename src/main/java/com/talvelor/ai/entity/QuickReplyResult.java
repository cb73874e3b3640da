/*
 * Serializable wrapper holding a list of QuickReply and a separate empty flag; the flag is not
 * derived from the list.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class QuickReplyResult implements Serializable
{
    private static final long serialVersionUID = -6049644400338026240L;
    public List<QuickReply> list;
    public boolean empty;
}
