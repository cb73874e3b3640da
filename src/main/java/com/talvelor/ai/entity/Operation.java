/*
 * Describes one change to basic info: a type string, a value, and the ticketCustomFieldId that
 * value belongs to.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 基本信息操作属性类
 *
 */
public class Operation implements Serializable {

	private static final long serialVersionUID = 7864456087678779335L;
	public String type;//valueUpdated    选项类型      fieldUpdated
	public String value;//valueUpdated 该ticketCustomField下的value
	public Integer ticketCustomFieldId;//valueUpdated    带有该条选项的ticketCustomFieldId

	public Operation() {
		super();
	}

}
