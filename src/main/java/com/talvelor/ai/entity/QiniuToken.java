/*
 * Holds one qiniu_token string returned by the server.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class QiniuToken implements Serializable {

	public String qiniu_token;

}
