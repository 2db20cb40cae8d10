/*
 * Device settings as JSON: a name, a sync_interval, and references to the admins and students on
 * the device. It does not extend Reference, so it has no id or version, and it is read into
 * DeviceBean.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.views.impl.DeviceBean;

import java.util.List;

@JsonDeserialize(as = DeviceBean.class)
@JsonSerialize(as = DeviceView.class)
public interface DeviceView {

    List<Reference> getAdmins();

    String getName();

    List<Reference> getStudents();

    @JsonProperty("sync_interval")
    int getSyncInterval();
}
