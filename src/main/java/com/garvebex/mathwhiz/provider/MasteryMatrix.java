package com.garvebex.mathwhiz.provider;

/**
 * Mastery matrix header, cached under PixConfig.MASTERY_MATRIX; its rows are MasteryMatrixItems.
 */
public class MasteryMatrix extends ClientCache {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	// Public constructor
	public MasteryMatrix(int id, String name, String version, long syncId) {
		super(PixConfig.MASTERY_MATRIX, String.valueOf(id), version, syncId);
		this.id = id;
		this.name = name;
	}

}
