/*
 * Immutable pairing of a link with a collection of quiz selection rows. Both are fixed by the
 * constructor and returned as the same objects.
 */
package com.garvebex.edu.api.views.impl;

import com.fasterxml.jackson.annotation.JsonUnwrapped;

import java.util.Collection;

public class QuizSelectionMatrix {
	
	/**
	 * Jackson writes the link's own properties at the top level of this object's JSON instead of
	 * nesting them under a link key.
	 */
	@JsonUnwrapped
	private final LinkBean link;
	
	private final Collection<QuizSelectionRow> matrix;
	
	public QuizSelectionMatrix(LinkBean _link, Collection<QuizSelectionRow> _matrix) {
		this.link = _link;
		this.matrix = _matrix;
	}
	
	public LinkBean getLink() {
		return link;
	}
	
	public Collection<QuizSelectionRow> getMatrix() {
		return matrix;
	}
	
	@Override
	public String toString() {
		return "QuizSelectionMatrix [link=" + link + ", matrix=" + matrix
				+ "]";
	}
}
