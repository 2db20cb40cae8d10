/*
 * Defines an achievement and its goal as JSON, typed TOTAL_SCORE or MASTERY_INDEX with a matching
 * target field. Jackson reads it into AchievementBean and writes it through these getters.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.AchievementBean;

/**
 * When a getter returns null, its key is left out of the written JSON, so an unset target such as
 * target_mastery_index does not appear.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(as = AchievementBean.class)
@JsonSerialize(as = AchievementView.class)
public interface AchievementView extends Reference {
    enum AchievementType {
        TOTAL_SCORE,
        MASTERY_INDEX
    }

    @JsonProperty("achievement_type")
    AchievementType getAchievementType();

    String getIcon();

    @JsonProperty("target_mastery_index")
    Integer getMasteryIndex();

    String getName();

    String getText();

    @JsonProperty("target_total_score")
    Integer getTotalScore();
}
