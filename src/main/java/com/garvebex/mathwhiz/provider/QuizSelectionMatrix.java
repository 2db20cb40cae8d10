package com.garvebex.mathwhiz.provider;

/**
 * Quiz selection matrix header, cached under PixConfig.QUIZ_SELECTION_MATRIX; its rows are QuizSelectionMatrixItems.
 */
public class QuizSelectionMatrix extends ClientCache {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	// Public constructor
	public QuizSelectionMatrix(int id, String name, String version, long syncId) {
		super(PixConfig.QUIZ_SELECTION_MATRIX, String.valueOf(id), version, syncId);
		this.id = id;
		this.name = name;
	}

}
