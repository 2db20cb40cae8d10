/*
 * Holds a quiz selection matrix's name with its rows as full views rather than references, and
 * takes its id and version from ReferenceBean.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.QsmRowView;
import com.garvebex.edu.api.views.QsmView;

import java.util.List;

/**
 * A quiz selection matrix with its rows in full.
 */
public class QsmBean extends ReferenceBean implements QsmView {
	private String name;
	/**
	 * The list is kept as passed in, so the caller and this bean share one list.
	 */
	private List<QsmRowView> rows;
	@Override
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public List<QsmRowView> getRows() {
		return rows;
	}
	public void setRows(List<QsmRowView> rows) {
		this.rows = rows;
	}
	@Override
	public String toString() {
		return "QsmBean [name=" + name + ", rows=" + rows + "]";
	}
}
