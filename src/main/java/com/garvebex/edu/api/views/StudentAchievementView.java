/*
 * Records that a student was awarded an achievement: its own Syncable uuid, the achievement id and
 * an award date that goes through PixDateSerializer and PixDateDeserializer. It is read into
 * StudentAchievementBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.util.PixDateDeserializer;
import com.garvebex.edu.api.util.PixDateSerializer;
import com.garvebex.edu.api.views.impl.StudentAchievementBean;

import java.util.Date;

@JsonDeserialize(as = StudentAchievementBean.class)
@JsonSerialize(as = StudentAchievementView.class)
public interface StudentAchievementView extends Syncable {
    int getAchievementId();

    /**
     * This uses the same awarded_date key as AchievementReference uses for its award date.
     */
    @JsonProperty("awarded_date")
    @JsonDeserialize(using = PixDateDeserializer.class)
    @JsonSerialize(using = PixDateSerializer.class)
    Date getAwardedDate();
}
