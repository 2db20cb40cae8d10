/*
 * A named table with its own id and version, whose QsmRowView entries sit under the key rows; read
 * into QsmBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.QsmBean;

import java.util.List;

@JsonDeserialize(as = QsmBean.class)
@JsonSerialize(as = QsmView.class)
public interface QsmView extends Reference {
    String getName();

    @JsonProperty("rows")
    List<QsmRowView> getRows();
}
