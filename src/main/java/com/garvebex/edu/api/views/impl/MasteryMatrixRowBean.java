/*
 * Mutable holder of the same four mastery row values as MasteryBean, read through interface
 * getters and written through setters. It has no JSON name annotations, so any serialized names
 * depend on the getters and the mapper's settings. Each value is a primitive int and reads 0 until
 * it is set. No setter checks that the start index is at most the end index.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.MasteryMatrixRowView;

public class MasteryMatrixRowBean implements MasteryMatrixRowView {
	
	private int startIndex;
	private int endIndex;
	private int updateThreshold;
	private int nextLevelThreshold;

	@Override
	public int getStartIndex() {
		return startIndex;
	}

	@Override
	public int getEndIndex() {
		return endIndex;
	}

	@Override
	public int getUpdateThreshold() {
		return updateThreshold;
	}

	@Override
	public int getNextLevelThreshold() {
		return nextLevelThreshold;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public void setUpdateThreshold(int updateThreshold) {
		this.updateThreshold = updateThreshold;
	}

	public void setNextLevelThreshold(int nextLevelThreshold) {
		this.nextLevelThreshold = nextLevelThreshold;
	}

	@Override
	public String toString() {
		return "MasteryMatrixRowBean [startIndex=" + startIndex
				+ ", endIndex=" + endIndex + ", updateThreshold="
				+ updateThreshold + ", nextLevelThreshold="
				+ nextLevelThreshold + "]";
	}
	
	
}
