/*
 * Pairs a login code string with the user_id it belongs to.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class LoginCode implements Serializable {
	public String code;

	public int user_id;
}
