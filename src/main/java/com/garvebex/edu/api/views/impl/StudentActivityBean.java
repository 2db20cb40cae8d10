/*
 * Holds one activity log entry keyed by its own uuid instead of a ReferenceBean id and version,
 * linking to its quiz by quizUuid and recording start and end times, a score and a mastery index.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.StudentActivityView;

import java.util.Date;

/**
 * One activity log entry of a student, identified by its uuid.
 */
public class StudentActivityBean implements StudentActivityView {
	private String uuid;
	private String quizUuid;
	/**
	 * Date objects are held by reference, so a caller that later changes a Date it passed in
	 * changes this entry too.
	 */
	private Date startTime;
	private Date endTime;
	/**
	 * score and masteryIndex read 0 until their setters are called.
	 */
	private int score;
	private int masteryIndex;
	@Override
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	@Override
	public String getQuizUuid() {
		return quizUuid;
	}
	public void setQuizUuid(String quizUuid) {
		this.quizUuid = quizUuid;
	}
	@Override
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	@Override
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	@Override
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	@Override
	public int getMasteryIndex() {
		return masteryIndex;
	}
	public void setMasteryIndex(int masteryIndex) {
		this.masteryIndex = masteryIndex;
	}
	@Override
	public String toString() {
		// The dates print through Date.toString, which uses the JVM's default time zone.
		return "StudentActivityBean [uuid=" + uuid + ", quizUuid=" + quizUuid + ", startTime=" + startTime + ", endTime=" + endTime + ", score=" + score + ", masteryIndex=" + masteryIndex + "]";
	}
}
