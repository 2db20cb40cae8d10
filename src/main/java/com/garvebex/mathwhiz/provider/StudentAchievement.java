/*
 * Holds one achievement record for a student in a category as plain mutable fields. Each field has
 * a public string constant that names its key, such as "ach_id" or "std_id". Two constructors fill
 * the record: the longer one also takes the sync GUID and synced flag, while the shorter one
 * leaves them at null and 0. After construction, values are read or changed only through the
 * getters and setters, and no method checks or derives anything.
 */
package com.garvebex.mathwhiz.provider;

import java.util.Date;

public class StudentAchievement {

public static final String ACH_ID = "ach_id";
public static final String STD_ID = "std_id";
public static final String CAT_ID = "cat_id";
public static final String ACH_DATE = "ach_date";
public static final String ACH_DATE_TILL = "ach_date_till";
public static final String ACHIEVED = "achieved";
private int achId;
private int stdId;
private int catId;
private int achieved;
private Date achDate;
public static final String SYNC_GUID = "sync_guid";
public static final String SYNCED = "synced";
private String syncGuid;
private int synced;
public int getAchId() {
    return achId;
}

public void setAch_id(int achId) {
    this.achId = achId;
}

public int getStdId() {
    return this.stdId;
}

public void setStdId(int stdId) {
    this.stdId = stdId;
}

public int getAchieved() {
    return achieved;
}

public void setAchieved(int achieved) {
    this.achieved = achieved;
}

/**
 * Returns the stored Date object itself, so changing that object changes this record too.
 */
public Date getAchDate() {
    return achDate;
}

public void setAchDate(Date achDate) {
    this.achDate = achDate;
}

public String getSyncGuid() {
    return this.syncGuid;
}

public void setSyncGuid(String syncGuid) {
    this.syncGuid = syncGuid;
}

public int getSynced() {
    return this.synced;
}

public void setSynced(int synced) {
    this.synced = synced;
}

/**
 * Parameters take stdId before achId, the reverse of the field order. Both are int, so a swapped
 * call compiles without complaint.
 */
public StudentAchievement(int stdId, int achId, int catId, Date achTillDate, int achieved, Date achDate, String syncGuid, int synced) {
    this.achId = achId;
    this.stdId = stdId;
    this.catId = catId;
    this.achieved = achieved;
    this.achDate = achDate;
    this.syncGuid = syncGuid;
    this.synced = synced;
    this.achTillDate = achTillDate;
}

public StudentAchievement(int stdId, int achId, int catId, Date achTillDate, int achieved, Date achDate) {
        this.achId = achId;
        this.stdId = stdId;
        this.catId = catId;
        this.achieved = achieved;
        this.achDate = achDate;
        this.achTillDate = achTillDate;
}
private Date achTillDate;

    public Date getAchTillDate() {
        return achTillDate;
    }

    public void setAchTillDate(Date achTillDate) {
        this.achTillDate = achTillDate;
    }

    public void setAchId(int achId) {
        this.achId = achId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }
}
