/*
 * A named industry entry built on BaseEntity; the two-argument constructor stores the id through
 * BaseEntity's setId.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.base.entity.BaseEntity;

/**
 * 行业类
 */
public class Industry extends BaseEntity {

	public Industry() {
		super();
	}

	public Industry(String name, int id) {
		super();
		setId(id);
		this.name = name;
	}

	public String name;
}
