/*
 * A student record as JSON, read into StudentBean. It holds a username and pwd, a displayname, a
 * class, a total_score, achievement and category references, a quiz_selection_matrix reference, a
 * dynamic question count and three version strings.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.StudentBean;

import java.util.List;

@JsonDeserialize(as = StudentBean.class)
@JsonSerialize(as = StudentView.class)
public interface StudentView extends Reference {
    @JsonProperty("achievements")
    List<AchievementReference> getAchievements();

    String getActivityLogVersion();

    @JsonProperty("categories")
    List<CategoryReference> getCategories();

    @JsonProperty("displayname")
    String getDisplayName();

    /**
     * The JSON key for this value is class, whatever the Java getter is named.
     */
    @JsonProperty("class")
    Integer getKlass();

    Integer getNumDynamicQuestions();

    @JsonProperty("pwd")
    String getPassword();

    String getProgressVersion();

    @JsonProperty("quiz_selection_matrix")
    Reference getQuizSelectionMatrix();

    String getResponsesVersion();

    @JsonProperty("total_score")
    Integer getScore();

    @JsonProperty("username")
    String getUserName();
}
