package com.garvebex.edu.api.views;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.ReferenceBean;

/**
 * A base representation of an Object in the system
 */
@JsonDeserialize(as = ReferenceBean.class)
@JsonSerialize(as = Reference.class)
public interface Reference {

    /**
     * A primitive int, so it is always written as a number, never null.
     */
    int getId();

    String getVersion();
}
