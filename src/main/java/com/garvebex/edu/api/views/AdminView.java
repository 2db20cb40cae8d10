/*
 * An admin account as JSON: the Reference id and version plus a username and password, read into
 * AdminBean and written only through these getters.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.AdminBean;

@JsonDeserialize(as = AdminBean.class)
@JsonSerialize(as = AdminView.class)
public interface AdminView extends Reference {
    String getPassword();

    String getUsername();
}
