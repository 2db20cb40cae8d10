/*
 * A quiz question as JSON, read into QuestionBean. It holds the question text, a description with
 * an optional image and url, an audio url, two images, a hint, a complexity_level, a status, four
 * options and an answer_option number.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.QuestionBean;

@JsonDeserialize(as = QuestionBean.class)
@JsonSerialize(as = QuestionView.class)
public interface QuestionView extends Reference {
    @JsonProperty("answer_option")
    int getAnswerOption();

    @JsonProperty("audio_url")
    String getAudioUrl();

    @JsonProperty("complexity_level")
    int getComplexity();

    String getDescription();

    @JsonProperty("description_image")
    String getDescriptionImage();

    @JsonProperty("description_url")
    String getDescriptionUrl();

    String getHint();

    @JsonProperty("image_1")
    String getImage1();

    @JsonProperty("image_2")
    String getImage2();

    /**
     * Because this getter is unwrapped, the option fields sit beside the question's other keys
     * instead of inside a nested options object.
     */
    @JsonUnwrapped
    OptionsView getOptions();

    String getQuestion();

    Status getStatus();
}
