package com.garvebex.mathwhiz.provider;

/**
 * Admin login, cached under PixConfig.ADMIN with the numeric id as text.
 */
public class Admin extends ClientCache {

	private int id;
	private String username;
	private String password;

	public int getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * The device's own admin, made before any sync: version "0" and no sync process.
	 */
	public Admin(int id, String username, String password) {
		this(id, username, password, "0", -1L);
	}

	// Public constructor
	public Admin(int id, String username, String password, String version, long syncId) {
		super(PixConfig.ADMIN, String.valueOf(id), version, syncId);
		this.id = id;
		this.username = username;
		this.password = password;
	}

}
