/*
 * Mutable reference to a category that adds a status, a reference to a mastery matrix and a parent
 * category id to what OrderedReferenceBean supplies. Each value is stored by its setter and
 * returned unchanged by its getter.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.CategoryReference;
import com.garvebex.edu.api.views.Reference;
import com.garvebex.edu.api.views.Status;

/***********************************************************************
 * Reference to a category.
 ***********************************************************************/
public class CategoryReferenceBean extends OrderedReferenceBean implements
		CategoryReference {
	private Status status;
	private Reference masteryMatrix;
	/**
	 * Integer rather than int, so it can stay null when no parent id has been set.
	 */
	private Integer parentCategoryId;
	
	public void setStatus(Status status) {
		this.status = status;
	}
	@Override
	public Status getStatus() {
		return status;
	}

	public void setMasteryMatrix(Reference masteryMatrix) {
		this.masteryMatrix = masteryMatrix;
	}
	@Override
	public Reference getMasteryMatrix() {
		return masteryMatrix;
	}
	
	@Override
	public Integer getParentCategoryId() {
		return parentCategoryId;
	}
	public void setParentCategoryId(Integer parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}
	
	/**
	 * Prints only the three fields declared here and none of the inherited ones.
	 */
	@Override
	public String toString() {
		return "CategoryReferenceBean [status=" + status + ", masteryMatrix="
				+ masteryMatrix + ", parentCategoryId=" + parentCategoryId
				+ "]";
	}

}
