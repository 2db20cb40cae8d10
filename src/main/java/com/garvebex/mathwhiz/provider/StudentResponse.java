package com.garvebex.mathwhiz.provider;

/**
 * The option a student chose for one question of a quiz. A quizId of -999 is looked up by
 * quizGuid when the row is stored.
 */
public class StudentResponse {

	private int stdId;
	private long quizId;
	private int questionId;
	private int response;
	private String quizGuid;

	public int getStdId() {
		return stdId;
	}

	public long getQuizId() {
		return quizId;
	}

	public int getQuestionId() {
		return questionId;
	}

	public int getResponse() {
		return response;
	}

	public String getQuizGuid() {
		return quizGuid;
	}

	public void setQuizGuid(String quizGuid) {
		this.quizGuid = quizGuid;
	}

	// Public constructor
	public StudentResponse(int stdId, long quizId, int questionId, int response) {
		this.stdId = stdId;
		this.quizId = quizId;
		this.questionId = questionId;
		this.response = response;
	}

}
