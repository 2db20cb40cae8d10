/*
 * Mutable record of one awarded achievement, with the achievement id, the award date and a uuid.
 * It does not extend ReferenceBean, so it has no id or version of its own.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.StudentAchievementView;

import java.util.Date;

/***********************************************************************
 * Achievement awarded to a student.
 ***********************************************************************/
public class StudentAchievementBean implements StudentAchievementView {

	/**
	 * Primitive, so it reads 0 until setAchievementId is called.
	 */
	private int achievementId;
	private Date awardedDate;
	private String uuid;
	
	@Override
	public int getAchievementId() {
		return achievementId;
	}
	@Override
	public Date getAwardedDate() {
		return awardedDate;
	}
	/**
	 * The same Date object is kept, so later changes to it by the caller show through
	 * getAwardedDate.
	 */
	public void setAwardedDate(Date createdDate) {
		this.awardedDate = createdDate;
	}
	public void setAchievementId(int achievementId) {
		this.achievementId = achievementId;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String getUuid() {
		return uuid;
	}
	@Override
	public String toString() {
		return "StudentAchievementBean [achievementId=" + achievementId
				+ ", awardedDate=" + awardedDate + ", uuid=" + uuid + "]";
	}
}
