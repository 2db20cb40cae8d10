/*
 * One student activity record as JSON: start and end times, a quiz_uuid, a score and a mastery
 * index, identified by its own Syncable uuid and read into StudentActivityBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.util.PixDateDeserializer;
import com.garvebex.edu.api.util.PixDateSerializer;
import com.garvebex.edu.api.views.impl.StudentActivityBean;

import java.util.Date;

@JsonDeserialize(as = StudentActivityBean.class)
@JsonSerialize(as = StudentActivityView.class)
public interface StudentActivityView extends Syncable {
    /**
     * Both times use PixDateSerializer and PixDateDeserializer, so they are converted the same way
     * as the dates in the other views.
     */
    @JsonProperty("end_time")
    @JsonDeserialize(using = PixDateDeserializer.class)
    @JsonSerialize(using = PixDateSerializer.class)
    Date getEndTime();

    int getMasteryIndex();

    @JsonProperty("quiz_uuid")
    String getQuizUuid();

    int getScore();

    @JsonProperty("start_time")
    @JsonDeserialize(using = PixDateDeserializer.class)
    @JsonSerialize(using = PixDateSerializer.class)
    Date getStartTime();
}
