package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.AdminView;

/**
 * Admin login as the server sends it. The id and version come from ReferenceBean.
 */
public class AdminBean extends ReferenceBean implements AdminView {
	private String username;
	private String password;
	@Override
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	@Override
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	@Override
	public String toString() {
		return "AdminBean [username=" + username + ", password=" + password + "]";
	}
}
