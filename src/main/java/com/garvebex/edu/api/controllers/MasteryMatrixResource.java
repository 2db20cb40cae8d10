/*
 * Declares the read-only JSON contract for mastery matrices, by single numeric id or as a
 * comma-separated batch.
 */
package com.garvebex.edu.api.controllers;

import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.MasteryMatrixView;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * JAX-RS ignores a leading slash, so mm and {id} here resolve the same as /mm and /{id}.
 */
@Path("mm")
@Produces(MediaType.APPLICATION_JSON)

public interface MasteryMatrixResource {

    @GET
    @Path("{id}")
    MasteryMatrixView getMasteryMatrix(@PathParam("id") int id);
    
    @GET
    @Path("/batch/{ids}")
    List<MasteryMatrixView> getMasteryMatrices(@PathParam("ids") IdList idList);
    
}
