/*
 * Paging request with a page number and page size; the no-argument constructor starts at page 1
 * with 10 items per page.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 基本列表查询
 *
 */
public class Page implements Serializable {

	public int pageNumber;
	public int pageSize;

	public Page() {
		super();
		this.pageNumber = 1;
		this.pageSize = 10;
	}

	/**
	 * No range check is made, so zero or negative values pass through as given.
	 */
	public Page(int pageNumber, int pageSize) {
		super();
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

}
