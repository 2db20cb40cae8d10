/*
 * Holds a mastery matrix's name together with its full row views, not references as CurriculumBean
 * does; the matrix's own id and version come from ReferenceBean.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.MasteryMatrixRowView;
import com.garvebex.edu.api.views.MasteryMatrixView;

import java.util.List;

/**
 * A mastery matrix with its rows in full.
 */
public class MasteryMatrixBean extends ReferenceBean implements MasteryMatrixView {
	private String name;
	/**
	 * The list is stored and returned as given, so changes a caller makes to it show through
	 * getRows.
	 */
	private List<MasteryMatrixRowView> rows;
	@Override
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public List<MasteryMatrixRowView> getRows() {
		return rows;
	}
	public void setRows(List<MasteryMatrixRowView> rows) {
		this.rows = rows;
	}
	@Override
	public String toString() {
		return "MasteryMatrixBean [name=" + name + ", rows=" + rows + "]";
	}
}
