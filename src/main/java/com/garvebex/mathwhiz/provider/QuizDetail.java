package com.garvebex.mathwhiz.provider;

/**
 * One question of a quiz, at its place in the quiz's order.
 */
public class QuizDetail {

	private long quizId;
	private int questionId;
	private int questionOrder;

	public long getQuizId() {
		return quizId;
	}

	public int getQuestionId() {
		return questionId;
	}

	public int getQuestionOrder() {
		return questionOrder;
	}

	// Public constructor
	public QuizDetail(long quizId, int questionId, int questionOrder) {
		this.quizId = quizId;
		this.questionId = questionId;
		this.questionOrder = questionOrder;
	}

}
