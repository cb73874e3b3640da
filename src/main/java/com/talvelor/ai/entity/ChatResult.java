/*
 * One page of chats. _total is an int, while the other paging values are boxed and may be null.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class ChatResult implements Serializable {
    private static final long serialVersionUID = -8141861322797170773L;

    public int _total;
    public Integer _count;
    public Integer _page;
    public List<Chat> chats;

}
