/*
 * Holds the granted permission names as a list of strings.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class Permission implements Serializable{
	
	private static final long serialVersionUID = -5233208857298914275L;
	public List<String> permission;

}
