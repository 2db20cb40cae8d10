/*
 * A generated quiz as JSON, identified by a Syncable uuid rather than a Reference id. It carries a
 * category id, a complexity and the ids of its questions, and is read into DynamicQuizBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.DynamicQuizBean;

import java.util.List;

@JsonDeserialize(as = DynamicQuizBean.class)
@JsonSerialize(as = DynamicQuizView.class)
public interface DynamicQuizView extends Syncable {

    @JsonProperty("categoryId")
    int getCategoryId();

    @JsonProperty("complexity")
    int getComplexity();

    @JsonProperty("question_ids")
    List<Integer> getQuestionIds();
}
