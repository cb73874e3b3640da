/*
 * One page of notifications with _total, _page and _count paging values; these are boxed, so they
 * stay null until set and need a check before unboxing.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 通知返回结果
 *
 */
public class NotificationResult implements Serializable{
	
	private static final long serialVersionUID = 266909098457357790L;
	public List<Notifications> notifications;
	public Integer _total;
	public Integer _page;
	public Integer _count;
}
