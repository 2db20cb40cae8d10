/*
 * Carries one error message in a public field that the constructor sets.
 */
package com.garvebex.edu.api.views.impl;

public class ErrorFooBar {
	
	public ErrorFooBar(String msg) {
		message = msg;
	}
	
	public String message;

	@Override
	public String toString() {
		return "ErrorFooBar [message=" + message + "]";
	}
	
}
