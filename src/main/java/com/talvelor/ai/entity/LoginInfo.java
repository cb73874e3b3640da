/*
 * Login result: the token, the user and engineer ids, and the expiry time kept as text.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class LoginInfo implements Serializable {

	private static final long serialVersionUID = 5672789545984881800L;
	public String token;
	public Integer user_id;
	public String expiry_time;
	public Integer engineer_id;

}
