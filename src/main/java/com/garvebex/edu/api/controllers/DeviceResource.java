/*
 * Declares the JSON contract for devices: reading the calling device, one device by id or a list
 * of references, and recording the state of a sync session either for the caller or for a named
 * device.
 */
package com.garvebex.edu.api.controllers;

import com.garvebex.edu.api.views.DeviceView;
import com.garvebex.edu.api.views.Reference;
import com.garvebex.edu.api.views.SyncState;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/devices")
@Produces(MediaType.APPLICATION_JSON)
public interface DeviceResource {

    /**
     * The literal me segment selects the calling device, and the status segment is converted into
     * a SyncState value.
     */
    @PUT
    @Path("/me/sync/{syncSessionId}/{syncStatus}")
    void updateSyncStatus(
        @PathParam("syncSessionId") String syncSessionId, 
        @PathParam("syncStatus") SyncState syncState);

    /**
     * JAX-RS prefers the template with more literal text, so a request to /devices/me/sync/...
     * reaches the method above rather than this one.
     */
    @PUT
    @Path("/{deviceId}/sync/{syncSessionId}/{syncStatus}")
    void updateSyncStatus(
        @PathParam("deviceId") String deviceId,
        @PathParam("syncSessionId") String syncSessionId, 
        @PathParam("syncStatus") SyncState syncState);
    
    @GET
    @Path("/me")
    DeviceView getCurrentDevice();
    
    @GET
    @Path("/{id}")
    DeviceView getDevice(@PathParam("id") int id);
    
    @GET
    List<Reference> getDevices();
    
}
