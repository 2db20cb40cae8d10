package com.garvebex.mathwhiz.provider;

/**
 * One row of a matrix, tied to its parent by mmId. It is not a ClientCache, so it carries no
 * version or syncId.
 */
public class MasteryMatrixItem {

	public static final String KEY_ID = "id";
	/**
	 * startIdx and endIdx are stored as given. Nothing here checks that startIdx is at most
	 * endIdx.
	 */
	public static final String START_IDX = "start_idx";
	public static final String END_IDX = "end_idx";
	public static final String UPDATE_THRESHOLD = "update_threshold";
	public static final String NEXT_LEVEL_THRESHOLD = "next_level_threshold";
	/**
	 * Parent link. IDatabaseHelper.deleteMasteryMatrixItems takes this same id to remove a
	 * matrix's rows.
	 */
	public static final String MM_ID = "mm_id";
	
	private int id;
	private int startIdx;
	private int endIdx;
	private int updateThreshold;
	private int nextLevelThreshold;
	private int mmId;
	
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
	 * @return the startIdx
	 */
	public int getStartIdx() {
		return startIdx;
	}
	/**
	 * @param startIdx the startIdx to set
	 */
	public void setStartIdx(int startIdx) {
		this.startIdx = startIdx;
	}
	/**
	 * @return the endIdx
	 */
	public int getEndIdx() {
		return endIdx;
	}
	/**
	 * @param endIdx the endIdx to set
	 */
	public void setEndIdx(int endIdx) {
		this.endIdx = endIdx;
	}
	/**
	 * @return the updateThreshold
	 */
	public int getUpdateThreshold() {
		return updateThreshold;
	}
	/**
	 * @param updateThreshold the updateThreshold to set
	 */
	public void setUpdateThreshold(int updateThreshold) {
		this.updateThreshold = updateThreshold;
	}
	/**
	 * @return the nextLevelThreshold
	 */
	public int getNextLevelThreshold() {
		return nextLevelThreshold;
	}
	/**
	 * @param nextLevelThreshold the nextLevelThreshold to set
	 */
	public void setNextLevelThreshold(int nextLevelThreshold) {
		this.nextLevelThreshold = nextLevelThreshold;
	}
	/**
	 * @return the mmId
	 */
	public int getMmId() {
		return mmId;
	}
	/**
	 * @param mmId the mmId to set
	 */
	public void setMmId(int mmId) {
		this.mmId = mmId;
	}
	
	// Public constructor
	public MasteryMatrixItem(int id,
						int startIdx,
						int endIdx,
						int updateThreshold,
						int nextLevelThreshold, 
						int mmId) {
		this.id = id;
		this.startIdx = startIdx;
		this.endIdx = endIdx;
		this.updateThreshold = updateThreshold;
		this.nextLevelThreshold = nextLevelThreshold;
		this.mmId = mmId;
	}
	
}
