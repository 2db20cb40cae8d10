/*
 * Mutable data holder for a generated quiz, with a question id list, a category id, a complexity
 * and a uuid. It does not extend ReferenceBean, so it has no id or version.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.DynamicQuizView;

import java.util.List;

public class DynamicQuizBean implements DynamicQuizView {
	
	/**
	 * Stored and returned as the caller's own list, with no copy.
	 */
	private List<Integer> questionIds;
	
	/**
	 * Both ints read 0 until they are set.
	 */
	private int categoryId;
	
	private int complexity;
	
	private String uuid;

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setComplexity(int complexity) {
		this.complexity = complexity;
	}

	public void setQuestionIds(List<Integer> questionIds) {
		this.questionIds = questionIds;
	}
	
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getComplexity() {
		return complexity;
	}

	public List<Integer> getQuestionIds() {
		return questionIds;
	}

	@Override
	public String toString() {
		return "DynamicQuizBean [categoryId=" + categoryId + ", complexity="
				+ complexity + ", questionIds=" + questionIds + ", uuid="
				+ uuid + "]";
	}

	
}
