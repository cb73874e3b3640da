/*
 * Serializable result page of exam records: the tickets list plus paging counters for count, total
 * and page number.
 */
package com.talvelor.ai.knowledge;

import java.io.Serializable;
import java.util.List;

/**
 * 考试记录
 */
public class TestResult implements Serializable {
	private static final long serialVersionUID = 5447949841958377836L;
	public int _count; // 长度
	public int _total; // 总数
	public int _page; // 第几页
	public List<Test> tickets;
}
