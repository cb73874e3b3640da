/*
 * One notification entry: its type and creation time, ids for the entry, chat and user, operator
 * and user names, an operator photo URL, content and a first message.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class Notifications implements Serializable{
	
	private static final long serialVersionUID = -7693678667824139587L;
	public String type;
	public String createdAt;
	public int id;
	public int chatId;
	public int userId;
	public String operatorUserName;
	public String userName;
	public String operatorUserPhotoUrl;
	public String content;
	public String firstMessage;
}
