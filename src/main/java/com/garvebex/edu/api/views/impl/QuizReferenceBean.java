/*
 * Reference to a quiz that adds a uuid to ReferenceBean's id and version; the class itself has
 * only a getter for it.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.QuizReference;

/***********************************************************************
 * Reference for quiz.
 ***********************************************************************/
public class QuizReferenceBean extends ReferenceBean implements QuizReference {
	private String uuid;


	@Override
	public String getUuid() {
		return uuid;
	}
}
