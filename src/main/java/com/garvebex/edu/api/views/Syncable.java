/*
 * Marks views identified by a string uuid; several views extend it instead of Reference.
 */
package com.garvebex.edu.api.views;

public interface Syncable {
    String getUuid();
}
