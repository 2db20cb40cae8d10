/*
 * Stores a student's progress within one category: a mastery index, a threshold-done value, the
 * current gradient index and complexity level, plus a sync GUID and synced flag. Each field has a
 * public key constant such as "mastery_idx", and the one constructor fills all eight fields at
 * once. The values are only held here, and getters and setters pass them through unchanged with no
 * range checks.
 */
package com.garvebex.mathwhiz.provider;

public class StudentProgress {
    public static final String STD_ID = "std_id";
    public static final String CAT_ID = "cat_id";
    public static final String MASTERY_IDX = "mastery_idx";
    public static final String THRESHOLD_DONE = "threshold_done";
    public static final String CURRENT_GRADIENT_IDX = "current_gradient_idx";
    public static final String CURRENT_COMPLEXITY_LEVEL = "current_complexity_level";
    public static final String SYNC_GUID = "sync_guid";
    public static final String SYNCED = "synced";


    private int catId;
    private int stdId;
    private int masteryIdx;
    private int thresholdDone;
    private int currentGradientIdx;
    private int currentComplexityLevel;
    private String syncGuid;
    private int synced;

    /**
     * Takes stdId before catId, although catId is assigned first. Both are int, so passing them in
     * the wrong order is not caught.
     */
    public StudentProgress(int stdId, int catId, int masteryIdx, int thresholdDone, int currentGradientIdx, int currentComplexityLevel, String syncGuid, int synced){

        this.catId = catId;
        this.stdId = stdId;
        this.masteryIdx = masteryIdx;
        this.thresholdDone = thresholdDone;
        this.currentGradientIdx = currentGradientIdx;
        this.currentComplexityLevel = currentComplexityLevel;
        this.syncGuid = syncGuid;
        this.synced = synced;
    }

    public int getCatId() {
        return this.catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getStdId() {
        return this.stdId;
    }

    public void setStdId(int stdId) {
        this.stdId = stdId;
    }

    public int getMasteryIdx() {
        return this.masteryIdx;
    }

    public void setMasteryIdx(int masteryIdx) {
        this.masteryIdx = masteryIdx;
    }

    /**
     * thresholdDone is an int, not a boolean, so callers decide what its values mean.
     */
    public int getThresholdDone() {
        return thresholdDone;
    }

    public void setThresholdDone(int thresholdDone) {
        this.thresholdDone = thresholdDone;
    }

    public int getCurrentGradientIdx() {
        return this.currentGradientIdx;
    }

    public void setCurrentGradientIdx(int currentGradientIdx) {
        this.currentGradientIdx = currentGradientIdx;
    }

    public int getCurrentComplexityLevel() {
        return this.currentComplexityLevel;
    }

    /**
     * Writes currentComplexityLevel, the value that getCurrentComplexityLevel returns, despite the
     * Idx in this method's name.
     */
    public void setCurrentComplexityIdx(int currentComplexityLevel) {
        this.currentComplexityLevel = currentComplexityLevel;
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
}
