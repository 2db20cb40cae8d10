/*
 * The full content of a category as JSON: complexity level, description, name, start_gradient_idx,
 * and the questions and quizzes it holds, read into CategoryBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.CategoryBean;

import java.util.List;

@JsonDeserialize(as = CategoryBean.class)
@JsonSerialize(as = CategoryView.class)
public interface CategoryView extends Reference {
    @JsonProperty("complexity_level")
    int getComplexityLevel();

    String getDescription();

    String getName();

    /**
     * Questions are plain id and version references, while quizzes use QuizReference, which also
     * carries a uuid.
     */
    List<Reference> getQuestions();

    List<QuizReference> getQuizzes();

    @JsonProperty("start_gradient_idx")
    int getStartGradient();
}
