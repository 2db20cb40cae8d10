/*
 * Embeds a Reference, flattening its id and version into the enclosing JSON object.
 */
package com.garvebex.edu.api.views;

import com.fasterxml.jackson.annotation.JsonUnwrapped;

public interface HasReference {
    @JsonUnwrapped
    Reference getReference();
}
