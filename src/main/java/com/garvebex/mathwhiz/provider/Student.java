/*
 * Models a student account as a cached record: it extends ClientCache with objName STUDENT and
 * objId set to the decimal text of the student id, and adds login details, display and class
 * settings, scores and several int-valued preference flags. The constructor fills only id,
 * username, displayname, pwd, classId, qsmId and numDynQuestions; the remaining fields start as
 * null or 0 and are filled through setters. The string constants name the stored column for each
 * field.
 */
package com.garvebex.mathwhiz.provider;

import java.util.Date;

public class Student extends ClientCache {
	
	public static final String KEY_ID = "id";
	public static final String USERNAME = "username";
	public static final String DISPLAYNAME = "displayname";
	public static final String PWD = "pwd";
	public static final String AVATAAR = "avataar";
	public static final String DATE_CREATED = "date_created";
	public static final String TOTAL_SCORE = "total_score";
	public static final String INCOMPLETE_QUIZ_ID = "incomplete_quiz_id";
	public static final String AUTO_LOGIN = "auto_login";
	public static final String SOUND_EFFECT =  "sound_effect";
	public static final String START_AFTER_COMPLETED =  "start_after_completed";
	public static final String SHOW_CORRECT_ANSWER =  "show_correct_answer";
	public static final String CLASS_ID =  "class_id";
	public static final String QSM_ID =  "qsm_id";
	public static final String NUM_DYN_QUESTIONS =  "num_dyn_questions";
	private int id;
	private String username;
	private String displayname;
	private String pwd;
	private String avataar;
	/**
	 * Held as a java.util.Date, which is mutable, and the getter returns this same object, so a
	 * caller that changes it changes this student's date too.
	 */
	private Date dateCreated;
	private int totalScore;
	private int incompleteQuizId;
	/**
	 * These four settings are ints rather than booleans; the constructor does not set them, so a
	 * new Student has all four at 0.
	 */
	private int autoLogin;
	private int soundEffect;
	private int startAfterCompleted;
	private int showCorrectAnswer;
	private int classId;
	private int qsmId;
	private int numDynQuestions;
	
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
		// Changes only this field; the inherited objId keeps the text the constructor wrote, so
		// cache lookups by objId still use the old id.
		this.id = id;
	}
	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}
	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * @return the displayname
	 */
	public String getDisplayname() {
		return displayname;
	}
	/**
	 * @param displayname the displayname to set
	 */
	public void setDisplayname(String displayname) {
		this.displayname = displayname;
	}
	/**
	 * @return the pwd
	 */
	public String getPwd() {
		return pwd;
	}
	/**
	 * @param pwd the pwd to set
	 */
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	
	/**
	 * @return the avataar
	 */
	public String getAvataar() {
		return avataar;
	}
	/**
	 * @param avataar the avataar to set
	 */
	public void setAvataar(String avataar) {
		this.avataar = avataar;
	}
	/**
	 * @return the dateCreated
	 */
	public Date getDateCreated() {
		return dateCreated;
	}
	/**
	 * @param dateCreated the dateCreated to set
	 */
	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}
	/**
	 * @return the totalScore
	 */
	public int getTotalScore() {
		return totalScore;
	}
	/**
	 * @param totalScore the totalScore to set
	 */
	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}
	/**
	 * @return the incompleteQuizId
	 */
	public int getIncompleteQuizId() {
		return incompleteQuizId;
	}
	/**
	 * @param incompleteQuizId the incompleteQuizId to set
	 */
	public void setIncompleteQuizId(int incompleteQuizId) {
		this.incompleteQuizId = incompleteQuizId;
	}

	public int getAutoLogin() {
		return autoLogin;
	}
	public void setAutoLogin(int autoLogin) {
		this.autoLogin = autoLogin;
	}
	
	
	
	public int getSoundEffect() {
		return soundEffect;
	}
	public void setSoundEffect(int soundEffect) {
		this.soundEffect = soundEffect;
	}
	
	public int getStartAfterCompleted() {
		return startAfterCompleted;
	}
	public void setStartAfterCompleted(int startAfterCompleted) {
		this.startAfterCompleted = startAfterCompleted;
	}
	public int getShowCorrectAnswer() {
		return showCorrectAnswer;
	}
	public void setShowCorrectAnswer(int showCorrectAnswer) {
		this.showCorrectAnswer = showCorrectAnswer;
	}
	
	
	
	public int getClassId() {
		return classId;
	}
	public void setClassId(int classId) {
		this.classId = classId;
	}
	public int getQsmId() {
		return qsmId;
	}
	public void setQsmId(int qsmId) {
		this.qsmId = qsmId;
	}
	public int getNumDynQuestions() {
		return numDynQuestions;
	}
	public void setNumDynQuestions(int numDynQuestions) {
		this.numDynQuestions = numDynQuestions;
	}
	// Public constructor
	public Student(int id,
					String username,
					String displayname, 
					String pwd,
					int classId,
					int qsmId,
					int numDynQuestions,
					String version,
					long syncId) {
		// Must run first; for id 42 it stores objName "STUDENT" and objId "42", with version and
		// syncId passed straight through.
		super(PixConfig.STUDENT,String.valueOf(id),version,syncId);
		this.id = id;
		this.username = username;
		this.displayname = displayname;
		this.pwd = pwd;
		// classId, qsmId and numDynQuestions come from the constructor, while totalScore and
		// incompleteQuizId stay 0 until set.
		this.classId = classId;
		this.qsmId = qsmId;
		this.numDynQuestions = numDynQuestions;
	}
}
