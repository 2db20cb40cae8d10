/*
 * Describes one of a student's achievements as JSON: the id and version from Reference, a
 * deadline, an achieved flag, the award date and a category id. Jackson reads it into
 * AchievementReferenceBean and writes only the getters declared on this interface.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.util.PixDateDeserializer;
import com.garvebex.edu.api.util.PixDateSerializer;
import com.garvebex.edu.api.views.impl.AchievementReferenceBean;

import java.util.Date;

@JsonDeserialize(as = AchievementReferenceBean.class)
@JsonSerialize(as = AchievementReference.class)
public interface AchievementReference extends Reference {
    /**
     * Both dates here go through PixDateSerializer and PixDateDeserializer, the same date
     * converters the student views use.
     */
    @JsonProperty("achieve_till_date")
    @JsonDeserialize(using = PixDateDeserializer.class)
    @JsonSerialize(using = PixDateSerializer.class)
    Date getAchieveTillDate();

    boolean getAchieved();

    @JsonProperty("awarded_date")
    @JsonDeserialize(using = PixDateDeserializer.class)
    @JsonSerialize(using = PixDateSerializer.class)
    Date getAchievedDate();

    Integer getCategoryId();
}
