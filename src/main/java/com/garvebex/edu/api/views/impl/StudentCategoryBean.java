/*
 * Immutable JSON shape for one student's standing in a category: the constructor fixes a link plus
 * three counters, and Jackson writes them under snake_case names.
 */
package com.garvebex.edu.api.views.impl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

public class StudentCategoryBean {
	/**
	 * Unwrapped, so the link's own properties appear as top-level keys beside mastery_index and
	 * the others, not under a nested object.
	 */
	@JsonUnwrapped
	private final LinkBean link;
	
	@JsonProperty("mastery_index")
	private final int masteryIndex;
	
	@JsonProperty("threshold_done")
	private final int thresholdDone;
	
	@JsonProperty("current_gradient_idx")
	private final int currentGradient;
	
	public StudentCategoryBean(LinkBean _link, int _mi, int _td, int _cg) {
		this.link = _link;
		this.masteryIndex = _mi;
		this.thresholdDone = _td;
		this.currentGradient = _cg;
	}

	public LinkBean getLink() {
		return this.link;
	}

	public int getMasteryIndex() {
		return this.masteryIndex;
	}

	public int getThresholdDone() {
		return this.thresholdDone;
	}

	public int getCurrentGradient() {
		return this.currentGradient;
	}

	@Override
	public String toString() {
		return "StudentCategoryBean [link=" + link + ", masteryIndex="
				+ masteryIndex + ", thresholdDone=" + thresholdDone
				+ ", currentGradient=" + currentGradient + "]";
	}
	
}
