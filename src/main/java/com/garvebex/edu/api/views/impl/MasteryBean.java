/*
 * Immutable holder of one mastery row of four ints set once by the constructor. Jackson writes the
 * private final fields under the snake_case keys in the annotations, even without getters.
 */
package com.garvebex.edu.api.views.impl;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MasteryBean {

	@JsonProperty("start_idx")
	private final int startIndex;
	
	@JsonProperty("end_idx")
	private final int endIndex;
	
	@JsonProperty("update_threshold")
	private final int updateThreshold;
	
	@JsonProperty("next_level_threshold")
	private final int nextLevelThreshold;

	/**
	 * Arguments map in order to start index, end index, update threshold and next level threshold.
	 */
	public MasteryBean(int start, int end, int update, int nextLevel) {
		startIndex = start;
		endIndex = end;
		updateThreshold = update;
		nextLevelThreshold = nextLevel;
	}

	@Override
	public String toString() {
		return "MasteryBean [startIndex=" + startIndex + ", endIndex="
				+ endIndex + ", updateThreshold=" + updateThreshold
				+ ", nextLevelThreshold=" + nextLevelThreshold + "]";
	}
	
}
