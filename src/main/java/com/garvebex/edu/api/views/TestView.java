/*
 * Plain date and description getters, with no Jackson annotations or bean mapping.
 */
package com.garvebex.edu.api.views;

public interface TestView {

    String getDate();

    String getDescription();
}
