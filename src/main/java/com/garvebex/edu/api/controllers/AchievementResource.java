/*
 * Declares the read-only JSON contract for achievements, fetched singly by numeric id or in a
 * batch.
 */
package com.garvebex.edu.api.controllers;

import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.AchievementView;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/achievements")
@Produces(MediaType.APPLICATION_JSON)
public interface AchievementResource {
    
    @GET
    @Path("/batch/{ids}")
    List<AchievementView> getAchievements(@PathParam("ids") IdList idList);
    
    @GET
    @Path("/{id}")
    AchievementView getAchievement(@PathParam("id") int id);
    
}
