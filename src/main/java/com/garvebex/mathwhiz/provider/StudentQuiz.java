/*
 * Represents one quiz attempt by a student: start and completion dates, user score, complexity
 * score, a status string and sync fields. Each field is named by a public key constant such as
 * "quiz_complete_date". The constructor takes nine values but not quizGuid, which remains null
 * until setQuizGuid is called. Every accessor simply reads or writes its field, so no state is
 * derived and calls can happen in any order.
 */
package com.garvebex.mathwhiz.provider;

import java.util.Date;

public class StudentQuiz {
    public static final String STD_ID = "std_id";
    public static final String QUIZ_ID = "quiz_id";
    public static final String QUIZ_START_DATE = "quiz_start_date";
    public static final String QUIZ_COMPLETE_DATE = "quiz_complete_date";
    public static final String USER_SCORE = "user_score";
    public static final String COMPLEXITY_SCORE = "complexity_score";
    public static final String SYNC_GUID = "sync_guid";
    public static final String SYNCED = "synced";
    /**
     * Status is a free String, and no set of allowed values is enforced here.
     */
    public static final String STATUS = "status";
    private String quizGuid;

    private String status;
    private int stdId;
    /**
     * quizId is a long while stdId is an int, so the constructor and setQuizId accept ids beyond
     * the int range.
     */
    private long quizId;
    private Date quizStartDate;
    /**
     * Nothing here requires this date to be non-null or later than quizStartDate.
     */
    private Date quizCompleteDate;
    private int userScore;
    private int complexityScore;
    private String syncGuid;
    private int synced;

    public int getStdId() {
        return this.stdId;
    }

    public void setStdId(int stdId) {
        this.stdId = stdId;
    }

    public long getQuizId() {
        return this.quizId;

    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public Date getQuizStartDate() {
        return this.quizStartDate;
    }

    public void setQuizStartDate(Date quizStartDate) {
        this.quizStartDate = quizStartDate;
    }

    public Date getQuizCompleteDate() {
        return this.quizCompleteDate;
    }

    public void setQuizCompleteDate(Date quizCompleteDate) {
        this.quizCompleteDate = quizCompleteDate;
    }

    public int getUserScore() {
        return this.userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public int getComplexityScore() {
        return this.complexityScore;
    }

    public void setComplexityScore(int complexityScore) {
        this.complexityScore = complexityScore;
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
     * Arguments follow the field order stdId, quizId, start, complete, userScore, complexityScore,
     * syncGuid, synced, status. The two score ints sit side by side and can be swapped unnoticed.
     */
    public StudentQuiz(int stdId, long quizId, Date quizStartDate, Date quizCompleteDate, int userScore, int complexityScore, String syncGuid, int synced, String status) {
        this.stdId = stdId;
        this.quizId = quizId;
        this.quizStartDate = quizStartDate;
        this.quizCompleteDate = quizCompleteDate;
        this.userScore = userScore;
        this.complexityScore = complexityScore;
        this.syncGuid = syncGuid;
        this.synced = synced;
        this.status = status;
    }

    public String getQuizGuid() {
        return this.quizGuid;
    }

    public void setQuizGuid(String quizGuid) {
        this.quizGuid = quizGuid;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
