/*
 * A named mastery matrix with its own id and version, holding a list of MasteryMatrixRowView rows
 * and read into MasteryMatrixBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.MasteryMatrixBean;

import java.util.List;

@JsonDeserialize(as = MasteryMatrixBean.class)
@JsonSerialize(as = MasteryMatrixView.class)
public interface MasteryMatrixView extends Reference {
    String getName();

    List<MasteryMatrixRowView> getRows();
}
