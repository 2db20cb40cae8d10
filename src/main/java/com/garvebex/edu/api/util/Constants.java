/*
 * Holds the names of the HTTP headers carrying the sync session id and the client version.
 */
package com.garvebex.edu.api.util;

public class Constants {
	public static final String SESSION_ID_HEADER = "X-Sync-Session";
	public static final String CLIENT_VERSION_HEADER = "X-Client-Version";
	
}
