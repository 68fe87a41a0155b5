package com.taldario.framework.common;

import java.util.Map;

/**
 * What a caller asks of a paged lookup: the 1-based page number, the page size and the query
 * parameters.
 */
public class PageProperty {

	private int pageNo;
	private int pageSize;
	private Map params;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public Map getParams() {
		return params;
	}

	public void setParams(Map params) {
		this.params = params;
	}
}
