/*
 * Mutable holder of one row of question selection data: a question count, a start and end index,
 * and a count for each of five levels. It has the same shape as QuizSelectionRow but works through
 * interface getters and setters instead of JSON-annotated fields. No setter checks the values
 * against each other. Every value is an int that reads 0 until it is set.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.QsmRowView;

public class QsmRowBean implements QsmRowView {
	
	/**
	 * These fields have no access modifier, so code in this package can read or write them
	 * directly without the setters.
	 */
	int numQuestions;
	int startIndex;
	int endIndex;
	/**
	 * One count per level from 1 to 5. Nothing checks that they add up to numQuestions.
	 */
	int level1Count;
	int level2Count;
	int level3Count;
	int level4Count;
	int level5Count;

	@Override
	public int getNumQuestions() {
		return numQuestions;
	}
	public void setNumQuestions(int numQuestions) {
		this.numQuestions = numQuestions;
	}
	@Override
	public int getStartIndex() {
		return startIndex;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	@Override
	public int getEndIndex() {
		return endIndex;
	}
	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}
	@Override
	public int getLevel1Count() {
		return level1Count;
	}
	public void setLevel1Count(int level1Count) {
		this.level1Count = level1Count;
	}
	@Override
	public int getLevel2Count() {
		return level2Count;
	}
	public void setLevel2Count(int level2Count) {
		this.level2Count = level2Count;
	}
	@Override
	public int getLevel3Count() {
		return level3Count;
	}
	public void setLevel3Count(int level3Count) {
		this.level3Count = level3Count;
	}
	@Override
	public int getLevel4Count() {
		return level4Count;
	}
	public void setLevel4Count(int level4Count) {
		this.level4Count = level4Count;
	}
	@Override
	public int getLevel5Count() {
		return level5Count;
	}
	public void setLevel5Count(int level5Count) {
		this.level5Count = level5Count;
	}

	@Override
	public String toString() {
		return "QsmRowBean [numQuestions=" + numQuestions + ", startIndex="
				+ startIndex + ", endIndex=" + endIndex + ", level1Count="
				+ level1Count + ", level2Count=" + level2Count
				+ ", level3Count=" + level3Count + ", level4Count="
				+ level4Count + ", level5Count=" + level5Count + "]";
	}

}
