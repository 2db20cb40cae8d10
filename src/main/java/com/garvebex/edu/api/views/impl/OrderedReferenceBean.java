package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.OrderedReference;

/**
 * A reference with its place in an ordered list.
 */
public class OrderedReferenceBean extends ReferenceBean implements OrderedReference {
	private int order;
	@Override
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	@Override
	public String toString() {
		return "OrderedReferenceBean [order=" + order + "]";
	}
}
