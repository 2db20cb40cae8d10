/*
 * Mutable data holder for a quiz, with ordered question references, a complexity, a mode, an
 * optional time limit, a status and a uuid, plus the inherited id and version. Values pass from
 * setters to getters unchanged.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.OrderedReference;
import com.garvebex.edu.api.views.QuizView;
import com.garvebex.edu.api.views.Status;

import java.util.List;

public class QuizBean extends ReferenceBean implements QuizView {
	private List<OrderedReference> questions;
	private int complexity;
	private Mode mode;
	/**
	 * Integer, so it can stay null when no time limit has been set.
	 */
	private Integer timeLimit;
	private Status status;
	private String uuid;

	@Override
	public List<OrderedReference> getQuestions() {
		return questions;
	}
	public void setQuestions(List<OrderedReference> questions) {
		this.questions = questions;
	}
	@Override
	public int getComplexity() {
		return complexity;
	}
	@Override
	public Mode getMode() {
		return mode;
	}
	public void setComplexity(int complexity) {
		this.complexity = complexity;
	}
	/**
	 * Writes the same mode field as setMode, so whichever of the two runs last decides the value
	 * getMode returns.
	 */
	public void setTimeMode(Mode mode) {
		this.mode = mode;
	}
	
	/**
	 * timeLimit, status, uuid, id and version are not printed.
	 */
	@Override
	public String toString() {
		return "QuizBean [questions=" + questions + ", complexity="
				+ complexity + ", mode=" + mode + "]";
	}
	
	@Override
	public Integer getTimeLimit() {
		return timeLimit;
	}
	public void setMode(Mode mode) {
		this.mode = mode;
	}
	public void setTimeLimit(Integer timeLimit) {
		this.timeLimit = timeLimit;
	}
	
	@Override
	public Status getStatus() {
		return status;
	}
	public void setStatus(Status status) {
		this.status = status;
	}
	@Override
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}	
}
