/*
 * Declares the JSON contract for students: reading students singly, in batches or as a listing,
 * and reading or posting per-student records. Each of activity_log, awards, progress and responses
 * pairs a GET returning a list of views with a POST taking a JSON array of the same view type and
 * answering with a list of strings. Category statuses can only be read.
 */
package com.garvebex.edu.api.controllers;

import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.CategoryReference;
import com.garvebex.edu.api.views.Reference;
import com.garvebex.edu.api.views.StudentAchievementView;
import com.garvebex.edu.api.views.StudentActivityView;
import com.garvebex.edu.api.views.StudentProgressView;
import com.garvebex.edu.api.views.StudentQuizView;
import com.garvebex.edu.api.views.StudentView;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Consumes applies to the POST methods, whose unannotated list parameter is read from the JSON
 * body while the id comes from the path.
 */
@Path("/students")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public interface StudentResource {
    
    @GET
    List<Reference> getStudents();

    @GET
    @Path("/batch/{ids}")
    List<StudentView> getStudents(@PathParam("ids") IdList ids);

    @POST
    @Path("/{id}/activity_log")
    List<String> postActivity(@PathParam("id") int id, List<StudentActivityView> activities);

    @POST
    @Path("/{id}/awards")
    List<String> postAward(@PathParam("id") int id, List<StudentAchievementView> awards);
    
    @POST
    @Path("/{id}/progress")
    List<String> postProgress(@PathParam("id") int id, List<StudentProgressView> progress);
    
    @POST
    @Path("/{id}/responses")
    List<String> postResponse(@PathParam("id") int id, List<StudentQuizView> quizResponses);
    
    @GET
    @Path("/{id}")
    StudentView getStudent(@PathParam("id") int id);

    @GET
    @Path("/{id}/category_statuses")
    List<CategoryReference> getCategoryStatuses(@PathParam("id") int id);

    @GET
    @Path("/{id}/progress")
    List<StudentProgressView> getProgress(@PathParam("id") int id);

    @GET
    @Path("/{id}/awards")
    List<StudentAchievementView> getAwards(@PathParam("id") int id);
    
    @GET
    @Path("/{id}/responses")
    List<StudentQuizView> getResponses(@PathParam("id") int id);
    
    @GET
    @Path("/{id}/activity_log")
    List<StudentActivityView> getActivityLog(@PathParam("id") int id);
}
