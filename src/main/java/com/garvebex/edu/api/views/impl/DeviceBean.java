/*
 * Mutable data holder for a device, with its name, student and admin reference lists and a sync
 * interval, plus the inherited id and version. The lists are kept as the caller's own objects.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.DeviceView;
import com.garvebex.edu.api.views.Reference;

import java.util.List;

public class DeviceBean extends ReferenceBean implements DeviceView {
	private List<Reference> students;
	private List<Reference> admins;
	private String name;
	/**
	 * Primitive, so it reads 0 until setSyncInterval is called.
	 */
	private int syncInterval;
	
	@Override
	public List<Reference> getStudents() {
		return students;
	}
	@Override
	public List<Reference> getAdmins() {
		return admins;
	}
	public void setStudents(List<Reference> students) {
		this.students = students;
	}
	public void setAdmins(List<Reference> admins) {
		this.admins = admins;
	}
	public int getSyncInterval() {
		return syncInterval;
	}
	public void setSyncInterval(int sync_interval) {
		this.syncInterval = sync_interval;
	}
	@Override
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * The label printed for this field is sync_interval, the setter's parameter name, not the
	 * field name.
	 */
	@Override
	public String toString() {
		return "DeviceBean [students=" + students + ", admins=" + admins
				+ ", name=" + name + ", sync_interval=" + syncInterval + "]";
	}
	
	
}
