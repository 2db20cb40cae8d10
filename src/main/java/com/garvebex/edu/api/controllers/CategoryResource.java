/*
 * Declares the JSON read contract for categories: a full listing as references, plus full views
 * fetched singly or in a batch.
 */
package com.garvebex.edu.api.controllers;

import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.CategoryView;
import com.garvebex.edu.api.views.Reference;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/categories")
@Produces(MediaType.APPLICATION_JSON)
public interface CategoryResource {

    /**
     * With no path of its own, this answers GET on /categories itself and returns references
     * rather than full views.
     */
    @GET
    List<Reference> getCategories();
    
    @GET
    @Path("/batch/{ids}")
    List<CategoryView> getCategory(@PathParam("ids") IdList idList);
    
    @GET
    @Path("/{id}")
    CategoryView getCategory(@PathParam("id") int id);
    
}
