/*
 * One answer within a quiz attempt: the question id paired with the chosen answer option, both
 * plain ints set through setters and read back through StudentResponseView.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.StudentResponseView;

public class StudentResponseBean implements StudentResponseView {
	private int questionId;
	private int answerOption;

	@Override
	public int getQuestionId() {
		return this.questionId;
	}
	
	@Override
	public int getAnswerOption() {
		return this.answerOption;
	}

	public void setQuestionId(int id) {
		this.questionId = id;
	}

	public void setAnswerOption(int option) {
		this.answerOption = option;
	}

	@Override
	public String toString() {
		return "StudentResponseBean [questionId=" + questionId + ", answerOption=" + answerOption + "]";
	}
	
}
