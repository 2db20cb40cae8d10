/*
 * Mutable reference to an achievement for one holder, carrying whether it was achieved, when, a
 * deadline date and a category id on top of ReferenceBean's id and version. Values pass through
 * setters to getters unchanged.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.AchievementReference;

import java.util.Date;

public class AchievementReferenceBean extends ReferenceBean implements
		AchievementReference {
	/**
	 * Both Date fields keep the caller's own Date object, so later changes to that object show
	 * through the getters.
	 */
	private Date achievedDate;
	private Date achieveTillDate;
	/**
	 * Primitive flag, so it reads false until setAchieved is called.
	 */
	private boolean achieved;
	
	private Integer categoryId;

	
	public void setAchieved(boolean achieved) {
		this.achieved = achieved;
	}
	public void setAchievedDate(Date achievedDate) {
		this.achievedDate = achievedDate;
	}


	@Override
	public boolean getAchieved() {
		return achieved;
	}
	@Override
	public Date getAchievedDate() {
		return achievedDate;
	}
	@Override
	public Date getAchieveTillDate() {
		return achieveTillDate;
	}
	public void setAchieveTillDate(Date achieveTillDate) {
		this.achieveTillDate = achieveTillDate;
	}
	@Override
	public Integer getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}
	/**
	 * achieveTillDate, id and version are not printed.
	 */
	@Override
	public String toString() {
		return "AchievementReferenceBean [achieved=" + achieved
				+ ", achievedDate=" + achievedDate + ", categoryId="
				+ categoryId + "]";
	}
	
}
