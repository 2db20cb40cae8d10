/*
 * Holds one device's sync settings: its id and name, sync key and interval, a uuid, the server
 * host, port, base URL and protocol, and a debug-log flag, with string constants naming the
 * matching stored columns. Unlike the record classes it does not extend ClientCache. Four
 * constructors fill different subsets of fields, and any field a constructor skips keeps the Java
 * default of null for strings and 0 for ints until a setter runs.
 */
package com.garvebex.mathwhiz.provider;

public class Device {
	
	public static final String KEY_ID = "id";
	public static final String NAME = "name";
	public static final String SYNC_KEY = "sync_key";
	public static final String SYNC_INTERVAL = "sync_interval";
	public static final String UUID = "uuid";
	public static final String HOST = "host";
	public static final String PORT = "port";
	public static final String BASEURL = "baseurl";
	public static final String PROTOCOL = "http";
	public static final String DEBUGLOG = "debuglog";
	
	private int id;
	private String name;
	private String syncKey;
	private int syncInterval;
	private String uuid;
	private String host;
	private String port;
	private String baseurl;
	private String protocol;
	/**
	 * Kept as an int rather than a boolean; PixConfig defines DEBUG_ON as 1 and DEBUG_OFF as 0.
	 */
	private int debuglog;
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the syncKey
	 */
	public String getSyncKey() {
		return syncKey;
	}
	/**
	 * @param syncKey the syncKey to set
	 */
	public void setSyncKey(String syncKey) {
		this.syncKey = syncKey;
	}
	/**
	 * @return the syncInterval
	 */
	public int getSyncInterval() {
		return syncInterval;
	}
	/**
	 * @param syncInterval the syncInterval to set
	 */
	public void setSyncInterval(int syncInterval) {
		this.syncInterval = syncInterval;
	}
	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}
	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getBaseurl() {
		return baseurl;
	}
	public void setBaseurl(String baseurl) {
		this.baseurl = baseurl;
	}
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	/**
	 * public constructor
	 */
	public Device(int id, 
				   String name,
				   String syncKey, 
				   int syncInterval) {
		// Leaves uuid, host, port, baseurl, protocol and debuglog at their defaults, so a Device
		// built this way has no server address until setters fill it.
		this.id = id;
		this.name = name;
		this.syncKey = syncKey;
		this.syncInterval = syncInterval;
	}
	
	public Device(int id, 
				   String syncKey) {
		// Sets only id and syncKey; name stays null and syncInterval stays 0.
		this.id = id;
		this.syncKey = syncKey;
	}

	public Device(String uuid) {
		// Only the uuid is set; every other field is null or 0.
		this.uuid = uuid;
	}

	public Device(int id, 
				   String name,
				   String syncKey, 
				   int syncInterval,
				   String uuid,
				   String host,
				   String port,
				   String baseurl,
				   String protocol,
				   int debuglog) {
		// The only constructor that fills every field, debuglog included.
		this.id = id;
		this.name = name;
		this.syncKey = syncKey;
		this.syncInterval = syncInterval;
		this.uuid = uuid;
		this.host = host;
		this.port = port;
		this.baseurl = baseurl;
		this.protocol = protocol;
		this.debuglog = debuglog;
	}
	public int getDebuglog() {
		return debuglog;
	}
	public void setDebuglog(int debuglog) {
		this.debuglog = debuglog;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "Device [id=" + id + ", name=" + name + ", syncKey=" + syncKey
				+ ", syncInterval=" + syncInterval + ", uuid=" + uuid
				+ ", host=" + host + ", port=" + port + ", baseurl=" + baseurl
				+ ", protocol=" + protocol + ", debuglog=" + debuglog + "]";
	}
}
