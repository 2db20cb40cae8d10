package com.garvebex.mathwhiz.provider;

/**
 * Quiz record cached under PixConfig.QUIZ. Its objId is the sync GUID, not the numeric id.
 */
public class Quiz extends ClientCache {
	
	public static final String KEY_ID = "id";
	public static final String CAT_ID = "cat_id";
	public static final String COMPLEXITY_SCORE = "complexity_score";
	public static final String QUIZ_MODE = "quiz_mode";
	public static final String TIME_LIMIT = "time_limit";
	public static final String STATUS = "status";
	public static final String SYNC_GUID = "sync_guid";
	public static final String SYNCED = "synced";
	
	/**
	 * A long, unlike the int ids elsewhere, matching the long returned by createQuiz.
	 */
	private long id;
	private int catId;
	private int complexityScore;
	private String quizMode;
	/**
	 * PixConfig.DEF_QUIZ_TIME_VAL gives 30 as the default for this kind of value.
	 */
	private int timeLimit;
	/**
	 * PixConfig.DEF_QUIZ_COMPLETED is "C".
	 */
	private String status;
	private String syncGuid;
	/**
	 * Int flag. PixConfig.DEF_SYNCED is 1 and DEF_NOT_SYNCED is 0.
	 */
	private int synced;
	
	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * @return the catId
	 */
	public int getCatId() {
		return catId;
	}
	/**
	 * @param catId the catId to set
	 */
	public void setCatId(int catId) {
		this.catId = catId;
	}
	/**
	 * @return the complexityScore
	 */
	public int getComplexityScore() {
		return complexityScore;
	}
	/**
	 * @param complexityScore the complexityScore to set
	 */
	public void setComplexityScore(int complexityScore) {
		this.complexityScore = complexityScore;
	}
	/**
	 * @return the quizMode
	 */
	public String getQuizMode() {
		return quizMode;
	}
	/**
	 * @param quizMode the quizMode to set
	 */
	public void setQuizMode(String quizMode) {
		this.quizMode = quizMode;
	}
	/**
	 * @return the syncGuid
	 */
	public String getSyncGuid() {
		return syncGuid;
	}
	/**
	 * @param syncGuid the syncGuid to set
	 */
	public void setSyncGuid(String syncGuid) {
		// Does not update the inherited objId, so getObjId keeps returning the GUID given to the
		// constructor.
		this.syncGuid = syncGuid;
	}
	/**
	 * @return the synced
	 */
	public int getSynced() {
		return synced;
	}
	/**
	 * @param synced the synced to set
	 */
	public void setSynced(int synced) {
		this.synced = synced;
	}
	/**
	 * @return the timeLimit
	 */
	public int getTimeLimit() {
		return timeLimit;
	}
	/**
	 * @param timeLimit the timeLimit to set
	 */
	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	// Public constructor
	public Quiz(long id,
				int catId,
				int complexityScore,
				String quizMode,
				int timeLimit,
				String status,
				String syncGuid,
				int synced, 
				String version,
				long syncId) {
		// objId is the GUID as passed, so a null syncGuid gives a null cache id.
		super(PixConfig.QUIZ,syncGuid,version,syncId);
		this.id = id;
		this.catId = catId;
		this.complexityScore = complexityScore;
		this.quizMode = quizMode;
		this.timeLimit = timeLimit;
		this.status = status;
		this.syncGuid = syncGuid;
		this.synced = synced;
	}
}
