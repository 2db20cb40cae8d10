/*
 * LinkedList-backed queue that accepts each element at most once for its lifetime: add and offer
 * check a set of every element ever accepted, which removal never shrinks, and return false for
 * repeats.
 */
package com.garvebex.edu.client;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

public class NonRepeatingQueue<T> extends LinkedList<T> implements Queue<T> {
	private static final long serialVersionUID = 2707320747017692437L;
	private Set<T> processed = new HashSet<>();

	@Override
	public boolean add(T e) {
		if (this.processed.contains(e)) {
			return false;
		} else {
			this.processed.add(e);
			return super.add(e);
		}
	}
	
	@Override
	public boolean offer(T e) {
		if (this.processed.contains(e)) {
			return false;
		} else {
			this.processed.add(e);
			// LinkedList.offer delegates to the overridden add, so append directly
			return super.add(e);
		}
	}
}
