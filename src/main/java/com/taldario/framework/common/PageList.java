package com.taldario.framework.common;

import java.util.List;

/**
 * One page of entities, with the PageProperty it was read for and the total count.
 */
public class PageList<T> {

	private PageProperty pageProperty;
	private int count;
	private List<T> list;

	public PageProperty getPageProperty() {
		return pageProperty;
	}

	public void setPageProperty(PageProperty pageProperty) {
		this.pageProperty = pageProperty;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
