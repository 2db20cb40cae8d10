/*
 * Mutable student view bean: plain setters fill in identity, score, klass, password, three version
 * strings and the reference lists, and the StudentView getters return the same objects unchanged.
 * It also inherits whatever ReferenceBean holds. Lists and references are kept by assignment, not
 * copied, so later changes to a passed-in list show through the getters.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.AchievementReference;
import com.garvebex.edu.api.views.CategoryReference;
import com.garvebex.edu.api.views.Reference;
import com.garvebex.edu.api.views.StudentView;

import java.util.List;

public class StudentBean extends ReferenceBean implements StudentView {
	private String userName;
	private String displayName;

	/**
	 * Boxed Integer, so score, klass and numDynamicQuestions stay null until set instead of
	 * defaulting to 0.
	 */
	private Integer score;
	private Integer klass;
	private String password;

	/**
	 * There are three separate version strings, one each for progress, responses and activity log;
	 * the bean only stores them and never compares or derives them.
	 */
	private String progressVersion;
	private String responsesVersion;
	private String activityLogVersion;

	/**
	 * setCategories and setCategoryStatuses both write this one field, so whichever is called last
	 * wins.
	 */
	private List<CategoryReference> categories;
	private List<AchievementReference> achievements;
	private Reference quizSelectionMatrix;
	private Integer numDynamicQuestions;

	/**
	 * Works like setCategories under another name: it replaces the categories list and does not
	 * merge into it.
	 */
	public void setCategoryStatuses(List<CategoryReference> categoryStatuses) {
		this.categories = categoryStatuses;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	public void setUserName(String name) {
		this.userName = name;
	}

	@Override
	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	@Override
	public Integer getKlass() {
		return klass;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setKlass(Integer klass) {
		this.klass = klass;
	}

	@Override
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public List<CategoryReference> getCategories() {
		return categories;
	}

	@Override
	public Reference getQuizSelectionMatrix() {
		return quizSelectionMatrix;
	}

	public void setCategories(List<CategoryReference> categories) {
		this.categories = categories;
	}

	public void setQuizSelectionMatrix(Reference quizSelectionMatrix) {
		this.quizSelectionMatrix = quizSelectionMatrix;
	}

	@Override
	public List<AchievementReference> getAchievements() {
		return achievements;
	}

	public void setAchievements(List<AchievementReference> achievements) {
		this.achievements = achievements;
	}

	@Override
	public Integer getNumDynamicQuestions() {
		return numDynamicQuestions;
	}

	public void setNumDynamicQuestions(Integer numQuestions) {
		this.numDynamicQuestions = numQuestions;
	}

	@Override
	public String getProgressVersion() {
		return progressVersion;
	}

	public void setProgressVersion(String progressVersion) {
		this.progressVersion = progressVersion;
	}

	@Override
	public String getResponsesVersion() {
		return responsesVersion;
	}

	public void setResponsesVersion(String responsesVersion) {
		this.responsesVersion = responsesVersion;
	}

	@Override
	public String getActivityLogVersion() {
		return activityLogVersion;
	}

	public void setActivityLogVersion(String activityLogVersion) {
		this.activityLogVersion = activityLogVersion;
	}

	/**
	 * Prints userName through quizSelectionMatrix only; the three version strings,
	 * numDynamicQuestions and anything held by ReferenceBean are left out of the text.
	 */
	@Override
	public String toString() {
		return "StudentBean [userName=" + userName + ", displayName="
				+ displayName + ", score=" + score + ", klass=" + klass
				+ ", password=" + password + ", categories=" + categories
				+ ", achievements=" + achievements
				+ ", quizSelectionMatrix=" + quizSelectionMatrix + "]";
	}

}
