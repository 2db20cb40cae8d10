/*
 * A quiz as JSON, identified both by a Reference id and version and by a Syncable uuid. It carries
 * a TEST or LEARNING mode, a complexity score, a status, ordered question references and a
 * time_limit that may be null.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.QuizBean;

import java.util.List;

@JsonDeserialize(as = QuizBean.class)
@JsonSerialize(as = QuizView.class)
public interface QuizView extends Reference, Syncable {

    enum Mode {
        TEST,
        LEARNING
    }

    @JsonProperty("complexity_score")
    int getComplexity();

    @JsonProperty("mode")
    Mode getMode();

    List<OrderedReference> getQuestions();

    Status getStatus();

    @JsonProperty("time_limit")
    Integer getTimeLimit();
}
