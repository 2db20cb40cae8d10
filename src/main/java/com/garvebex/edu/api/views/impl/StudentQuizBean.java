/*
 * Mutable record of one student's attempt at a quiz: the quiz uuid and version, start and
 * completion dates, score, complexity score, the list of individual responses and the attempt's
 * own uuid. Setters store each value as given, with no check that completeDate follows startDate
 * or that score matches the responses.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.StudentQuizView;
import com.garvebex.edu.api.views.StudentResponseView;

import java.util.Date;
import java.util.List;

public class StudentQuizBean implements StudentQuizView {
	/**
	 * quizUuid names the quiz that was taken, while uuid identifies this attempt itself.
	 */
	private String quizUuid;
	private String version;
	private Date startDate;
	private Date completeDate;
	/**
	 * score and complexityScore are ints that default to 0 when never set.
	 */
	private int score;
	private List<StudentResponseView> responses;
	private String uuid;
	private int complexityScore;

	@Override
	public String getQuizUuid() {
		return this.quizUuid;
	}

	public String getVersion() {
		return this.version;
	}

	@Override
	public Date getStartDate() {
		return this.startDate;
	}

	@Override
	public Date getCompleteDate() {
		return this.completeDate;
	}

	@Override
	public int getScore() {
		return this.score;
	}

	@Override
	public List<StudentResponseView> getResponses() {
		return this.responses;
	}

	public void setResponses(List<StudentResponseView> answers) {
		this.responses = answers;
	}

	public void setQuizUuid(String quizId) {
		this.quizUuid = quizId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setCompleteDate(Date completeDate) {
		this.completeDate = completeDate;
	}

	public void setScore(int score) {
		this.score = score;
	}

	@Override
	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public int getComplexityScore() {
		return this.complexityScore;
	}

	public void setComplexityScore(int complexityScore) {
		this.complexityScore = complexityScore;
	}

	/**
	 * Prints uuid under the label eventUUID and leaves out complexityScore.
	 */
	@Override
	public String toString() {
		return "StudentQuizBean [quizUuid=" + quizUuid + ", version="
				+ version + ", startDate=" + startDate + ", completeDate="
				+ completeDate + ", score=" + score + ", responses="
				+ responses + ", eventUUID=" + uuid + "]";
	}

}
