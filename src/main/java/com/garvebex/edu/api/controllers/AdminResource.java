/*
 * Declares the read-only JSON contract for admins, looked up singly by numeric id or as a batch.
 */
package com.garvebex.edu.api.controllers;

import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.AdminView;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/admins")
@Produces(MediaType.APPLICATION_JSON)
public interface AdminResource {
    
    @GET
    @Path("/{id}")
    AdminView getAdmin(@PathParam("id") int id);
    
    @GET
    @Path("/batch/{ids}")
    List<AdminView> getAdmins(@PathParam("ids") IdList idList);
    
}
