/*
 * An error payload as JSON: a message, a type and a numeric status_code. It is not a Reference, so
 * it has no id or version, and it is read into ExceptionBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.ExceptionBean;

@JsonDeserialize(as = ExceptionBean.class)
@JsonSerialize(as = ExceptionView.class)
public interface ExceptionView {
    String getMessage();

    @JsonProperty("status_code")
    int getStatusCode();

    String getType();
}
