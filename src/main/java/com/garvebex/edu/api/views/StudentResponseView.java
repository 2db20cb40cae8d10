/*
 * One response inside a StudentQuizView: a question id and an answer_option number, with no id,
 * version or uuid of its own; read into StudentResponseBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.StudentResponseBean;

@JsonDeserialize(as = StudentResponseBean.class)
@JsonSerialize(as = StudentResponseView.class)
public interface StudentResponseView {

    @JsonProperty("answer_option")
    int getAnswerOption();

    int getQuestionId();
}
