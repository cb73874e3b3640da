/*
 * Wraps the current user's chat list, with an empty flag and a recordCount total that stays null
 * until set.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的聊天返回结果
 *
 */
public class MyChatResult implements Serializable{
	
	private static final long serialVersionUID = -8141861322797170773L;
	public List<Chat> list;
	public boolean empty;
	public Integer recordCount;
}
