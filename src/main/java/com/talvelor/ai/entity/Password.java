/*
 * Request body for a password change, holding the current password and the new one as plain
 * strings.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 修改密码
 *
 */
public class Password implements Serializable {

	private static final long serialVersionUID = 6321922357684321731L;
	public String oldPassword;// 当前密码
	public String newPassword;// 新密码
	
}
