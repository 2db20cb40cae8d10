/*
 * Holds one step of a sync run, with its times and completed flag fixed at construction and a
 * description that is set afterwards.
 */
package com.garvebex.mathwhiz.provider;

import java.util.Date;

/**
 * One step of a sync run. completed is PixConfig's 1 (completed) or 0 (not completed).
 */
public class SyncProcessStep {

	private int id;
	private Date startTime;
	private Date endTime;
	private int completed;
	private String description;

	public int getId() {
		return id;
	}

	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public int getCompleted() {
		return completed;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The only setter; description stays null until it is called, since the constructor does not
	 * take it.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	// Public constructor
	public SyncProcessStep(int id, Date startTime, Date endTime, int completed) {
		this.id = id;
		this.startTime = startTime;
		this.endTime = endTime;
		this.completed = completed;
	}

}
