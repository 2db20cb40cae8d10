/*
 * One student's attempt at a quiz as JSON, read into StudentQuizBean. It holds start and
 * completion dates, a complexity score, a score, the quiz uuid and its responses, and is
 * identified by its own Syncable uuid.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.util.PixDateDeserializer;
import com.garvebex.edu.api.util.PixDateSerializer;
import com.garvebex.edu.api.views.impl.StudentQuizBean;

import java.util.Date;
import java.util.List;

@JsonDeserialize(as = StudentQuizBean.class)
@JsonSerialize(as = StudentQuizView.class)
public interface StudentQuizView extends Syncable {
    @JsonProperty("quiz_complete_date")
    @JsonDeserialize(using = PixDateDeserializer.class)
    @JsonSerialize(using = PixDateSerializer.class)
    Date getCompleteDate();

    @JsonProperty("complexity_score")
    int getComplexityScore();

    String getQuizUuid();

    List<StudentResponseView> getResponses();

    @JsonProperty("score")
    int getScore();

    @JsonProperty("quiz_start_date")
    @JsonDeserialize(using = PixDateDeserializer.class)
    @JsonSerialize(using = PixDateSerializer.class)
    Date getStartDate();
}
