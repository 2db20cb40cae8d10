/*
 * Declares the read-only JSON contract for questions: a reference listing of all, or full views by
 * id or batch.
 */
package com.garvebex.edu.api.controllers;

import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.QuestionView;
import com.garvebex.edu.api.views.Reference;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/questions")
@Produces(MediaType.APPLICATION_JSON)
public interface QuestionResource {

    /**
     * Answers GET on /questions itself; the overload below is told apart by its batch path.
     */
    @GET
    List<Reference> getQuestions();
    
    @GET
    @Path("/batch/{ids}")
    List<QuestionView> getQuestions(@PathParam("ids") IdList idList);
    
    @GET
    @Path("/{id}")
    QuestionView getQuestion(@PathParam("id") int id);
    
}
