/*
 * Carries an error the server reported as three mutable properties, read through ExceptionView and
 * filled through the setters.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.ExceptionView;

/**
 * An error as the server reports it.
 */
public class ExceptionBean implements ExceptionView {
	private String message;
	/**
	 * Stays 0 until setStatusCode is called, since an int field cannot be null the way the String
	 * fields can.
	 */
	private int statusCode;
	private String type;
	@Override
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	@Override
	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	@Override
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "ExceptionBean [message=" + message + ", statusCode=" + statusCode + ", type=" + type + "]";
	}
}
