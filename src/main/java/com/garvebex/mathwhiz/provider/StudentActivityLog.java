/*
 * Represents one logged quiz session of a student: its start and end times, score, mastery index,
 * a deleted flag and sync fields. Each field is paired with a public key string constant such as
 * "start_time". The single constructor takes every field except quizGuid, which stays null until
 * setQuizGuid is called. All other access goes through plain getters and setters with no
 * validation, so any int value, negatives included, and null dates are stored as given.
 */
package com.garvebex.mathwhiz.provider;

import java.util.Date;

public class StudentActivityLog {
    public static final String STD_ID = "std_id";
    public static final String QUIZ_ID = "quiz_id";
    public static final String KEY_ID = "id";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String DELETED = "deleted";
    public static final String MASTERY_IDX = "mastery_idx";
    public static final String SCORE = "score";
    public static final String SYNCED = "synced";
    public static final String SYNC_GUID = "sync_guid";
    private int id;
    private int stdId;
    private int quizId;
    private Date startTime;
    private Date endTime;
    /**
     * Flags such as deleted and synced are held as int rather than boolean, and nothing here
     * limits them to 0 or 1.
     */
    private int deleted;
    private String syncGuid;
    private int synced;
    private int score;
    private int masteryIdx;

    /**
     * Ten arguments come in the order id, stdId, quizId, start, end, deleted, syncGuid, synced,
     * score, masteryIdx. Several neighbouring arguments are int, so a swapped pair compiles and
     * can go unnoticed.
     */
    public StudentActivityLog(int id, int stdId, int quizId, Date startTime, Date endTime, int deleted, String syncGuid, int synced, int score, int masteryIdx) {
        this.id = id;
        this.stdId = stdId;
        this.quizId = quizId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.deleted = deleted;
        this.syncGuid = syncGuid;
        this.synced = synced;
        this.score = score;
        this.masteryIdx = masteryIdx;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStdId() {
        return this.stdId;
    }

    public void setStdId(int stdId) {
        this.stdId = stdId;
    }

    public int getQuizId() {
        return this.quizId;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return this.endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getDeleted() {
        return this.deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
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
     * Not a constructor parameter, so this is null on every new instance until setQuizGuid assigns
     * it.
     */
    private String quizGuid;

    public String getQuizGuid() {
        return quizGuid;
    }

    public void setQuizGuid(String quizGuid) {
        this.quizGuid = quizGuid;
    }

    public int getMasteryIdx() {
        return masteryIdx;
    }

    public void setMasteryIdx(int masteryIdx) {
        this.masteryIdx = masteryIdx;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
