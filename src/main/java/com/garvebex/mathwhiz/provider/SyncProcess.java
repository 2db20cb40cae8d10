package com.garvebex.mathwhiz.provider;

import java.util.Date;

/**
 * One sync run: its times, its status (PixConfig's "P", "C" or "F") and a failure message.
 */
public class SyncProcess {

	private int id;
	private Date startTime;
	private Date endTime;
	private String status;
	private String msg;

	public int getId() {
		return id;
	}

	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	// Public constructor
	public SyncProcess(int id, Date startTime, Date endTime, String status, String msg) {
		this.id = id;
		this.startTime = startTime;
		this.endTime = endTime;
		this.status = status;
		this.msg = msg;
	}

}
