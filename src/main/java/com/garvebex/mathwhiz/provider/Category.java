/*
 * Holds a category as the device caches it: the constructor hands PixConfig.CATEGORY, the id as
 * text, the version and the sync id to ClientCache, then keeps the category's own fields, which
 * have getters and no setters.
 */
package com.garvebex.mathwhiz.provider;

/**
 * Category record, cached under PixConfig.CATEGORY with the numeric id as text.
 */
public class Category extends ClientCache {

	private int id;
	private String name;
	private String description;
	private int complexityLevel;
	private int startGradientIdx;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getComplexityLevel() {
		return complexityLevel;
	}

	public int getStartGradientIdx() {
		return startGradientIdx;
	}

	// Public constructor
	public Category(int id, String name, String description, int complexityLevel, int startGradientIdx, String version, long syncId) {
		// The cache key is the id as decimal text, so id 12 is stored under "12".
		super(PixConfig.CATEGORY, String.valueOf(id), version, syncId);
		this.id = id;
		this.name = name;
		this.description = description;
		this.complexityLevel = complexityLevel;
		this.startGradientIdx = startGradientIdx;
	}

}
