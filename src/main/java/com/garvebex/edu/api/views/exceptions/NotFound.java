/*
 * Subclass of the JAX-RS NotFoundException that adds only a fixed serial version.
 */
package com.garvebex.edu.api.views.exceptions;

import javax.ws.rs.NotFoundException;

public class NotFound extends NotFoundException {
	
	private static final long serialVersionUID = 1L;

}
