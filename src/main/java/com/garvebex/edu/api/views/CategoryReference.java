/*
 * A category as listed for a student: the id, version and order from OrderedReference, a mastery
 * matrix reference, a parent category id and a status, read into CategoryReferenceBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.CategoryReferenceBean;

@JsonDeserialize(as = CategoryReferenceBean.class)
@JsonSerialize(as = CategoryReference.class)
public interface CategoryReference extends OrderedReference {

    @JsonProperty("mastery_matrix")
    Reference getMasteryMatrix();

    Integer getParentCategoryId();



    @JsonProperty("status")
    Status getStatus();

}
