/*
 * One push message: its change type, sound and vibration switches, provider, user, target and
 * ticket ids, a description, a service desk name and a ticket number.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推送实体类
 *
 */
public class MultiPush implements Serializable{

	public String changeType;
	public boolean soundOn, vibrateOn;
	public int id;
	public int providerId;
	public String type;
	public String createdAt;
	public String description;
	public int userId;
	public int targetId;
	public String serviceDeskName;


	public int showNumber;//线程号，线程号相同的推送会合为一条显示在通知栏

	public List<Integer> ticketIds;

	public String ticketNo;
	public String operatName;
}
