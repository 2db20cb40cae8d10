/*
 * A quiz reference that carries a uuid on top of its id and version; CategoryView lists its
 * quizzes in this form.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.QuizReferenceBean;

@JsonDeserialize(as = QuizReferenceBean.class)
@JsonSerialize(as = QuizReference.class)
public interface QuizReference extends Reference {
    String getUuid();
}
