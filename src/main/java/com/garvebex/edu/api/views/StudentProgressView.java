/*
 * A student's progress in one category as JSON: the category id, current_gradient_idx,
 * mastery_index and threshold_done, identified by a Syncable uuid and read into
 * StudentProgressBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.StudentProgressBean;

@JsonDeserialize(as = StudentProgressBean.class)
@JsonSerialize(as = StudentProgressView.class)
public interface StudentProgressView extends Syncable {

    int getCategoryId();

    @JsonProperty("current_gradient_idx")
    int getCurrentGradient();

    @JsonProperty("mastery_index")
    int getMasteryIndex();

    @JsonProperty("threshold_done")
    int getThresholdDone();
}
