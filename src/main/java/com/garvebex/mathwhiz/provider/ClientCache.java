/*
 * Carries the bookkeeping shared by cached records: an object type name, an object id string, a
 * version string and a sync id. Achievement, Quiz and Student extend it and pass a PixConfig type
 * constant plus their own key, so objName and objId together identify one record.
 */
package com.garvebex.mathwhiz.provider;

public class ClientCache {

	public static final String OBJ_NAME = "obj_name";
	public static final String OBJ_ID = "obj_id";
	public static final String VERSION ="version";
	public static final String SYNC_ID = "sync_id";
	private String objName;
	private String objId;
	private String version;
	private long syncId;
	/**
	 * @return the syncId
	 */
	public long getSyncId() {
		return syncId;
	}
	/**
	 * @param syncId the syncId to set
	 */
	public void setSyncId(long syncId) {
		this.syncId = syncId;
	}
	public String getObjName() {
		return objName;
	}
	public void setObjName(String objName) {
		this.objName = objName;
	}
	public String getObjId() {
		return objId;
	}
	public void setObjId(String objId) {
		this.objId = objId;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * Subclasses call this first; a Student with id 7 yields objName "STUDENT" and objId "7".
	 */
	public ClientCache(String objName,String objId,String version,long syncId) {
		this.objName = objName;
		this.objId = objId;
		this.version = version;
		this.syncId = syncId;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "ClientCache [objName=" + objName + ", objId=" + objId
				+ ", version=" + version + ", syncId=" + syncId + "]";
	}
		
}
