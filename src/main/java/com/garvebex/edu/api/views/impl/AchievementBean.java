/*
 * Mutable data holder for an achievement that adds a type, mastery index, total score, name, text
 * and icon to the id and version inherited from ReferenceBean. Each setter stores its argument as
 * given and each getter returns it unchanged. Nothing is checked or defaulted, so any field left
 * unset reads back as null.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.AchievementView;

public class AchievementBean extends ReferenceBean implements AchievementView {
	private AchievementType achievementType;
	private Integer masteryIndex;
	private Integer totalScore;
	private String name;
	private String text;
	private String icon;
	
	/**
	 * Only type, mastery index, total score and name are printed; text, icon and the inherited id
	 * and version are left out.
	 */
	@Override
	public String toString() {
		return "AchievementBean [achievementType=" + achievementType
				+ ", masteryIndex=" + masteryIndex + ", totalScore=" + totalScore
				+ ", name=" + name + "]";
	}


	public AchievementType getAchievementType() {
		return achievementType;
	}
	public Integer getMasteryIndex() {
		return masteryIndex;
	}
	public Integer getTotalScore() {
		return totalScore;
	}
	public String getName() {
		return name;
	}
	
	
	public void setAchievementType(AchievementType achievementType) {
		this.achievementType = achievementType;
	}
	public void setMasteryIndex(Integer masteryIndex) {
		this.masteryIndex = masteryIndex;
	}
	public void setTotalScore(Integer totalScore) {
		this.totalScore = totalScore;
	}
	public void setName(String name) {
		this.name = name;
	}


	@Override
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}


	@Override
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}

}
