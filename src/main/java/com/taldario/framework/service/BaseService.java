/*
 * Generic contract for reading, writing, deleting and paging records of type T. A single record is
 * located either by a Serializable code or by a map of criteria. Counting and paged listing both
 * take a PageProperty.
 */
package com.taldario.framework.service;

import com.taldario.framework.common.PageList;
import com.taldario.framework.common.PageProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface BaseService<T> {
	public T getModel(Serializable code);

	public T getModel(Map params);

	public List<T> listModel(Map params);

	public void update(T entity);

	public void insert(T entity);

	public void delete(Serializable code);
	public void deleteList(String entityCode);
	public void deleteGroup(Map params);

	public int getCount(PageProperty pageProperty);

	public PageList<T> getPageList(PageProperty pageProperty);
}
