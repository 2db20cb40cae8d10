/*
 * Declares the read-only JSON contract for quiz selection matrices, served singly by id or in a
 * batch.
 */
package com.garvebex.edu.api.controllers;

import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.QsmView;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/qsm")
@Produces(MediaType.APPLICATION_JSON)
public interface QuizSelectionMatrixResource {

    @GET
    @Path("/batch/{ids}")
    List<QsmView> geQsms(@PathParam("ids") IdList idList);
    
    @GET
    @Path("/{id}")
    QsmView getQsm(@PathParam("id") int id);
    
}
