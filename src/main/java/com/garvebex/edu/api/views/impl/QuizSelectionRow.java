/*
 * One row of quiz selection data, serialized by Jackson under the snake_case keys in its
 * annotations. The fields have no getters or setters and no access modifier, so only code in this
 * package can fill them. Each is an int that reads 0 until it is assigned.
 */
package com.garvebex.edu.api.views.impl;

import com.fasterxml.jackson.annotation.JsonProperty;

public class QuizSelectionRow {

	@JsonProperty("num_questions")
	int questionCount;
	
	@JsonProperty("start_index")
	int start;
	
	@JsonProperty("end_index")
	int end;
	
	@JsonProperty("leven_1_count")
	int level1;
	
	@JsonProperty("leven_2_count")
	int level2;
	
	@JsonProperty("leven_3_count")
	int level3;
	
	@JsonProperty("leven_4_count")
	int level4;
	
	@JsonProperty("leven_5_count")
	int level5;

	@Override
	public String toString() {
		return "QuizSelectionRow [questionCount=" + questionCount + ", start="
				+ start + ", end=" + end + ", level1=" + level1 + ", level2="
				+ level2 + ", level3=" + level3 + ", level4=" + level4
				+ ", level5=" + level5 + "]";
	}
	
}
