/*
 * Holds a curriculum's categories as references only, each an id and version pair, while the
 * curriculum's own id and version are inherited from ReferenceBean.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.CurriculumView;
import com.garvebex.edu.api.views.Reference;

import java.util.List;

/**
 * A curriculum and its categories, as id and version pairs.
 */
public class CurriculumBean extends ReferenceBean implements CurriculumView {
	private List<Reference> categories;
	@Override
	public List<Reference> getCategories() {
		return categories;
	}
	public void setCategories(List<Reference> categories) {
		this.categories = categories;
	}
	@Override
	public String toString() {
		// Prints only the category list; the inherited id and version are left out of the text.
		return "CurriculumBean [categories=" + categories + "]";
	}
}
