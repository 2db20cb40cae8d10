/*
 * One row of a mastery matrix as JSON: an index range from start_idx to end_idx, an
 * update_threshold and a next_level_threshold, all primitive ints. Rows have no id of their own
 * and are read into MasteryMatrixRowBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.MasteryMatrixRowBean;

@JsonDeserialize(as = MasteryMatrixRowBean.class)
@JsonSerialize(as = MasteryMatrixRowView.class)
public interface MasteryMatrixRowView {
    @JsonProperty("end_idx")
    int getEndIndex();

    @JsonProperty("next_level_threshold")
    int getNextLevelThreshold();

    @JsonProperty("start_idx")
    int getStartIndex();

    @JsonProperty("update_threshold")
    int getUpdateThreshold();
}
