package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 企业信息
 *
 */
public class ProviderComplete implements Serializable {

	public String name;// 企业名
	public String employees;// 企业人数
	public String scene;// 场景
	public boolean launchPlanned;// 是否计划上线
	public String launchTime;// 计划上线时间
	public String email;// 邮箱地址
	public String verifyCode;// 邮箱验证码

}
