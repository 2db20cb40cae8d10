/*
 * Holds a student's placement in a category: its order, a status string, an mm_id value and a
 * parent category id, each with a matching key constant. The constructor sets all six fields, and
 * toString prints them in one bracketed line.
 */
package com.garvebex.mathwhiz.provider;

public class StudentCategory {

public static final String CAT_ID = "cat_id";
public static final String STD_ID = "std_id";
public static final String CAT_ORDER = "cat_order";
public static final String STATUS = "status";
public static final String MM_ID = "mm_id";
public static final String PARENT_ID = "parent_id";
private int catId;
private int stdId;
private int catOrder;
private String status;
private int mmId;
/**
 * Starts at -1 before the constructor body runs, and the constructor then assigns parentId from
 * its argument.
 */
private int parentId=-1;

public int getParentId() {
    return parentId;
}

public void setParentId(int parentId) {
    this.parentId = parentId;
}

public int getCatId() {
    return catId;
}

public void setCatId(int catId) {
    this.catId = catId;
}

public int getStdId() {
    return stdId;
}

public void setStdId(int stdId) {
    this.stdId = stdId;
}

public int getCatOrder() {
    return catOrder;
}

public void setCatOrder(int catOrder) {
    this.catOrder = catOrder;
}

public String getStatus() {
    return status;
}

public void setStatus(String status) {
    this.status = status;
}

public int getMmId() {
    return mmId;
}

public void setMmId(int mmId) {
    this.mmId = mmId;
}

public StudentCategory(int stdId, int catId, int catOrder, String status, int mmId, int parentId) {


        this.catId = catId;
        this.stdId = stdId;
        this.catOrder = catOrder;
        this.status = status;
        this.mmId = mmId;
    this.parentId = parentId;
}
@Override
public String toString() {
    // With catId 3, stdId 7, catOrder 1, status "open", mmId 2 and parentId -1, this yields
    // StudentCategory [catId=3, stdId=7, catOrder=1, status=open, mmId=2, parentId=-1].
    return "StudentCategory [catId=" + catId + ", stdId=" + stdId + ", catOrder=" + catOrder + ", status=" + status + ", mmId=" + mmId + ", parentId=" + parentId + "]";
}
}
