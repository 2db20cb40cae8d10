/*
 * The four answer choices of a question, read into OptionsBean. QuestionView unwraps them, so they
 * appear as top-level properties of the question's JSON.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.OptionsBean;

@JsonDeserialize(as = OptionsBean.class)
@JsonSerialize(as = OptionsView.class)
public interface OptionsView {
    String getOption1();

    String getOption2();

    String getOption3();

    String getOption4();
}
