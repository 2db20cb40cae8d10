/*
 * Mutable per-category progress record behind StudentProgressView: setters fill in the category
 * id, mastery index, threshold count, current gradient and a uuid, and the getters return them as
 * stored.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.StudentProgressView;

public class StudentProgressBean implements StudentProgressView {
	/**
	 * Primitive ints default to 0 until set, so an unset field looks the same as a real zero; uuid
	 * stays null.
	 */
	private int categoryId;
	private int masteryIndex;
	private int thresholdDone;
	private int currentGradient;
	private String uuid;

	@Override
	public int getCategoryId() {
		return this.categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public int getMasteryIndex() {
		return this.masteryIndex;
	}

	public void setMasteryIndex(int masteryIndex) {
		this.masteryIndex = masteryIndex;
	}

	@Override
	public int getThresholdDone() {
		return this.thresholdDone;
	}

	/**
	 * The parameter name differs from the field, but it writes thresholdDone.
	 */
	public void setThresholdDone(int thresholdMet) {
		this.thresholdDone = thresholdMet;
	}

	@Override
	public int getCurrentGradient() {
		return this.currentGradient;
	}

	public void setCurrentGradient(int currentGradient) {
		this.currentGradient = currentGradient;
	}

	@Override
	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String toString() {
		return "StudentProgressBean [categoryId=" + categoryId
				+ ", masteryIndex=" + masteryIndex + ", thresholdDone="
				+ thresholdDone + ", currentGradient=" + currentGradient
				+ ", uuid=" + uuid + "]";
	}
	
	
}
