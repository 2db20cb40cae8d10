/*
 * Mutable data holder for a category, with a name, a description, question references, quiz
 * references, a complexity level and a start gradient, plus the inherited id and version. The
 * lists are stored and returned as the same objects the caller supplied, with no copy or null
 * check.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.CategoryView;
import com.garvebex.edu.api.views.QuizReference;
import com.garvebex.edu.api.views.Reference;

import java.util.List;

public class CategoryBean extends ReferenceBean implements CategoryView {
	private String name;
	private String description;
	private List<Reference> questions;
	private List<QuizReference> quizzes;
	/**
	 * Kept as Integer, but both getters return int. Unboxing happens on read, so a getter called
	 * while its field is still null throws NullPointerException; set both values before reading
	 * either.
	 */
	private Integer complexityLevel;
	private Integer startGradient;

	@Override
	public String getName() {
		return name;
	}
	@Override
	public List<Reference> getQuestions() {
		return questions;
	}
	@Override
	public List<QuizReference> getQuizzes() {
		return quizzes;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setQuestions(List<Reference> questions) {
		this.questions = questions;
	}
	public void setQuizzes(List<QuizReference> quizzes) {
		this.quizzes = quizzes;
	}
	@Override
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	@Override
	public int getComplexityLevel() {
		return complexityLevel;
	}
	public void setComplexityLevel(Integer complexityLevel) {
		this.complexityLevel = complexityLevel;
	}
	@Override
	public int getStartGradient() {
		return startGradient;
	}
	public void setStartGradient(Integer startGradient) {
		this.startGradient = startGradient;
	}
	
	/**
	 * Prints the full question and quiz lists through their own toString, so the output grows with
	 * list size.
	 */
	@Override
	public String toString() {
		return "CategoryBean [name=" + name + ", description=" + description
				+ ", questions=" + questions + ", quizzes=" + quizzes
				+ ", complexityLevel=" + complexityLevel + ", startGradient="
				+ startGradient + "]";
	}

	
}
