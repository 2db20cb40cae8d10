/*
 * Declares the read-only JSON contract for curriculums, fetched one at a time by numeric id or
 * several by a comma-separated id list.
 */
package com.garvebex.edu.api.controllers;

import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.CurriculumView;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/curriculums")
@Produces(MediaType.APPLICATION_JSON)
public interface CurriculumResource {

    @GET
    @Path("/{id}")
    CurriculumView getCurriculum(@PathParam("id") int id);
    
    @GET
    @Path("/batch/{ids}")
    List<CurriculumView> getCurriculums(@PathParam("ids") IdList idList);
    
}
