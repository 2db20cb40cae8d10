/*
 * A server status report: name, description, build number and date, start time, current time and
 * an uptime string. It has serialization annotations only, and its three dates are written through
 * PixDateSerializer.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garvebex.edu.api.util.PixDateSerializer;

import java.util.Date;

public interface ServerStatus {
    @JsonSerialize(using = PixDateSerializer.class)
    Date getBuildDate();

    Long getBuildNumber();

    String getDescription();

    String getName();

    @JsonSerialize(using = PixDateSerializer.class)
    Date getNow();

    @JsonSerialize(using = PixDateSerializer.class)
    Date getStartDate();

    String getUptime();
}
