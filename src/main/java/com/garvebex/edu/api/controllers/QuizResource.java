/*
 * Declares the JSON contract for quizzes: listing references, reading full quizzes by id or batch,
 * and posting a list of dynamic quizzes.
 */
package com.garvebex.edu.api.controllers;

import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.DynamicQuizView;
import com.garvebex.edu.api.views.QuizView;
import com.garvebex.edu.api.views.Reference;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/quizzes")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public interface QuizResource {

    @GET
    List<Reference> getQuizzes();
    
    /**
     * The request body is a JSON array read into DynamicQuizView items, as the interface consumes
     * JSON; the reply is a list of strings.
     */
    @POST
    List<String> postQuizzes(List<DynamicQuizView> quiz);

    @GET
    @Path("/batch/{ids}")
    List<QuizView> getQuizzes(@PathParam("ids") IdList idList);
    
    @GET
    @Path("/{id}")
    QuizView getQuiz(@PathParam("id") int id);
    
}
