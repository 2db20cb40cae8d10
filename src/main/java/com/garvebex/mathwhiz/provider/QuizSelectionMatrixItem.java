/*
 * Holds one row of a quiz selection matrix: an index range from startIdx to endIdx, a question
 * count, five per-level counts, and the parent matrix's id in qsmId. It does not extend
 * ClientCache, so it has no version or sync id, and the constructor fixes every field.
 */
package com.garvebex.mathwhiz.provider;

/**
 * One row of a quiz selection matrix, tied to its parent by qsmId.
 */
public class QuizSelectionMatrixItem {

	/**
	 * id has no getter, so it is read nowhere outside this class.
	 */
	private int id;
	private int startIdx;
	private int endIdx;
	private int numQuestions;
	private int level1Count;
	private int level2Count;
	private int level3Count;
	private int level4Count;
	private int level5Count;
	private int qsmId;

	public int getStartIdx() {
		return startIdx;
	}

	public int getEndIdx() {
		return endIdx;
	}

	public int getNumQuestions() {
		return numQuestions;
	}

	public int getLevel1Count() {
		return level1Count;
	}

	public int getLevel2Count() {
		return level2Count;
	}

	public int getLevel3Count() {
		return level3Count;
	}

	public int getLevel4Count() {
		return level4Count;
	}

	public int getLevel5Count() {
		return level5Count;
	}

	public int getQsmId() {
		return qsmId;
	}

	// Public constructor
	public QuizSelectionMatrixItem(int id, int startIdx, int endIdx, int numQuestions, int level1Count, int level2Count, int level3Count, int level4Count, int level5Count, int qsmId) {
		this.id = id;
		this.startIdx = startIdx;
		this.endIdx = endIdx;
		this.numQuestions = numQuestions;
		this.level1Count = level1Count;
		this.level2Count = level2Count;
		this.level3Count = level3Count;
		this.level4Count = level4Count;
		this.level5Count = level5Count;
		this.qsmId = qsmId;
	}

}
