/*
 * Base holder of an int id and a String version, extended by most beans in this package. The id
 * reads 0 and the version null until they are set.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.Reference;

/***********************************************************************
 * Base object for resources in the system. Everything here is data.
 ***********************************************************************/
public class ReferenceBean implements Reference {
	private int id;
	private String version;
	
	@Override
	public int getId() {
		return id;
	}
	@Override
	public String getVersion() {
		return version;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * Factory that fills both fields directly and returns the result typed as Reference, so
	 * callers need a cast to reach the setters.
	 */
	public static Reference create(int id, String version) {
		ReferenceBean ref = new ReferenceBean();
		ref.id = id;
		ref.version = version;
		return ref;
	}
	
	@Override
	public String toString() {
		return "ReferenceBean [id=" + id + ", version=" + version + "]";
	}

	
}
