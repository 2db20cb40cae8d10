package com.garvebex.mathwhiz.provider;

/**
 * Link between a category and one of its questions.
 */
public class CategoryQuestion {

	private int catId;
	private int questionId;

	public int getCatId() {
		return catId;
	}

	public int getQuestionId() {
		return questionId;
	}

	// Public constructor
	public CategoryQuestion(int catId, int questionId) {
		this.catId = catId;
		this.questionId = questionId;
	}

}
