package com.garvebex.mathwhiz.provider;

/**
 * Achievement record that is also its own cache entry, keyed under PixConfig.ACHIEVEMENT with the
 * numeric id as text.
 */
public class Achievement extends ClientCache {

	/**
	 * Key strings for each field, written in snake case; other code looks fields up by these exact
	 * strings, so renaming one changes the key.
	 */
	public static final String KEY_ID = "id";
	public static final String ACH_TYPE = "ach_type";
	public static final String MASTERY_INDEX = "mastery_index";
	public static final String TOTAL_SCORE = "total_score";
	public static final String AWARD_ICON = "award_icon";
	public static final String AWARD_TEXT = "award_text";
	public static final String NAME = "name";

	private int id;
	private String name;
	private String achType;
	private int masteryIndex;
	private int totalScore;
	private String awardIcon;
	private String awardText;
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
	 * @return the achType
	 */
	public String getAchType() {
		return achType;
	}
	/**
	 * @param achType the achType to set
	 */
	public void setAchType(String achType) {
		this.achType = achType;
	}
	/**
	 * @return the masteryIndex
	 */
	public int getMasteryIndex() {
		return masteryIndex;
	}
	/**
	 * @param masteryIndex the masteryIndex to set
	 */
	public void setMasteryIndex(int masteryIndex) {
		this.masteryIndex = masteryIndex;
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
	 * @return the awardIcon
	 */
	public String getAwardIcon() {
		return awardIcon;
	}
	/**
	 * @param awardIcon the awardIcon to set
	 */
	public void setAwardIcon(String awardIcon) {
		this.awardIcon = awardIcon;
	}
	/**
	 * @return the awardText
	 */
	public String getAwardText() {
		return awardText;
	}
	/**
	 * @param awardText the awardText to set
	 */
	public void setAwardText(String awardText) {
		this.awardText = awardText;
	}
	
	// Public constructor
	public Achievement(int id,
						String name,
						String achType, 
						int masteryIndex, 
						int totalScore,
						String awardIcon,
						String awardText,
						String version,
						long syncId) {
		// The cache id is fixed here from the numeric id, so id 42 becomes objId "42". A later
		// setId does not update objId, and the two can then differ.
		super(PixConfig.ACHIEVEMENT,String.valueOf(id),version,syncId);
		this.id = id;
		this.name = name;
		this.achType = achType;
		this.masteryIndex = masteryIndex;
		this.totalScore = totalScore;
		this.awardIcon = awardIcon;
		this.awardText = awardText;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints only this class's fields. The inherited cache fields (objName, objId, version,
		// syncId) are left out.
		return "Achievement [id=" + id + ", name=" + name + ", achType="
				+ achType + ", masteryIndex=" + masteryIndex + ", totalScore="
				+ totalScore + ", awardIcon=" + awardIcon + ", awardText="
				+ awardText + "]";
	}
	
}
