/*
 * A curriculum as JSON: its own id and version plus the list of category references it contains,
 * read into CurriculumBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.CurriculumBean;

import java.util.List;

@JsonDeserialize(as = CurriculumBean.class)
@JsonSerialize(as = CurriculumView.class)
public interface CurriculumView extends Reference {
    List<Reference> getCategories();
}
