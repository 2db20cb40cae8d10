/*
 * One QsmView row as JSON, read into QsmRowBean. It holds an index range from start_idx to
 * end_idx, a num_questions count and five separate counts from level_1_count to level_5_count, all
 * primitive ints.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.QsmRowBean;

@JsonDeserialize(as = QsmRowBean.class)
@JsonSerialize(as = QsmRowView.class)
public interface QsmRowView {
    @JsonProperty("end_idx")
    int getEndIndex();

    @JsonProperty("level_1_count")
    int getLevel1Count();

    @JsonProperty("level_2_count")
    int getLevel2Count();

    @JsonProperty("level_3_count")
    int getLevel3Count();

    @JsonProperty("level_4_count")
    int getLevel4Count();

    @JsonProperty("level_5_count")
    int getLevel5Count();

    @JsonProperty("num_questions")
    int getNumQuestions();

    @JsonProperty("start_idx")
    int getStartIndex();
}
